/*
 * Binds the full_screen_media_row_video_exoplayer layout, a ConstraintLayout root with a
 * ProgressBar and an ExoPlayer PlayerView. Both inflate overloads end in bind, which finds the two
 * children by id and reuses the root as fullscreenVideoParent. bind throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorralio.nxtenterprise.R;

public final class FullScreenMediaRowVideoExoplayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar exoplayerProgressBar;

  @NonNull
  public final PlayerView fullscreenVideo;

  @NonNull
  public final ConstraintLayout fullscreenVideoParent;

  private FullScreenMediaRowVideoExoplayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar exoplayerProgressBar, @NonNull PlayerView fullscreenVideo,
      @NonNull ConstraintLayout fullscreenVideoParent) {
    this.rootView = rootView;
    this.exoplayerProgressBar = exoplayerProgressBar;
    this.fullscreenVideo = fullscreenVideo;
    this.fullscreenVideoParent = fullscreenVideoParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenMediaRowVideoExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenMediaRowVideoExoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and the view is not attached yet.
    View root = inflater.inflate(R.layout.full_screen_media_row_video_exoplayer, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenMediaRowVideoExoplayerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // exoplayer_progress_bar is checked before fullscreen_video, so if both are absent only the
    // progress bar is reported.
    missingId: {
      id = R.id.exoplayer_progress_bar;
      ProgressBar exoplayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerProgressBar == null) {
        break missingId;
      }

      id = R.id.fullscreen_video;
      // The lookup result is assigned as PlayerView, so a view of another class with this id
      // throws ClassCastException rather than the missing-id error.
      PlayerView fullscreenVideo = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideo == null) {
        break missingId;
      }

      // The root is not searched, because it is the parent view itself. A non-ConstraintLayout
      // root throws ClassCastException.
      ConstraintLayout fullscreenVideoParent = (ConstraintLayout) rootView;

      return new FullScreenMediaRowVideoExoplayerBinding((ConstraintLayout) rootView,
          exoplayerProgressBar, fullscreenVideo, fullscreenVideoParent);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
