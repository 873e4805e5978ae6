/*
 * Wraps the ls_profile_avatar_cell_view layout, whose root must be a LinearLayout, and exposes its
 * avatar container and title as fields. Both inflate overloads build a detached view, attach it
 * only on request, and hand it to bind. bind looks up children by ID in order and fails on the
 * first missing one.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public final class LsProfileAvatarCellViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final FontTextView tvTitle;

  private LsProfileAvatarCellViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAvatar, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.rlAvatar = rlAvatar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsProfileAvatarCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsProfileAvatarCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so a given parent only supplies layout
    // params; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.ls_profile_avatar_cell_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws; the one-argument
      // overload never reaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsProfileAvatarCellViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root throws ClassCastException, but
      // only after both lookups succeed.
      return new LsProfileAvatarCellViewBinding((LinearLayout) rootView, rlAvatar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
