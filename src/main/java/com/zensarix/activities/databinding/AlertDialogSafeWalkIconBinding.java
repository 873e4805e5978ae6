/*
 * Binds the alert_dialog_safe_walk_icon layout, a LinearLayout root with one ImageView found under
 * the id lottieView. inflate and bind follow one path: inflate the layout, attach it if asked,
 * then look up the image and throw naming lottieView if it is absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class AlertDialogSafeWalkIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView even though its id is lottieView, so it offers no
   * LottieAnimationView methods.
   */
  @NonNull
  public final ImageView lottieView;

  private AlertDialogSafeWalkIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSafeWalkIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogSafeWalkIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_safe_walk_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogSafeWalkIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.lottieView;
      // The lookup's generic result is assigned straight to ImageView. If a view with this id
      // exists but is not an ImageView, the assignment throws ClassCastException rather than
      // breaking out.
      ImageView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new AlertDialogSafeWalkIconBinding((LinearLayout) rootView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
