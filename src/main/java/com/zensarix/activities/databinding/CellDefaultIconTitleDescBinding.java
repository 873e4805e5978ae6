/*
 * Binds the cell_default_icon_title_desc layout, which adds a description text to the icon,
 * overlay, selector and title views of the plain cell. Callers use inflate to build it, optionally
 * attached to a parent, or bind on an existing root. bind checks ivIcon, ivOverlay, ivSelector,
 * tvDescription and tvTitle in that order and throws naming the first one absent. A binding is
 * created only when all five views exist, with a RelativeLayout root.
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

public final class CellDefaultIconTitleDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final Button ivOverlay;

  /**
   * Declared as AppCompatImageView, stricter than the ImageView used for the same ID in
   * CellDefaultBinding. A plain ImageView under ivSelector throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView ivSelector;

  /**
   * Must be the app's CustomTypefaceText or a subclass, the same type as tvTitle.
   */
  @NonNull
  public final CustomTypefaceText tvDescription;

  @NonNull
  public final CustomTypefaceText tvTitle;

  private CellDefaultIconTitleDescBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull Button ivOverlay,
      @NonNull AppCompatImageView ivSelector, @NonNull CustomTypefaceText tvDescription,
      @NonNull CustomTypefaceText tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivOverlay = ivOverlay;
    this.ivSelector = ivSelector;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefaultIconTitleDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefaultIconTitleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_default_icon_title_desc, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefaultIconTitleDescBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Example: if only tvDescription and tvTitle are missing, the first three lookups succeed and
    // the message names tvDescription, since it is checked before tvTitle.
    missingId: {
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

      // Unlike in CellDefaultBinding, tvDescription is required here. A row layout without it
      // cannot be bound by this class.
      id = R.id.tvDescription;
      CustomTypefaceText tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTypefaceText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point. The cast still requires the root to be a
      // RelativeLayout.
      return new CellDefaultIconTitleDescBinding((RelativeLayout) rootView, ivIcon, ivOverlay,
          ivSelector, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
