/*
 * Gives typed access to the label_group layout, whose root must be a LinearLayout. The root itself
 * becomes the labelRows field, and two child rows are looked up by id. The inflate overloads feed
 * the inflated root into bind, which throws if either row is missing.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class LabelGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final LinearLayout labelRows;

  @NonNull
  public final LinearLayout topRow;

  private LabelGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomRow,
      @NonNull LinearLayout labelRows, @NonNull LinearLayout topRow) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.labelRows = labelRows;
    this.topRow = topRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.label_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_row is checked first, so if both rows are absent, only bottom_row is named in the
      // exception.
      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // This field is the root itself rather than a lookup, so labelRows and getRoot() are the
      // same object. A root that is not a LinearLayout throws a ClassCastException here, before
      // top_row is searched.
      LinearLayout labelRows = (LinearLayout) rootView;

      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      // Reached only when both rows were found, so every field passed to the constructor is
      // non-null.
      return new LabelGroupBinding((LinearLayout) rootView, bottomRow, labelRows, topRow);
    }
    // The id left from the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
