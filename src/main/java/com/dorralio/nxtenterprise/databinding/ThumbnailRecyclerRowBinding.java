/*
 * Gives typed access to the views of one thumbnail_recycler_row layout. inflate builds the row,
 * optionally adds it to a parent, and hands the root to bind. bind looks up four children in order
 * (image_thumbnail, image_thumbnail_card, image_thumbnail_padding, video_icon) and reports the
 * first one that is missing. The root must be a LinearLayout, and it also serves as
 * thumbnailContainer. For example, a row missing only video_icon passes the first three lookups
 * and the cast, then throws with the video_icon resource name.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class ThumbnailRecyclerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageThumbnail;

  @NonNull
  public final CardView imageThumbnailCard;

  @NonNull
  public final CardView imageThumbnailPadding;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final AppCompatImageView videoIcon;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ThumbnailRecyclerRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageThumbnail, @NonNull CardView imageThumbnailCard,
      @NonNull CardView imageThumbnailPadding, @NonNull LinearLayout thumbnailContainer,
      @NonNull AppCompatImageView videoIcon) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.imageThumbnailCard = imageThumbnailCard;
    this.imageThumbnailPadding = imageThumbnailPadding;
    this.thumbnailContainer = thumbnailContainer;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailRecyclerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailRecyclerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the row root rather than the parent.
    // Attaching is done explicitly below when asked.
    View root = inflater.inflate(R.layout.thumbnail_recycler_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailRecyclerRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_thumbnail;
      AppCompatImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.image_thumbnail_card;
      CardView imageThumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnailCard == null) {
        break missingId;
      }

      id = R.id.image_thumbnail_padding;
      CardView imageThumbnailPadding = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnailPadding == null) {
        break missingId;
      }

      // thumbnailContainer is the root itself, cast rather than found by id. Because this cast
      // sits between lookups, a non-LinearLayout root throws ClassCastException before video_icon
      // is checked.
      LinearLayout thumbnailContainer = (LinearLayout) rootView;

      id = R.id.video_icon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new ThumbnailRecyclerRowBinding((LinearLayout) rootView, imageThumbnail,
          imageThumbnailCard, imageThumbnailPadding, thumbnailContainer, videoIcon);
    }
    // id still holds the id whose lookup returned null. It is converted to its resource name so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
