/*
 * Gives typed access to two text views in the full_size_text_entry_test layout, whose root must be
 * a ConstraintLayout. The inflate overloads build the view tree and delegate to bind. bind
 * succeeds only when both ids are found; otherwise it throws, naming the missing one.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class FullSizeTextEntryTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView titleText;

  private FullSizeTextEntryTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sendText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.sendText = sendText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullSizeTextEntryTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullSizeTextEntryTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.full_size_text_entry_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullSizeTextEntryTestBinding bind(@NonNull View rootView) {
    int id;
    // If send_text is missing, the break leaves id at send_text, so title_text is never checked
    // and only the first gap is reported.
    missingId: {
      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new FullSizeTextEntryTestBinding((ConstraintLayout) rootView, sendText, titleText);
    }
    // The id left over from the failed lookup is turned into its "package:type/entry" resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
