/*
 * Binds the international code layout, whose LinearLayout root is exposed both by getRoot and as
 * llInternational, to its single required text child. inflate builds the tree and hands the root
 * to bind, which resolves tvInternationalCode and throws with that view's resource name if it is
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
import com.zensarix.view.custom.FontTextView;

public final class InternationalCodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInternational;

  @NonNull
  public final FontTextView tvInternationalCode;

  private InternationalCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInternational, @NonNull FontTextView tvInternationalCode) {
    this.rootView = rootView;
    this.llInternational = llInternational;
    this.tvInternationalCode = tvInternationalCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternationalCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; it is joined below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.international_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalCodeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself, cast rather than looked up, so a root that is not a LinearLayout fails
      // with a ClassCastException.
      LinearLayout llInternational = (LinearLayout) rootView;

      // This is the only lookup, so it is the only id the exception below can ever name.
      id = R.id.tvInternationalCode;
      FontTextView tvInternationalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInternationalCode == null) {
        break missingId;
      }

      return new InternationalCodeViewBinding((LinearLayout) rootView, llInternational,
          tvInternationalCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
