/*
 * Binds a menu list item whose icon, selector image and title are found in a given view. Unlike
 * the other bindings here, inflate adds the layout's contents straight into a required parent and
 * then binds that parent, so getRoot returns the caller's container rather than a root created by
 * inflation. bind accepts any View and does no cast, checking the three children by id in order
 * and throwing with the first missing one's resource name.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

public final class ListItemMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelector;

  @NonNull
  public final CustomTypefaceText tvTitle;

  private ListItemMenuBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull AppCompatImageView ivSelector, @NonNull CustomTypefaceText tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelector = ivSelector;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be omitted, because the layout's views are added to it and it becomes the
    // root; null is rejected here with the name "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent; its return value is not needed because the
    // parent is what gets bound next.
    inflater.inflate(R.layout.list_item_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ListItemMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Checked after ivIcon: if both are absent, the message names ivIcon.
      id = R.id.ivSelector;
      AppCompatImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTypefaceText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemMenuBinding(rootView, ivIcon, ivSelector, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
