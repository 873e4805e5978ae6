/*
 * Holds the five views of the view_safe_walk_chat_view_container layout, which has a LinearLayout
 * root: a header layout, an icon, a type label, a close image and a chat view. Inflating builds
 * the root detached, optionally adds it to a parent, and then calls bind. bind looks up every
 * child by id in a fixed order and returns a holder only when all five are found; otherwise it
 * throws for the first absent id.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.safewalk.chat.SafeWalkChatView;
import com.zensarix.view.custom.FontTextView;

public final class ViewSafeWalkChatViewContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final FontTextView chatType;

  @NonNull
  public final SafeWalkChatView chatView;

  @NonNull
  public final AppCompatImageView ivCloseChat;

  /**
   * rlHeader is looked up by id like the rest, so the layout must give it R.id.rlHeader. Its
   * position relative to the other views is not checked here.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  private ViewSafeWalkChatViewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chatIcon, @NonNull FontTextView chatType,
      @NonNull SafeWalkChatView chatView, @NonNull AppCompatImageView ivCloseChat,
      @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.chatIcon = chatIcon;
    this.chatType = chatType;
    this.chatView = chatView;
    this.ivCloseChat = ivCloseChat;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafeWalkChatViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSafeWalkChatViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. The conditional
    // addView that follows does the attach, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_safe_walk_chat_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSafeWalkChatViewContainerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // The resource id chat_icon is stored in the field chatIcon; the other ids here already
      // match their field names.
      id = R.id.chat_icon;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chatType;
      FontTextView chatType = ViewBindings.findChildViewById(rootView, id);
      if (chatType == null) {
        break missingId;
      }

      id = R.id.chatView;
      SafeWalkChatView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.ivCloseChat;
      AppCompatImageView ivCloseChat = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseChat == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The LinearLayout cast is the last
      // check and throws ClassCastException for a root of another type.
      return new ViewSafeWalkChatViewContainerBinding((LinearLayout) rootView, chatIcon, chatType,
          chatView, ivCloseChat, rlHeader);
    }
    // For example, with chatView absent, chat_icon and chatType are found, the block exits at
    // chatView, and the message ends in id/chatView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
