/*
 * Wraps the set-destination label layout, whose root is a LinearLayout with no child views bound.
 * The inflate overloads create the layout and hand it to bind, which only checks for null and
 * casts.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

public final class ViewSafeWalkSetDestinationLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSafeWalkSetDestinationLabelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafeWalkSetDestinationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSafeWalkSetDestinationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply; attaching is done separately
    // below. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_safe_walk_set_destination_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSafeWalkSetDestinationLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new ViewSafeWalkSetDestinationLabelBinding((LinearLayout) rootView);
  }
}
