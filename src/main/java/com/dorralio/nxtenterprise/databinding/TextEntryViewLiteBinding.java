/*
 * Gives typed access to the views in the text_entry_view_lite layout, so callers can skip repeated
 * id lookups. Both inflate overloads inflate the layout, attach it to the parent when asked, and
 * pass the root to bind. bind looks up each required child by id and builds the binding through
 * the private constructor. If a view is missing, bind stops at the first absent id and throws a
 * NullPointerException that names it, so a layout edit that drops or renames a view fails at bind
 * time rather than later. The root must be a LinearLayout, and that same object also fills
 * textEntryRoot.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsButton;
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText;

public final class TextEntryViewLiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLl;

  @NonNull
  public final LsButton cancelButton;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final LsEditText editText;

  @NonNull
  public final LsButton saveButton;

  @NonNull
  public final LinearLayout textEntryRoot;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists
   * and is non-null.
   */
  private TextEntryViewLiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsLl,
      @NonNull LsButton cancelButton, @NonNull FrameLayout divider, @NonNull LsEditText editText,
      @NonNull LsButton saveButton, @NonNull LinearLayout textEntryRoot) {
    this.rootView = rootView;
    this.buttonsLl = buttonsLl;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.editText = editText;
    this.saveButton = saveButton;
    this.textEntryRoot = textEntryRoot;
  }

  /**
   * Returns the outermost LinearLayout of the inflated layout, which is the same object held in
   * textEntryRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryViewLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryViewLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand. Inflating with true would
    // return the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.text_entry_view_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryViewLiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttons_ll;
      LinearLayout buttonsLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLl == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      LsButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      LsEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.save_button;
      LsButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // textEntryRoot is the root view itself, so it is cast rather than looked up. A root that is
      // not a LinearLayout throws ClassCastException here, not the missing-view error.
      LinearLayout textEntryRoot = (LinearLayout) rootView;

      return new TextEntryViewLiteBinding((LinearLayout) rootView, buttonsLl, cancelButton, divider,
          editText, saveButton, textEntryRoot);
    }
    // Reached only through a break, so id holds the first lookup that failed. getResourceName
    // turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
