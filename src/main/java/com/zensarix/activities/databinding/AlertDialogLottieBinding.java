/*
 * Binds the alert_dialog_lottie layout: a LinearLayout root with a LottieAnimationView under
 * animation_view and an AutoPromptRadioGroup under rgJoinOptions. Both inflate overloads end in
 * bind, which resolves animation_view and then rgJoinOptions and throws naming the first that is
 * absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zensarix.activities.R;
import com.zensarix.view.custom.organization.AutoPromptRadioGroup;

public final class AlertDialogLottieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Uses the same rgJoinOptions id and AutoPromptRadioGroup type as the auto prompt picker dialog
   * binding.
   */
  @NonNull
  public final AutoPromptRadioGroup rgJoinOptions;

  private AlertDialogLottieBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AutoPromptRadioGroup rgJoinOptions) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.rgJoinOptions = rgJoinOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The root is added to it by addView
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLottieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.rgJoinOptions;
      AutoPromptRadioGroup rgJoinOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgJoinOptions == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new AlertDialogLottieBinding((LinearLayout) rootView, animationView, rgJoinOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
