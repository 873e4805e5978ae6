/*
 * Binds the list_item_upload layout, whose LinearLayout root must contain a button, an image, a
 * progress bar and two text views, each found by id. inflate creates the view tree and hands its
 * root to bind; bind returns a binding only when all five are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;
import com.zensarix.view.custom.TypeFaceButton;

public final class ListItemUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFaceButton bUpload;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CustomTypefaceText tvDate;

  @NonNull
  public final CustomTypefaceText tvTip;

  private ListItemUploadBinding(@NonNull LinearLayout rootView, @NonNull TypeFaceButton bUpload,
      @NonNull AppCompatImageView ivIcon, @NonNull ProgressBar progressBar1,
      @NonNull CustomTypefaceText tvDate, @NonNull CustomTypefaceText tvTip) {
    this.rootView = rootView;
    this.bUpload = bUpload;
    this.ivIcon = ivIcon;
    this.progressBar1 = progressBar1;
    this.tvDate = tvDate;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent is, so the parent only shapes layout
    // params; the explicit addView then attaches the root, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUploadBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in a fixed order, bUpload first and tvTip last; id is reassigned before each,
    // so after a break it still names the view that was not found, e.g. R.id.progressBar1 if only
    // the progress bar is missing.
    missingId: {
      id = R.id.bUpload;
      TypeFaceButton bUpload = ViewBindings.findChildViewById(rootView, id);
      if (bUpload == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      CustomTypefaceText tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTip;
      CustomTypefaceText tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast is done last, so a wrong root type only shows up after every child lookup
      // succeeded.
      return new ListItemUploadBinding((LinearLayout) rootView, bUpload, ivIcon, progressBar1,
          tvDate, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
