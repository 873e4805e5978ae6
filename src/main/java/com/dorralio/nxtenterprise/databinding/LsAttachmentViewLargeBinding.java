/*
 * Binds ls_attachment_view_large, whose ConstraintLayout root holds an image card with a
 * thumbnail, a remove control made of a circle FrameLayout and a cross icon, and a video indicator
 * with an icon and a duration text. The static inflate methods build the tree and pass it to bind.
 * bind fills all eight fields or throws NullPointerException naming the first id it could not
 * find. getRoot and lsAttachmentViewLargeLayout refer to the same ConstraintLayout.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView;

public final class LsAttachmentViewLargeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView imageThumbnail;

  /**
   * Same object as rootView. It comes from casting the root in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout lsAttachmentViewLargeLayout;

  /**
   * Here the view with id remove_image_icon_circle is a FrameLayout. The small attachment binding
   * types the same id as an image view, so each binding must match its own layout's view types.
   */
  @NonNull
  public final FrameLayout removeImageIconCircle;

  @NonNull
  public final AppCompatImageView removeImageIconCross;

  @NonNull
  public final LsTextView videoDurationText;

  @NonNull
  public final AppCompatImageView videoIcon;

  @NonNull
  public final LinearLayout videoIndicator;

  private LsAttachmentViewLargeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView imageCard,
      @NonNull AppCompatImageView imageThumbnail,
      @NonNull ConstraintLayout lsAttachmentViewLargeLayout,
      @NonNull FrameLayout removeImageIconCircle,
      @NonNull AppCompatImageView removeImageIconCross,
      @NonNull LsTextView videoDurationText,
      @NonNull AppCompatImageView videoIcon,
      @NonNull LinearLayout videoIndicator
  ) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.imageThumbnail = imageThumbnail;
    this.lsAttachmentViewLargeLayout = lsAttachmentViewLargeLayout;
    this.removeImageIconCircle = removeImageIconCircle;
    this.removeImageIconCross = removeImageIconCross;
    this.videoDurationText = videoDurationText;
    this.videoIcon = videoIcon;
    this.videoIndicator = videoIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsAttachmentViewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsAttachmentViewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine while attachToParent is false. With attachToParent true, the addView
    // call below needs a real parent.
    View root = inflater.inflate(R.layout.ls_attachment_view_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsAttachmentViewLargeBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is the one reported when the block is
    // left by a break.
    int id;
    // Lookups run in a fixed order: image_card, image_thumbnail, the root cast, the two remove
    // icons, then the three video views. The first null stops the sequence. For example, a layout
    // lacking both video_icon and video_indicator is reported as missing video_icon, because that
    // check comes first.
    missingId: {
      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      AppCompatImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // Reached only after the card and thumbnail lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of a missing-view error.
      ConstraintLayout lsAttachmentViewLargeLayout = (ConstraintLayout) rootView;

      id = R.id.remove_image_icon_circle;
      FrameLayout removeImageIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIconCircle == null) {
        break missingId;
      }

      id = R.id.remove_image_icon_cross;
      AppCompatImageView removeImageIconCross = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIconCross == null) {
        break missingId;
      }

      id = R.id.video_duration_text;
      LsTextView videoDurationText = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationText == null) {
        break missingId;
      }

      id = R.id.video_icon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_indicator;
      LinearLayout videoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoIndicator == null) {
        break missingId;
      }

      return new LsAttachmentViewLargeBinding((ConstraintLayout) rootView, imageCard, imageThumbnail,
          lsAttachmentViewLargeLayout, removeImageIconCircle, removeImageIconCross,
          videoDurationText, videoIcon, videoIndicator);
    }
    // The message carries the resource name, in package:type/entry form, of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
