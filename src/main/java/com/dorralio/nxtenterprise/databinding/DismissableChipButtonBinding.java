/*
 * Binds the dismissable_chip_button layout, whose RoundedConstraintLayout root holds a RoundedView
 * dismiss button, a clickable FrameLayout, an icon and a TextView label. inflate builds the tree
 * and bind finds the four children by id. bind fails fast with a NullPointerException that names
 * the first child not found. A returned binding therefore holds five non-null views, with the root
 * counted twice.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedConstraintLayout;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView;

public final class DismissableChipButtonBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final RoundedView dismissButton;

  @NonNull
  public final FrameLayout dismissButtonClickableArea;

  @NonNull
  public final AppCompatImageView dismissIcon;

  @NonNull
  public final RoundedConstraintLayout dismissableChipButtonParent;

  @NonNull
  public final TextView dismissableChipButtonText;

  private DismissableChipButtonBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedView dismissButton, @NonNull FrameLayout dismissButtonClickableArea,
      @NonNull AppCompatImageView dismissIcon,
      @NonNull RoundedConstraintLayout dismissableChipButtonParent,
      @NonNull TextView dismissableChipButtonText) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.dismissButtonClickableArea = dismissButtonClickableArea;
    this.dismissIcon = dismissIcon;
    this.dismissableChipButtonParent = dismissableChipButtonParent;
    this.dismissableChipButtonText = dismissableChipButtonText;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DismissableChipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DismissableChipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dismissable_chip_button, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DismissableChipButtonBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in this order: dismiss_button, dismiss_button_clickable_area, dismiss_icon,
    // dismissable_chip_button_text. id always holds the latest attempt, so the error names the
    // first missing view in that order.
    missingId: {
      id = R.id.dismiss_button;
      RoundedView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button_clickable_area;
      FrameLayout dismissButtonClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (dismissButtonClickableArea == null) {
        break missingId;
      }

      id = R.id.dismiss_icon;
      AppCompatImageView dismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (dismissIcon == null) {
        break missingId;
      }

      // The root doubles as dismissableChipButtonParent, so no lookup is done for it. The cast
      // sits between the icon and text lookups, so a root of another type throws
      // ClassCastException before the text view is searched.
      RoundedConstraintLayout dismissableChipButtonParent = (RoundedConstraintLayout) rootView;

      id = R.id.dismissable_chip_button_text;
      TextView dismissableChipButtonText = ViewBindings.findChildViewById(rootView, id);
      if (dismissableChipButtonText == null) {
        break missingId;
      }

      // The first argument and dismissableChipButtonParent are the same object.
      return new DismissableChipButtonBinding((RoundedConstraintLayout) rootView, dismissButton,
          dismissButtonClickableArea, dismissIcon, dismissableChipButtonParent,
          dismissableChipButtonText);
    }
    // This is reached only through a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
