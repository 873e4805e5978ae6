/*
 * Binds an inflated ls_user_location_dot layout: a FrameLayout root containing three views with
 * the IDs inner_disc, middle_disc and outer_disc. userDotFrame is the root itself, exposed under a
 * second name. bind finds the three discs in order and throws a NullPointerException naming the
 * first missing one.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class LsUserLocationDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The disc fields are typed plain View, so bind checks only that each ID exists, not what kind
   * of view it is.
   */
  @NonNull
  public final View innerDisc;

  @NonNull
  public final View middleDisc;

  @NonNull
  public final View outerDisc;

  @NonNull
  public final FrameLayout userDotFrame;

  private LsUserLocationDotBinding(@NonNull FrameLayout rootView, @NonNull View innerDisc,
      @NonNull View middleDisc, @NonNull View outerDisc, @NonNull FrameLayout userDotFrame) {
    this.rootView = rootView;
    this.innerDisc = innerDisc;
    this.middleDisc = middleDisc;
    this.outerDisc = outerDisc;
    this.userDotFrame = userDotFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsUserLocationDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsUserLocationDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the frame root, not parent; a true
    // attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_user_location_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsUserLocationDotBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its search, so a break leaves id naming the failed one; if
    // middle_disc is missing, outer_disc is never searched.
    missingId: {
      id = R.id.inner_disc;
      View innerDisc = ViewBindings.findChildViewById(rootView, id);
      if (innerDisc == null) {
        break missingId;
      }

      id = R.id.middle_disc;
      View middleDisc = ViewBindings.findChildViewById(rootView, id);
      if (middleDisc == null) {
        break missingId;
      }

      id = R.id.outer_disc;
      View outerDisc = ViewBindings.findChildViewById(rootView, id);
      if (outerDisc == null) {
        break missingId;
      }

      // The frame is the root, taken by cast after all three discs are found; a root of another
      // type throws ClassCastException here.
      FrameLayout userDotFrame = (FrameLayout) rootView;

      return new LsUserLocationDotBinding((FrameLayout) rootView, innerDisc, middleDisc, outerDisc,
          userDotFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
