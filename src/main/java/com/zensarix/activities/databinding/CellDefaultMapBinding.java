/*
 * Binds the cell_default_map layout: the plain cell's icon, overlay, selector and title, plus an
 * image named imageView123 and a RelativeLayout named rlMapContainer. inflate creates the layout
 * detached, adds it to parent only when attachToParent is true, and passes the root to bind. bind
 * checks imageView123, ivIcon, ivOverlay, ivSelector, rlMapContainer and tvTitle in that order. It
 * throws naming the first that is absent, so a returned binding has all six fields set.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

public final class CellDefaultMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an AppCompatImageView or a subclass. It is the first ID checked, so when it is missing
   * it is reported ahead of every other view.
   */
  @NonNull
  public final AppCompatImageView imageView123;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final Button ivOverlay;

  @NonNull
  public final AppCompatImageView ivSelector;

  /**
   * Must be a RelativeLayout or a subclass. A different layout type under rlMapContainer throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout rlMapContainer;

  @NonNull
  public final CustomTypefaceText tvTitle;

  private CellDefaultMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView123, @NonNull AppCompatImageView ivIcon,
      @NonNull Button ivOverlay, @NonNull AppCompatImageView ivSelector,
      @NonNull RelativeLayout rlMapContainer, @NonNull CustomTypefaceText tvTitle) {
    this.rootView = rootView;
    this.imageView123 = imageView123;
    this.ivIcon = ivIcon;
    this.ivOverlay = ivOverlay;
    this.ivSelector = ivSelector;
    this.rlMapContainer = rlMapContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefaultMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefaultMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_default_map, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefaultMapBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Example: in a layout that has the first four views but lacks both rlMapContainer and
    // tvTitle, id still holds rlMapContainer when the block is left, so that name appears in the
    // message.
    missingId: {
      id = R.id.imageView123;
      AppCompatImageView imageView123 = ViewBindings.findChildViewById(rootView, id);
      if (imageView123 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      Button ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      AppCompatImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      // Failing here means the four earlier lookups all succeeded, since each of them would have
      // left the block first.
      id = R.id.rlMapContainer;
      RelativeLayout rlMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMapContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTypefaceText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found views. The root must be a RelativeLayout for the
      // cast.
      return new CellDefaultMapBinding((RelativeLayout) rootView, imageView123, ivIcon, ivOverlay,
          ivSelector, rlMapContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
