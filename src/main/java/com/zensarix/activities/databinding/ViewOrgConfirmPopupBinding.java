/*
 * Wraps the view_org_confirm_popup layout, whose root must be a LinearLayout, with a typed
 * reference to its message text. Either inflate overload creates the layout as its own root and
 * can add it to a parent. bind then checks for the message view and casts the root.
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

public final class ViewOrgConfirmPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTypefaceText tvMessage;

  private ViewOrgConfirmPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTypefaceText tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; attaching is done
    // explicitly below. When attachToParent is true, the parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_org_confirm_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgConfirmPopupBinding bind(@NonNull View rootView) {
    // If the message view is absent, id keeps R.id.tvMessage for the error message.
    int id;
    missingId: {
      id = R.id.tvMessage;
      CustomTypefaceText tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ViewOrgConfirmPopupBinding((LinearLayout) rootView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
