/*
 * Wraps the text_entry_bar layout: a ConstraintLayout root holding an attachment list, a focus
 * placeholder frame, send controls, a card and an LsEditText. Both inflate overloads lead into
 * bind, which looks up seven children in a fixed order. bind stops at the first missing child and
 * throws a NullPointerException naming that resource. The root is exposed twice, through getRoot
 * and textEntryBarParent, and both return the same object.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsButton;
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText;

public final class TextEntryBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachmentRecycler;

  @NonNull
  public final FrameLayout focusHolder;

  /**
   * sendButton, sendButtonClickableArea and sendButtonIcon are three separate views, each looked
   * up under its own ID, and bind fails if any one of them is absent.
   */
  @NonNull
  public final LsButton sendButton;

  @NonNull
  public final FrameLayout sendButtonClickableArea;

  @NonNull
  public final AppCompatImageView sendButtonIcon;

  @NonNull
  public final CardView textEntryBarCard;

  @NonNull
  public final LsEditText textEntryBarEditText;

  /**
   * Holds the same instance as rootView. bind assigns it from the cast root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout textEntryBarParent;

  /**
   * Private, so a binding can only be built by bind once every child has been found.
   */
  private TextEntryBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachmentRecycler, @NonNull FrameLayout focusHolder,
      @NonNull LsButton sendButton, @NonNull FrameLayout sendButtonClickableArea,
      @NonNull AppCompatImageView sendButtonIcon, @NonNull CardView textEntryBarCard,
      @NonNull LsEditText textEntryBarEditText, @NonNull ConstraintLayout textEntryBarParent) {
    this.rootView = rootView;
    this.attachmentRecycler = attachmentRecycler;
    this.focusHolder = focusHolder;
    this.sendButton = sendButton;
    this.sendButtonClickableArea = sendButtonClickableArea;
    this.sendButtonIcon = sendButtonIcon;
    this.textEntryBarCard = textEntryBarCard;
    this.textEntryBarEditText = textEntryBarEditText;
    this.textEntryBarParent = textEntryBarParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when attaching, because the
    // inflater would otherwise return the parent.
    View root = inflater.inflate(R.layout.text_entry_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null wins. If both send_button and
    // send_button_icon are absent, the message names send_button, since it is checked first.
    missingId: {
      id = R.id.attachment_recycler;
      RecyclerView attachmentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecycler == null) {
        break missingId;
      }

      id = R.id.focus_holder;
      FrameLayout focusHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (focusHolder == null) {
        break missingId;
      }

      id = R.id.send_button;
      LsButton sendButton = (LsButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_button_clickable_area;
      FrameLayout sendButtonClickableArea =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendButtonClickableArea == null) {
        break missingId;
      }

      id = R.id.send_button_icon;
      AppCompatImageView sendButtonIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendButtonIcon == null) {
        break missingId;
      }

      id = R.id.text_entry_bar_card;
      CardView textEntryBarCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (textEntryBarCard == null) {
        break missingId;
      }

      id = R.id.text_entry_bar_edit_text;
      LsEditText textEntryBarEditText = (LsEditText) ViewBindings.findChildViewById(rootView, id);
      if (textEntryBarEditText == null) {
        break missingId;
      }

      // No lookup happens here because the root fills this role, so it cannot be missing. A root
      // that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout textEntryBarParent = (ConstraintLayout) rootView;

      return new TextEntryBarBinding((ConstraintLayout) rootView, attachmentRecycler, focusHolder,
          sendButton, sendButtonClickableArea, sendButtonIcon, textEntryBarCard,
          textEntryBarEditText, textEntryBarParent);
    }
    // getResourceName turns the numeric ID left in id into its package:type/name form for the
    // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
