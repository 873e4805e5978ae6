/*
 * Wraps the terms popup layout: a LinearLayout root holding one required CustomTypefaceText,
 * tvTerms. The inflate overloads create the view without attaching through the inflater, add it to
 * a parent on request, and pass the root to bind. bind fails with the resource name if tvTerms is
 * absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

public final class ViewTermsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTypefaceText tvTerms;

  private ViewTermsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTypefaceText tvTerms) {
    this.rootView = rootView;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs. parent is used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.view_terms_popup, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermsPopupBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means tvTerms was not found.
    missingId: {
      id = R.id.tvTerms;
      CustomTypefaceText tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after tvTerms is found.
      return new ViewTermsPopupBinding((LinearLayout) rootView, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
