/*
 * Binds the activity_toolbar layout: a RelativeLayout root with a FrameLayout content area under
 * frame_container and a toolbar subtree under toolbarLayout, exposed as a nested LsToolbarBinding.
 * Inflation always goes through bind, which finds the content area first, then the toolbar view,
 * and wraps the latter. It throws naming whichever id was missing.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed as the nested binding rather than a View, so the toolbar's own views are reached through
   * it.
   */
  @NonNull
  public final LsToolbarBinding toolbarLayout;

  private ActivityToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LsToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Example: a root containing toolbarLayout but lacking frame_container breaks out at the first
    // check. id still equals R.id.frame_container, so the message names it, and the toolbar is
    // never looked up.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LsToolbarBinding binding_toolbarLayout = LsToolbarBinding.bind(toolbarLayout);

      return new ActivityToolbarBinding((RelativeLayout) rootView, frameContainer,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
