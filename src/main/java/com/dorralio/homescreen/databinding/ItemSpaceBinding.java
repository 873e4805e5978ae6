/*
 * Wraps the item_space layout, whose root is a FrameLayout with no child views referenced. The
 * holder exposes only getRoot, and bind just checks for null and casts the root.
 */
package com.dorralio.homescreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorralio.homescreen.R;

public final class ItemSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and its layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. Adding happens separately and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new ItemSpaceBinding((FrameLayout) rootView);
  }
}
