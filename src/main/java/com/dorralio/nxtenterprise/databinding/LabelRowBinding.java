/*
 * Gives typed access to the three child views of the label_row layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout and call bind. bind looks up each
 * child by id in field order and constructs the instance only when all three are found. Otherwise
 * it throws, naming the first missing id.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsBoldTextView;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkForLabelSelected;

  @NonNull
  public final LsBoldTextView labelText;

  @NonNull
  public final View spacer;

  private LabelRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkForLabelSelected, @NonNull LsBoldTextView labelText,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.checkForLabelSelected = checkForLabelSelected;
    this.labelText = labelText;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the root when
    // requested and throws if parent is null then.
    View root = inflater.inflate(R.layout.label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelRowBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps straight to the throw, with id still set to that lookup's id.
    missingId: {
      id = R.id.check_for_label_selected;
      ImageView checkForLabelSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkForLabelSelected == null) {
        break missingId;
      }

      id = R.id.label_text;
      // The label text must be an LsBoldTextView. A view with this id but a different type fails
      // the assignment with a ClassCastException instead of reaching the missing-id message.
      LsBoldTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // spacer is typed as plain View, so any view with this id passes.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout throws a
      // ClassCastException here even though every child was found.
      return new LabelRowBinding((ConstraintLayout) rootView, checkForLabelSelected, labelText,
          spacer);
    }
    // For example, if only spacer is missing, id is R.id.spacer at the break, and its
    // "package:type/entry" name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
