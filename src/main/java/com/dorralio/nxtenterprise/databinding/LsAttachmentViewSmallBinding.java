/*
 * Binds ls_attachment_view_small, whose root is a CardView holding a thumbnail and a remove
 * control drawn from two image views. inflate builds the tree and passes it to bind. bind checks
 * three child ids in order and throws NullPointerException for the first one missing. The root is
 * reachable both through getRoot and as listItemCard.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class LsAttachmentViewSmallBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageThumbnail;

  /**
   * Same object as rootView, assigned from the cast in bind.
   */
  @NonNull
  public final CardView listItemCard;

  @NonNull
  public final AppCompatImageView removeImageIconCircle;

  @NonNull
  public final AppCompatImageView removeImageIconCross;

  private LsAttachmentViewSmallBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageThumbnail, @NonNull CardView listItemCard,
      @NonNull AppCompatImageView removeImageIconCircle,
      @NonNull AppCompatImageView removeImageIconCross) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.listItemCard = listItemCard;
    this.removeImageIconCircle = removeImageIconCircle;
    this.removeImageIconCross = removeImageIconCross;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LsAttachmentViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsAttachmentViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params unless attachToParent is true, in which case it must be
    // non-null so the root can be added.
    View root = inflater.inflate(R.layout.ls_attachment_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsAttachmentViewSmallBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leads the code below to report that one. For example,
    // a layout without remove_image_icon_cross passes the first two lookups and is reported with
    // that name.
    missingId: {
      id = R.id.image_thumbnail;
      AppCompatImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // Sits between the thumbnail lookup and the remove icon lookups. A missing thumbnail is
      // reported first, and a non-CardView root throws ClassCastException before the icons are
      // checked.
      CardView listItemCard = (CardView) rootView;

      id = R.id.remove_image_icon_circle;
      AppCompatImageView removeImageIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIconCircle == null) {
        break missingId;
      }

      id = R.id.remove_image_icon_cross;
      AppCompatImageView removeImageIconCross = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIconCross == null) {
        break missingId;
      }

      return new LsAttachmentViewSmallBinding((CardView) rootView, imageThumbnail, listItemCard,
          removeImageIconCircle, removeImageIconCross);
    }
    // Builds the error text from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
