/*
 * Turns the activity_splash layout into typed fields: two image views and a FrameLayout under a
 * RelativeLayout root. The inflate methods create the tree and pass its root to bind. Bind looks
 * up the three children in order. It builds the binding through the private constructor only when
 * all were found, and otherwise throws naming the first missing id.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final FrameLayout layoutRootedDevice;

  @NonNull
  public final AppCompatImageView lottieView;

  /**
   * Private; instances come only from bind once all three children have been found.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView2, @NonNull FrameLayout layoutRootedDevice,
      @NonNull AppCompatImageView lottieView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.layoutRootedDevice = layoutRootedDevice;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only as a source of layout params; attaching happens afterwards through
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks imageView2, then layout_rooted_device, then lottieView; for example, with the last two
   * missing, layout_rooted_device is the id reported.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_rooted_device;
      // Looked up as a FrameLayout, so if the view under this id has another type, the assignment
      // throws ClassCastException rather than reporting a missing view.
      FrameLayout layoutRootedDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootedDevice == null) {
        break missingId;
      }

      id = R.id.lottieView;
      AppCompatImageView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, imageView2, layoutRootedDevice,
          lottieView);
    }
    // The message names the view, for example "com.zensarix.activities:id/layout_rooted_device".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind are not forced to catch it; a layout missing one
    // of these ids fails here when bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
