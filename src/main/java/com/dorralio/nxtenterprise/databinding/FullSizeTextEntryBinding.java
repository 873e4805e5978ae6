/*
 * Gives typed access to the views of the full_size_text_entry layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up five child views by id and builds the instance only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText;

public final class FullSizeTextEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachmentRecycler;

  @NonNull
  public final TextView charCounter;

  @NonNull
  public final LsEditText editText;

  @NonNull
  public final FrameLayout focusHolder;

  @NonNull
  public final FrameLayout textEntryBackground;

  /**
   * This constructor is private, so instances come only from bind, after every field has been
   * found and is non-null.
   */
  private FullSizeTextEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachmentRecycler, @NonNull TextView charCounter,
      @NonNull LsEditText editText, @NonNull FrameLayout focusHolder,
      @NonNull FrameLayout textEntryBackground) {
    this.rootView = rootView;
    this.attachmentRecycler = attachmentRecycler;
    this.charCounter = charCounter;
    this.editText = editText;
    this.focusHolder = focusHolder;
    this.textEntryBackground = textEntryBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullSizeTextEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullSizeTextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can build layout params suited to the parent's
    // type. False stops the inflater from attaching the view, so attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.full_size_text_entry, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullSizeTextEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and id still holds
    // the id that was just tried. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.attachment_recycler;
      RecyclerView attachmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecycler == null) {
        break missingId;
      }

      id = R.id.char_counter;
      TextView charCounter = ViewBindings.findChildViewById(rootView, id);
      if (charCounter == null) {
        break missingId;
      }

      id = R.id.edit_text;
      LsEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.focus_holder;
      FrameLayout focusHolder = ViewBindings.findChildViewById(rootView, id);
      if (focusHolder == null) {
        break missingId;
      }

      id = R.id.text_entry_background;
      FrameLayout textEntryBackground = ViewBindings.findChildViewById(rootView, id);
      if (textEntryBackground == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new FullSizeTextEntryBinding((ConstraintLayout) rootView, attachmentRecycler,
          charCounter, editText, focusHolder, textEntryBackground);
    }
    // getResourceName gives the full resource name in "package:type/entry" form. For example, if
    // the edit_text view is absent, id is R.id.edit_text here and the message ends with its full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
