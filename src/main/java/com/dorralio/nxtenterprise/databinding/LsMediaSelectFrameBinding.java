/*
 * Wraps the media select tile layout and holds its child views: the thumbnail holder, camera and
 * grid icons, a decoration frame with its icon, and a video indicator with its icon and length
 * text. inflate produces a FrameLayout root and passes it to bind. bind checks each required child
 * by id in a fixed order. On success it builds the binding through the private constructor;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView;

public final class LsMediaSelectFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom RoundedView. If a view with this id belongs to another class, the lookup
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedView attachedDecorationFrame;

  @NonNull
  public final AppCompatImageView attachedDecorationIcon;

  @NonNull
  public final AppCompatImageView lsMediaSelectCameraIcon;

  /**
   * This is the same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout lsMediaSelectFrame;

  @NonNull
  public final AppCompatImageView lsMediaSelectGridIcon;

  @NonNull
  public final AppCompatImageView lsMediaSelectThumbnailHolder;

  @NonNull
  public final AppCompatImageView videoIcon;

  @NonNull
  public final LinearLayout videoIndicator;

  @NonNull
  public final TextView videoLengthText;

  /**
   * Five of the parameters are AppCompatImageView, and several of them sit next to each other. The
   * call in bind must keep this exact order, because a swap between them would compile and bind
   * icons to the wrong fields.
   */
  private LsMediaSelectFrameBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedView attachedDecorationFrame, @NonNull AppCompatImageView attachedDecorationIcon,
      @NonNull AppCompatImageView lsMediaSelectCameraIcon, @NonNull FrameLayout lsMediaSelectFrame,
      @NonNull AppCompatImageView lsMediaSelectGridIcon,
      @NonNull AppCompatImageView lsMediaSelectThumbnailHolder, @NonNull AppCompatImageView videoIcon,
      @NonNull LinearLayout videoIndicator, @NonNull TextView videoLengthText) {
    this.rootView = rootView;
    this.attachedDecorationFrame = attachedDecorationFrame;
    this.attachedDecorationIcon = attachedDecorationIcon;
    this.lsMediaSelectCameraIcon = lsMediaSelectCameraIcon;
    this.lsMediaSelectFrame = lsMediaSelectFrame;
    this.lsMediaSelectGridIcon = lsMediaSelectGridIcon;
    this.lsMediaSelectThumbnailHolder = lsMediaSelectThumbnailHolder;
    this.videoIcon = videoIcon;
    this.videoIndicator = videoIndicator;
    this.videoLengthText = videoLengthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsMediaSelectFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsMediaSelectFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_media_select_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsMediaSelectFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.attached_decoration_frame;
      RoundedView attachedDecorationFrame = ViewBindings.findChildViewById(rootView, id);
      if (attachedDecorationFrame == null) {
        break missingId;
      }

      id = R.id.attached_decoration_icon;
      AppCompatImageView attachedDecorationIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachedDecorationIcon == null) {
        break missingId;
      }

      id = R.id.ls_media_select_camera_icon;
      AppCompatImageView lsMediaSelectCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsMediaSelectCameraIcon == null) {
        break missingId;
      }

      // The root stands in for lsMediaSelectFrame, with no id lookup. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout lsMediaSelectFrame = (FrameLayout) rootView;

      id = R.id.ls_media_select_grid_icon;
      AppCompatImageView lsMediaSelectGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsMediaSelectGridIcon == null) {
        break missingId;
      }

      id = R.id.ls_media_select_thumbnail_holder;
      AppCompatImageView lsMediaSelectThumbnailHolder = ViewBindings.findChildViewById(rootView, id);
      if (lsMediaSelectThumbnailHolder == null) {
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

      id = R.id.video_length_text;
      // This is the last lookup, so reaching the return below means all eight children were found.
      TextView videoLengthText = ViewBindings.findChildViewById(rootView, id);
      if (videoLengthText == null) {
        break missingId;
      }

      return new LsMediaSelectFrameBinding((FrameLayout) rootView, attachedDecorationFrame,
          attachedDecorationIcon, lsMediaSelectCameraIcon, lsMediaSelectFrame,
          lsMediaSelectGridIcon, lsMediaSelectThumbnailHolder, videoIcon, videoIndicator,
          videoLengthText);
    }
    // For example, if video_icon is found but video_indicator is absent, id still holds
    // R.id.video_indicator after the break. Its resource name goes into the exception message, and
    // video_length_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
