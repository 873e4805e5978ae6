/*
 * Binds the ls_profile_cell_view layout, rooted at a RelativeLayout, to three image views and a
 * title. inflate creates a detached view, adds it to the parent only when asked, and passes it to
 * bind. bind resolves the four children in a fixed order and stops at the first missing ID.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

/**
 * All four child fields are set once in the constructor; the only way to get an instance is bind,
 * which guarantees that none of them is null.
 */
public final class LsProfileCellViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivVerify;

  @NonNull
  public final FontTextView tvTitle;

  private LsProfileCellViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivVerify, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivVerify = ivVerify;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsProfileCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsProfileCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching here would make a later addView add
    // the same view twice.
    View root = inflater.inflate(R.layout.ls_profile_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsProfileCellViewBinding bind(@NonNull View rootView) {
    int id;
    // The order ivArrow, ivIcon, ivVerify, tvTitle decides which ID is reported when several are
    // missing. For example, if both ivIcon and tvTitle are absent, only ivIcon is named.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivVerify;
      AppCompatImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a view with a different root type throws
      // ClassCastException instead of the missing-view error.
      return new LsProfileCellViewBinding((RelativeLayout) rootView, ivArrow, ivIcon, ivVerify,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
