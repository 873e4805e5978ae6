/*
 * Binds the activity_sub_topbar layout: a RelativeLayout root with a ScrollView under
 * frame_container and a ZensaRixTopBarBack under lsCustomTop. Both inflate overloads lead into
 * bind, which checks the two children in order and fails on the first one that is absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.topbar.ZensaRixTopBarBack;

public final class ActivitySubTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ScrollView here, even though the same frame_container id names a FrameLayout in
   * activity_sub.
   */
  @NonNull
  public final ScrollView frameContainer;

  @NonNull
  public final ZensaRixTopBarBack lsCustomTop;

  private ActivitySubTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView frameContainer, @NonNull ZensaRixTopBarBack lsCustomTop) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.lsCustomTop = lsCustomTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sub_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubTopbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, with frame_container present but lsCustomTop absent, the message names lsCustomTop.
    missingId: {
      id = R.id.frame_container;
      ScrollView frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lsCustomTop;
      ZensaRixTopBarBack lsCustomTop = ViewBindings.findChildViewById(rootView, id);
      if (lsCustomTop == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new ActivitySubTopbarBinding((RelativeLayout) rootView, frameContainer, lsCustomTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
