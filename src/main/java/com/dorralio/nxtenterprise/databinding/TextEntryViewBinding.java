/*
 * Wraps the text_entry_view layout and keeps typed references to its ConstraintLayout root and
 * twenty public view fields, one of which is the root itself. The fields include text views, image
 * views, cards, frames, two RecyclerViews and an LsEditText. Both inflate overloads end in bind,
 * which looks up nineteen children by ID in a fixed order and throws a NullPointerException naming
 * the first ID whose lookup returns null. All fields are final and set once, so they keep pointing
 * at the views found at bind time even if the tree later changes.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText;

public final class TextEntryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout attachmentListBackground;

  @NonNull
  public final RecyclerView attachmentRecyclerview;

  @NonNull
  public final TextView charCounter;

  @NonNull
  public final AppCompatImageView chatSendButton;

  @NonNull
  public final TextView fakeHintText;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and accepts a view of any
   * class under focus_holder.
   */
  @NonNull
  public final View focusHolder;

  /**
   * Refers to the root itself, so it is the same object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final FrameLayout mediaDisabledBuffer;

  @NonNull
  public final AppCompatImageView mediaIcon;

  @NonNull
  public final RecyclerView mediaSelectRecycler;

  @NonNull
  public final AppCompatImageView minMaxImageView;

  @NonNull
  public final AppCompatImageView noFocusMediaIcon;

  @NonNull
  public final CardView noMediaPlaceholder;

  @NonNull
  public final FrameLayout noStoragePermissionOverlay;

  @NonNull
  public final FrameLayout noStoragePermissionOverlayCenterMarker;

  @NonNull
  public final TextView noStoragePermissionText;

  @NonNull
  public final CardView textEntrySend;

  @NonNull
  public final LsEditText tipTextEditText;

  @NonNull
  public final CardView turnOnStorageButton;

  @NonNull
  public final TextView turnOnStorageText;

  /**
   * Private, so every instance comes from bind with all nineteen lookups already succeeded.
   */
  private TextEntryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout attachmentListBackground, @NonNull RecyclerView attachmentRecyclerview,
      @NonNull TextView charCounter, @NonNull AppCompatImageView chatSendButton,
      @NonNull TextView fakeHintText, @NonNull View focusHolder,
      @NonNull ConstraintLayout linearLayout2, @NonNull FrameLayout mediaDisabledBuffer,
      @NonNull AppCompatImageView mediaIcon, @NonNull RecyclerView mediaSelectRecycler,
      @NonNull AppCompatImageView minMaxImageView, @NonNull AppCompatImageView noFocusMediaIcon,
      @NonNull CardView noMediaPlaceholder, @NonNull FrameLayout noStoragePermissionOverlay,
      @NonNull FrameLayout noStoragePermissionOverlayCenterMarker,
      @NonNull TextView noStoragePermissionText, @NonNull CardView textEntrySend,
      @NonNull LsEditText tipTextEditText, @NonNull CardView turnOnStorageButton,
      @NonNull TextView turnOnStorageText) {
    this.rootView = rootView;
    this.attachmentListBackground = attachmentListBackground;
    this.attachmentRecyclerview = attachmentRecyclerview;
    this.charCounter = charCounter;
    this.chatSendButton = chatSendButton;
    this.fakeHintText = fakeHintText;
    this.focusHolder = focusHolder;
    this.linearLayout2 = linearLayout2;
    this.mediaDisabledBuffer = mediaDisabledBuffer;
    this.mediaIcon = mediaIcon;
    this.mediaSelectRecycler = mediaSelectRecycler;
    this.minMaxImageView = minMaxImageView;
    this.noFocusMediaIcon = noFocusMediaIcon;
    this.noMediaPlaceholder = noMediaPlaceholder;
    this.noStoragePermissionOverlay = noStoragePermissionOverlay;
    this.noStoragePermissionOverlayCenterMarker = noStoragePermissionOverlayCenterMarker;
    this.noStoragePermissionText = noStoragePermissionText;
    this.textEntrySend = textEntrySend;
    this.tipTextEditText = tipTextEditText;
    this.turnOnStorageButton = turnOnStorageButton;
    this.turnOnStorageText = turnOnStorageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root carries no parent layout params.
   */
  @NonNull
  public static TextEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the ConstraintLayout root. Attaching, when
    // requested, happens afterwards.
    View root = inflater.inflate(R.layout.text_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id naming the failed
    // view. If all views up to char_counter exist but char_counter does not, the message names
    // char_counter, and no later IDs are checked.
    missingId: {
      id = R.id.attachment_list_background;
      FrameLayout attachmentListBackground =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentListBackground == null) {
        break missingId;
      }

      id = R.id.attachment_recyclerview;
      RecyclerView attachmentRecyclerview =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecyclerview == null) {
        break missingId;
      }

      // The casts assume each ID resolves to the declared class. A view of another class with the
      // same ID throws ClassCastException rather than breaking to the missing-ID throw.
      id = R.id.char_counter;
      TextView charCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charCounter == null) {
        break missingId;
      }

      id = R.id.chat_send_button;
      AppCompatImageView chatSendButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      id = R.id.fake_hint_text;
      TextView fakeHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fakeHintText == null) {
        break missingId;
      }

      // No cast is needed, because the field accepts any View.
      id = R.id.focus_holder;
      View focusHolder = ViewBindings.findChildViewById(rootView, id);
      if (focusHolder == null) {
        break missingId;
      }

      // No lookup is done for this field because the root is reused. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout, before any later child is looked
      // up.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.media_disabled_buffer;
      FrameLayout mediaDisabledBuffer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaDisabledBuffer == null) {
        break missingId;
      }

      id = R.id.media_icon;
      AppCompatImageView mediaIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_select_recycler;
      RecyclerView mediaSelectRecycler =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectRecycler == null) {
        break missingId;
      }

      id = R.id.min_max_image_view;
      AppCompatImageView minMaxImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (minMaxImageView == null) {
        break missingId;
      }

      id = R.id.no_focus_media_icon;
      AppCompatImageView noFocusMediaIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noFocusMediaIcon == null) {
        break missingId;
      }

      id = R.id.no_media_placeholder;
      CardView noMediaPlaceholder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (noMediaPlaceholder == null) {
        break missingId;
      }

      // noStoragePermissionOverlay and noStoragePermissionOverlayCenterMarker are looked up
      // separately, and a missing marker fails bind even when the overlay is present.
      id = R.id.no_storage_permission_overlay;
      FrameLayout noStoragePermissionOverlay =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermissionOverlay == null) {
        break missingId;
      }

      id = R.id.no_storage_permission_overlay_center_marker;
      FrameLayout noStoragePermissionOverlayCenterMarker =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermissionOverlayCenterMarker == null) {
        break missingId;
      }

      id = R.id.no_storage_permission_text;
      TextView noStoragePermissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermissionText == null) {
        break missingId;
      }

      id = R.id.text_entry_send;
      CardView textEntrySend = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (textEntrySend == null) {
        break missingId;
      }

      // tipTextEditText is the only child looked up as an LsEditText.
      id = R.id.tip_text_edit_text;
      LsEditText tipTextEditText = (LsEditText) ViewBindings.findChildViewById(rootView, id);
      if (tipTextEditText == null) {
        break missingId;
      }

      id = R.id.turn_on_storage_button;
      CardView turnOnStorageButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (turnOnStorageButton == null) {
        break missingId;
      }

      id = R.id.turn_on_storage_text;
      TextView turnOnStorageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (turnOnStorageText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as linearLayout2, matching the two fields that
      // share it.
      return new TextEntryViewBinding((ConstraintLayout) rootView, attachmentListBackground,
          attachmentRecyclerview, charCounter, chatSendButton, fakeHintText, focusHolder,
          linearLayout2, mediaDisabledBuffer, mediaIcon, mediaSelectRecycler, minMaxImageView,
          noFocusMediaIcon, noMediaPlaceholder, noStoragePermissionOverlay,
          noStoragePermissionOverlayCenterMarker, noStoragePermissionText, textEntrySend,
          tipTextEditText, turnOnStorageButton, turnOnStorageText);
    }
    // This line is reached only through a break, with id holding the first missing view.
    // getResourceName yields the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
