/*
 * Gives typed access to an inflated ls_snackbar_with_button layout: a ConstraintLayout root with a
 * bold text view, a rounded button and a LinearLayout container. The inflate overloads create the
 * views and pass the root to bind. bind requires all three children and throws a
 * NullPointerException naming the first missing ID.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsBoldTextView;
import com.dorralio.nxtenterprise.customviews.compoundui.LsRoundedButtonText;

public final class LsSnackbarWithButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LsRoundedButtonText toastButton;

  @NonNull
  public final LinearLayout toastButtonContainer;

  @NonNull
  public final LsBoldTextView toastText;

  private LsSnackbarWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LsRoundedButtonText toastButton, @NonNull LinearLayout toastButtonContainer,
      @NonNull LsBoldTextView toastText) {
    this.rootView = rootView;
    this.toastButton = toastButton;
    this.toastButtonContainer = toastButtonContainer;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsSnackbarWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsSnackbarWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a true
    // attachToParent then adds it via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_snackbar_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsSnackbarWithButtonBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as toast_button, toast_button_container, toast_text; if only toast_text is
    // missing, the first two succeed, id ends as R.id.toast_text, and the message names that view.
    missingId: {
      id = R.id.toast_button;
      // The lookup result is cast to LsRoundedButtonText on assignment, so a view with this ID but
      // of another type throws ClassCastException instead of reaching the null check.
      LsRoundedButtonText toastButton = ViewBindings.findChildViewById(rootView, id);
      if (toastButton == null) {
        break missingId;
      }

      id = R.id.toast_button_container;
      LinearLayout toastButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastButtonContainer == null) {
        break missingId;
      }

      id = R.id.toast_text;
      LsBoldTextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so missing children
      // are reported ahead of a wrong root type.
      return new LsSnackbarWithButtonBinding((ConstraintLayout) rootView, toastButton,
          toastButtonContainer, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
