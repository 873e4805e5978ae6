/*
 * Wraps the FrameLayout root of the alert_activity layout as a ViewBinding. Both inflate overloads
 * end in bind. The layout exposes no child views, so bind only checks the root and casts it.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorralio.nxtenterprise.R;

public final class AlertActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AlertActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can take layout params from it, but the view is not
    // attached here; it is attached below only if requested.
    View root = inflater.inflate(R.layout.alert_activity, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new AlertActivityBinding((FrameLayout) rootView);
  }
}
