/*
 * Wraps the root of activity_main. The binding exposes no child views, only the root.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

/**
 * Typed handle to activity_main, the legacy tabbed home.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so it returns the layout root. A true attachToParent then
    // adds that root to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // With no child views to find, the only check is on rootView itself. A null one fails at once
    // with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityMainBinding(rootView);
  }
}
