/*
 * Binds the full_screen_media_row_video layout, a ConstraintLayout root with a ProgressBar
 * buffering indicator and a VideoView. inflate builds the tree and bind resolves both children by
 * id, also exposing the root as fullscreenVideoParent. A missing child stops construction with a
 * NullPointerException that names it.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class FullScreenMediaRowVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bufferingIndicator;

  @NonNull
  public final ConstraintLayout fullscreenVideoParent;

  @NonNull
  public final VideoView videoView;

  private FullScreenMediaRowVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bufferingIndicator,
      @NonNull ConstraintLayout fullscreenVideoParent, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bufferingIndicator = bufferingIndicator;
    this.fullscreenVideoParent = fullscreenVideoParent;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenMediaRowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenMediaRowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.full_screen_media_row_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenMediaRowVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // buffering_indicator is searched first, so if both children are absent the error names
    // buffering_indicator.
    missingId: {
      id = R.id.buffering_indicator;
      ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root of the wrong type throws
      // ClassCastException before video_view is checked.
      ConstraintLayout fullscreenVideoParent = (ConstraintLayout) rootView;

      id = R.id.video_view;
      // id is reassigned here, so a failure from this point on reports video_view.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FullScreenMediaRowVideoBinding((ConstraintLayout) rootView, bufferingIndicator,
          fullscreenVideoParent, videoView);
    }
    // Reached only through a break. The message carries the full resource name of the last id
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
