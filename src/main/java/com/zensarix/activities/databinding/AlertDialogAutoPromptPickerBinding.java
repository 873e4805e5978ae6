/*
 * Binds the alert_dialog_auto_prompt_picker layout: a LinearLayout root holding an
 * AutoPromptRadioGroup under rgJoinOptions and a Spinner under spinnerOrgSelection. Callers get a
 * detached or attached root from inflate, or wrap a root they already have with bind. Either way
 * the two children are checked in order, and the first one missing ends binding with a
 * NullPointerException naming its resource.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.organization.AutoPromptRadioGroup;

public final class AlertDialogAutoPromptPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoPromptRadioGroup rgJoinOptions;

  @NonNull
  public final Spinner spinnerOrgSelection;

  private AlertDialogAutoPromptPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AutoPromptRadioGroup rgJoinOptions, @NonNull Spinner spinnerOrgSelection) {
    this.rootView = rootView;
    this.rgJoinOptions = rgJoinOptions;
    this.spinnerOrgSelection = spinnerOrgSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogAutoPromptPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogAutoPromptPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false supplies the dialog root's layout params
    // from that parent. Attaching is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_auto_prompt_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogAutoPromptPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rgJoinOptions;
      AutoPromptRadioGroup rgJoinOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgJoinOptions == null) {
        break missingId;
      }

      id = R.id.spinnerOrgSelection;
      // Reached only when the radio group was found. If this lookup fails, id has already moved on
      // to spinnerOrgSelection, so the error names the spinner.
      Spinner spinnerOrgSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrgSelection == null) {
        break missingId;
      }

      return new AlertDialogAutoPromptPickerBinding((LinearLayout) rootView, rgJoinOptions,
          spinnerOrgSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
