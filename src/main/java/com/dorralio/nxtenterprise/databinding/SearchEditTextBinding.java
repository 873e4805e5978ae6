/*
 * Binds the search_edit_text layout: a ConstraintLayout root holding an LsEditText and three views
 * named for an x icon, its background and a clickable area. bind looks each one up by id in that
 * order. It either returns a binding with all four set or throws a NullPointerException naming the
 * first id not found. The inflate methods only create the tree and delegate to bind.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText;

public final class SearchEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LsEditText, so the view behind search_bar_edit_text must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LsEditText searchBarEditText;

  @NonNull
  public final AppCompatImageView textBoxXIcon;

  @NonNull
  public final FrameLayout textBoxXIconBackground;

  @NonNull
  public final FrameLayout textBoxXIconClickableArea;

  /**
   * Only bind calls this, with every argument already checked to be non-null.
   */
  private SearchEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LsEditText searchBarEditText, @NonNull AppCompatImageView textBoxXIcon,
      @NonNull FrameLayout textBoxXIconBackground,
      @NonNull FrameLayout textBoxXIconClickableArea) {
    this.rootView = rootView;
    this.searchBarEditText = searchBarEditText;
    this.textBoxXIcon = textBoxXIcon;
    this.textBoxXIconBackground = textBoxXIconBackground;
    this.textBoxXIconClickableArea = textBoxXIconClickableArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the XML root are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEditTextBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Four lookups run in fixed order. For example, with text_box_x_icon_background and
    // text_box_x_icon_clickable_area both absent, the block exits at the third lookup and the
    // message names text_box_x_icon_background.
    missingId: {
      id = R.id.search_bar_edit_text;
      LsEditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = R.id.text_box_x_icon;
      AppCompatImageView textBoxXIcon = ViewBindings.findChildViewById(rootView, id);
      if (textBoxXIcon == null) {
        break missingId;
      }

      id = R.id.text_box_x_icon_background;
      FrameLayout textBoxXIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBoxXIconBackground == null) {
        break missingId;
      }

      id = R.id.text_box_x_icon_clickable_area;
      FrameLayout textBoxXIconClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (textBoxXIconClickableArea == null) {
        break missingId;
      }

      return new SearchEditTextBinding((ConstraintLayout) rootView, searchBarEditText, textBoxXIcon,
          textBoxXIconBackground, textBoxXIconClickableArea);
    }
    // getResourceName needs the id to exist in the app's resources, which holds here since each
    // value comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
