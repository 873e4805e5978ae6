/*
 * Wraps the abs_message_list layout. inflate builds the view tree, and bind then looks up six
 * child views by ID and keeps them, together with the RelativeLayout root, in final fields. bind
 * checks the IDs in a fixed order and stops at the first view it cannot find. It then throws a
 * NullPointerException that names that view's resource entry, so a binding object is never built
 * with a null field.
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
import com.zensarix.view.custom.FontTextView;

public final class AbsMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View vOverlay;

  private AbsMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull AppCompatImageView ivIcon,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvTime, @NonNull FontTextView tvTitle,
      @NonNull View vOverlay) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbsMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated with a null root. The root view's layout
    // parameters from XML are therefore not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters, but attaching is always false here
    // and is done separately below. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.abs_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block and skips the return, with id still holding the ID that failed.
    // For example, if tvTime is absent, id equals R.id.tvTime and the message names that entry.
    missingId: {
      id = R.id.contentWrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Passing bind any other view type
      // throws ClassCastException even when all six children exist.
      return new AbsMessageListBinding((RelativeLayout) rootView, contentWrapper, ivIcon, tvMessage,
          tvTime, tvTitle, vOverlay);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
