/*
 * Binds the cell_default layout: a RelativeLayout root with an icon, an overlay button, a selector
 * image and a title. inflate builds the layout without attaching it, adds it to parent by hand
 * when asked, and calls bind. bind looks up ivIcon, ivOverlay, ivSelector and tvTitle in that
 * order. At the first absent one it throws with that ID's name, so a returned binding has all four
 * set.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

public final class CellDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an AppCompatImageView or a subclass. A plain ImageView here throws ClassCastException
   * in bind.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Held as a Button, so the view under ivOverlay must be a Button or a subclass.
   */
  @NonNull
  public final Button ivOverlay;

  /**
   * Declared only as ImageView, so this accepts an AppCompatImageView as well, which is looser
   * than ivSelector in the other cell bindings.
   */
  @NonNull
  public final ImageView ivSelector;

  /**
   * Must be the app's CustomTypefaceText or a subclass.
   */
  @NonNull
  public final CustomTypefaceText tvTitle;

  private CellDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull Button ivOverlay, @NonNull ImageView ivSelector,
      @NonNull CustomTypefaceText tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivOverlay = ivOverlay;
    this.ivSelector = ivSelector;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_default, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Example: a layout with ivIcon but without ivOverlay or tvTitle reports ivOverlay, because
    // the block is left as soon as ivOverlay is found missing.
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
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTypefaceText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views. The root must also be a RelativeLayout
      // for the cast.
      return new CellDefaultBinding((RelativeLayout) rootView, ivIcon, ivOverlay, ivSelector,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
