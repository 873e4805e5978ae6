/*
 * Wraps the tracking banner layout, whose RelativeLayout root is also exposed as rvTrackingIsOn.
 * The inflate overloads create the root, optionally add it to a parent, and pass it to bind, which
 * performs no child lookups.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

public final class ViewTrackingBannerOnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rvTrackingIsOn;

  private ViewTrackingBannerOnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rvTrackingIsOn) {
    this.rootView = rootView;
    this.rvTrackingIsOn = rvTrackingIsOn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackingBannerOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrackingBannerOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. parent contributes only layout
    // parameters.
    View root = inflater.inflate(R.layout.view_tracking_banner_on, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrackingBannerOnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvTrackingIsOn is the root view itself, not a child, so both fields refer to the same
    // object.
    RelativeLayout rvTrackingIsOn = (RelativeLayout) rootView;

    return new ViewTrackingBannerOnBinding((RelativeLayout) rootView, rvTrackingIsOn);
  }
}
