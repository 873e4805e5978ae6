/*
 * Binds the custom_zensarix_topbar merge layout to typed fields: two RelativeLayout containers, a
 * CustomTypefaceText title and an ImageView. A merge layout has no root element of its own, so
 * inflate adds its children straight into the caller's parent and then binds that parent. getRoot
 * therefore returns the container the caller supplied, not a new view. bind resolves the four ids
 * in turn and throws a NullPointerException naming the first one missing.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

/**
 * Binding for a merge layout: the views are inflated into the given parent, which becomes the root.
 */
public final class CustomZensarixTopbarBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller passed in, not an
   * element of the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final CustomTypefaceText tbTitleZensarix;

  @NonNull
  public final ImageView tbTitleLivesafeiv;

  private CustomZensarixTopbarBinding(@NonNull View rootView, @NonNull RelativeLayout rlCenter,
      @NonNull RelativeLayout rlLeft, @NonNull CustomTypefaceText tbTitleZensarix,
      @NonNull ImageView tbTitleLivesafeiv) {
    this.rootView = rootView;
    this.rlCenter = rlCenter;
    this.rlLeft = rlLeft;
    this.tbTitleZensarix = tbTitleZensarix;
    this.tbTitleLivesafeiv = tbTitleLivesafeiv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomZensarixTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the merged children need somewhere to go; a null parent fails
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent. bind is then handed the parent
    // itself, so its lookups search everything that container holds.
    inflater.inflate(R.layout.custom_zensarix_topbar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomZensarixTopbarBinding bind(@NonNull View rootView) {
    int id;
    // id trails the lookups so the error names the first missing view, checked in the order
    // rlCenter, rlLeft, tbTitleZensarix, tbTitleLivesafeiv.
    missingId: {
      id = R.id.rlCenter;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tbTitleZensarix;
      CustomTypefaceText tbTitleZensarix = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleZensarix == null) {
        break missingId;
      }

      id = R.id.tbTitleLivesafeiv;
      ImageView tbTitleLivesafeiv = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleLivesafeiv == null) {
        break missingId;
      }

      return new CustomZensarixTopbarBinding(rootView, rlCenter, rlLeft, tbTitleZensarix,
          tbTitleLivesafeiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
