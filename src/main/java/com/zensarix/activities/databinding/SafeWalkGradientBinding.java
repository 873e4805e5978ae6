/*
 * Wraps a safe_walk_gradient root view so callers reach it through getRoot(); inflate builds the
 * view first, while bind only wraps a view that already exists.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

/**
 * Typed handle to safe_walk_gradient, the gradient behind the SafeWalk screens' top bar. It has no
 * child views with ids.
 */
public final class SafeWalkGradientBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SafeWalkGradientBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeWalkGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeWalkGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent can still supply its layout params; it is
    // added to the parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.safe_walk_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeWalkGradientBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before any binding
    // object is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SafeWalkGradientBinding(rootView);
  }
}
