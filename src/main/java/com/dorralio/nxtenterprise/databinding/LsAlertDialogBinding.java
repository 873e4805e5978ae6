/*
 * Binds the ls_alert_dialog layout, whose root is an LsSnackbarView, to typed fields for a dismiss
 * button, the clickable area around it, a title and a message. inflate creates the view tree and
 * hands it to bind. bind looks up each child by id and either returns a complete binding or
 * throws, so a returned instance has every field set. The root is exposed twice, through getRoot
 * and as lsSnackbarLayoutRoot.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView;
import com.dorralio.nxtenterprise.customviews.compoundui.alerting.LsSnackbarView;

public final class LsAlertDialogBinding implements ViewBinding {

  @NonNull
  private final LsSnackbarView rootView;

  @NonNull
  public final AppCompatImageView lsSnackbarDismissButton;

  @NonNull
  public final FrameLayout lsSnackbarDismissClickableArea;

  /**
   * Same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final LsSnackbarView lsSnackbarLayoutRoot;

  @NonNull
  public final LsTextView lsSnackbarMessage;

  @NonNull
  public final LsTextView lsSnackbarTitle;

  private LsAlertDialogBinding(
      @NonNull LsSnackbarView rootView,
      @NonNull AppCompatImageView lsSnackbarDismissButton,
      @NonNull FrameLayout lsSnackbarDismissClickableArea,
      @NonNull LsSnackbarView lsSnackbarLayoutRoot,
      @NonNull LsTextView lsSnackbarMessage,
      @NonNull LsTextView lsSnackbarTitle
  ) {
    this.rootView = rootView;
    this.lsSnackbarDismissButton = lsSnackbarDismissButton;
    this.lsSnackbarDismissClickableArea = lsSnackbarDismissClickableArea;
    this.lsSnackbarLayoutRoot = lsSnackbarLayoutRoot;
    this.lsSnackbarMessage = lsSnackbarMessage;
    this.lsSnackbarTitle = lsSnackbarTitle;
  }

  @Override
  @NonNull
  public LsSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout params and may be null. When it is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ls_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsAlertDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the code below the block can name
    // exactly the view that was not found.
    int id;
    // findChildViewById searches the root's descendants and returns null when no view has the id.
    // Each null breaks out with id still set, and the return inside the block runs only when all
    // four are found. For example, if ls_snackbar_message is absent, id equals
    // R.id.ls_snackbar_message at the break, and the exception names that entry.
    missingId: {
      id = R.id.ls_snackbar_dismiss_button;
      AppCompatImageView lsSnackbarDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (lsSnackbarDismissButton == null) {
        break missingId;
      }

      id = R.id.ls_snackbar_dismiss_clickable_area;
      FrameLayout lsSnackbarDismissClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (lsSnackbarDismissClickableArea == null) {
        break missingId;
      }

      // This cast comes after the two dismiss lookups, so a missing dismiss view is reported
      // before a wrong root type can throw ClassCastException.
      LsSnackbarView lsSnackbarLayoutRoot = (LsSnackbarView) rootView;

      id = R.id.ls_snackbar_message;
      LsTextView lsSnackbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (lsSnackbarMessage == null) {
        break missingId;
      }

      id = R.id.ls_snackbar_title;
      LsTextView lsSnackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (lsSnackbarTitle == null) {
        break missingId;
      }

      return new LsAlertDialogBinding((LsSnackbarView) rootView, lsSnackbarDismissButton,
          lsSnackbarDismissClickableArea, lsSnackbarLayoutRoot, lsSnackbarMessage, lsSnackbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
