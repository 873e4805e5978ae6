/*
 * Wraps the inflated camera screen layout and holds direct references to its child views: the
 * capture, flash, playback and reject controls, two texture surfaces, the recording timer, the
 * loading frame and the permission overlay. The two inflate methods produce the root view and pass
 * it to bind. bind looks up every required child by its resource id, stops at the first one that
 * is absent and throws, and otherwise hands all of them to the private constructor. Once built, a
 * binding's fields never change.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView;

/**
 * Instances exist only through bind, because the constructor is private, so every public field has
 * already been found in the layout and is non-null.
 */
public final class LsCameraScreenBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout cameraControls;

  /**
   * This is the same object as rootView: bind casts the root once and passes that reference for
   * both rootView and this field.
   */
  @NonNull
  public final ConstraintLayout cameraViewLayout;

  @NonNull
  public final AppCompatImageView capturedImagePreview;

  @NonNull
  public final AppCompatImageView centerButton;

  @NonNull
  public final CardView flashButton;

  @NonNull
  public final AppCompatImageView flashIcon;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final LsTextView loadingText;

  @NonNull
  public final FrameLayout notPermittedOverlay;

  @NonNull
  public final LsTextView photoText;

  @NonNull
  public final FrameLayout photoTextHighlight;

  @NonNull
  public final AppCompatImageView playbackButton;

  @NonNull
  public final FrameLayout recordingSymbol;

  @NonNull
  public final CardView recordingTimer;

  @NonNull
  public final LinearLayout recordingTimerLayout;

  @NonNull
  public final LsTextView recordingTimerText;

  @NonNull
  public final AppCompatImageView rejectButton;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final LsTextView turnOnPermissionsBody;

  @NonNull
  public final CardView turnOnPermissionsButton;

  @NonNull
  public final TextView turnOnPermissionsButtonText;

  @NonNull
  public final LsTextView turnOnPermissionsTitle;

  @NonNull
  public final TextureView videoPlaybackTexture;

  @NonNull
  public final LsTextView videoText;

  @NonNull
  public final FrameLayout videoTextHighlight;

  /**
   * Only bind calls this. The argument order must match the call in bind exactly. Many
   * neighbouring parameters share a type, such as the AppCompatImageView buttons and the two
   * TextureView surfaces, so a swapped pair would still compile and would bind the wrong view to a
   * field.
   */
  private LsCameraScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull FrameLayout cameraControls, @NonNull ConstraintLayout cameraViewLayout,
      @NonNull AppCompatImageView capturedImagePreview, @NonNull AppCompatImageView centerButton,
      @NonNull CardView flashButton, @NonNull AppCompatImageView flashIcon,
      @NonNull FrameLayout loadingFrame, @NonNull LsTextView loadingText,
      @NonNull FrameLayout notPermittedOverlay, @NonNull LsTextView photoText,
      @NonNull FrameLayout photoTextHighlight, @NonNull AppCompatImageView playbackButton,
      @NonNull FrameLayout recordingSymbol, @NonNull CardView recordingTimer,
      @NonNull LinearLayout recordingTimerLayout, @NonNull LsTextView recordingTimerText,
      @NonNull AppCompatImageView rejectButton, @NonNull TextureView textureView,
      @NonNull LsTextView turnOnPermissionsBody, @NonNull CardView turnOnPermissionsButton,
      @NonNull TextView turnOnPermissionsButtonText, @NonNull LsTextView turnOnPermissionsTitle,
      @NonNull TextureView videoPlaybackTexture, @NonNull LsTextView videoText,
      @NonNull FrameLayout videoTextHighlight) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraControls = cameraControls;
    this.cameraViewLayout = cameraViewLayout;
    this.capturedImagePreview = capturedImagePreview;
    this.centerButton = centerButton;
    this.flashButton = flashButton;
    this.flashIcon = flashIcon;
    this.loadingFrame = loadingFrame;
    this.loadingText = loadingText;
    this.notPermittedOverlay = notPermittedOverlay;
    this.photoText = photoText;
    this.photoTextHighlight = photoTextHighlight;
    this.playbackButton = playbackButton;
    this.recordingSymbol = recordingSymbol;
    this.recordingTimer = recordingTimer;
    this.recordingTimerLayout = recordingTimerLayout;
    this.recordingTimerText = recordingTimerText;
    this.rejectButton = rejectButton;
    this.textureView = textureView;
    this.turnOnPermissionsBody = turnOnPermissionsBody;
    this.turnOnPermissionsButton = turnOnPermissionsButton;
    this.turnOnPermissionsButtonText = turnOnPermissionsButtonText;
    this.turnOnPermissionsTitle = turnOnPermissionsTitle;
    this.videoPlaybackTexture = videoPlaybackTexture;
    this.videoText = videoText;
    this.videoTextHighlight = videoTextHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static LsCameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent and gets no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsCameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false to attachToRoot lets the inflater build layout params
    // from the parent without adding the view to it; the addView below then uses those params.
    View root = inflater.inflate(R.layout.ls_camera_screen, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsCameraScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw that follows it. Because
    // the return sits inside the block, code after the block runs only when some view was missing.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if back_button and camera_controls are found but captured_image_preview is
      // absent, id equals R.id.captured_image_preview when the break runs, and the lookups after
      // it are skipped.
      id = R.id.back_button;
      // The view type is taken from the variable being assigned. A view that has this id but is of
      // a different class fails with ClassCastException here rather than taking the missing-id
      // path.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_controls;
      FrameLayout cameraControls = ViewBindings.findChildViewById(rootView, id);
      if (cameraControls == null) {
        break missingId;
      }

      // The root itself is used for cameraViewLayout, with no id lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout cameraView = (ConstraintLayout) rootView;

      id = R.id.captured_image_preview;
      AppCompatImageView capturedImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturedImagePreview == null) {
        break missingId;
      }

      id = R.id.center_button;
      AppCompatImageView centerButton = ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      CardView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.loading_frame;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.loading_text;
      LsTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.not_permitted_overlay;
      FrameLayout notPermittedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (notPermittedOverlay == null) {
        break missingId;
      }

      id = R.id.photo_text;
      LsTextView photoText = ViewBindings.findChildViewById(rootView, id);
      if (photoText == null) {
        break missingId;
      }

      id = R.id.photo_text_highlight;
      FrameLayout photoTextHighlight = ViewBindings.findChildViewById(rootView, id);
      if (photoTextHighlight == null) {
        break missingId;
      }

      id = R.id.playback_button;
      AppCompatImageView playbackButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.recording_symbol;
      FrameLayout recordingSymbol = ViewBindings.findChildViewById(rootView, id);
      if (recordingSymbol == null) {
        break missingId;
      }

      id = R.id.recording_timer;
      CardView recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.recording_timer_layout;
      LinearLayout recordingTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimerLayout == null) {
        break missingId;
      }

      id = R.id.recording_timer_text;
      LsTextView recordingTimerText = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimerText == null) {
        break missingId;
      }

      id = R.id.reject_button;
      AppCompatImageView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.turn_on_permissions_body;
      LsTextView turnOnPermissionsBody = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPermissionsBody == null) {
        break missingId;
      }

      id = R.id.turn_on_permissions_button;
      CardView turnOnPermissionsButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPermissionsButton == null) {
        break missingId;
      }

      id = R.id.turn_on_permissions_button_text;
      TextView turnOnPermissionsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPermissionsButtonText == null) {
        break missingId;
      }

      id = R.id.turn_on_permissions_title;
      LsTextView turnOnPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.video_playback_texture;
      TextureView videoPlaybackTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaybackTexture == null) {
        break missingId;
      }

      id = R.id.video_text;
      LsTextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.video_text_highlight;
      FrameLayout videoTextHighlight = ViewBindings.findChildViewById(rootView, id);
      if (videoTextHighlight == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and cameraViewLayout end up as the same object.
      return new LsCameraScreenBinding((ConstraintLayout) rootView, backButton, cameraControls,
          cameraView, capturedImagePreview, centerButton, flashButton, flashIcon, loadingFrame,
          loadingText, notPermittedOverlay, photoText, photoTextHighlight, playbackButton,
          recordingSymbol, recordingTimer, recordingTimerLayout, recordingTimerText, rejectButton,
          textureView, turnOnPermissionsBody, turnOnPermissionsButton, turnOnPermissionsButtonText,
          turnOnPermissionsTitle, videoPlaybackTexture, videoText, videoTextHighlight);
    }
    // Reached only through a break. It turns the numeric id left by the failed lookup into its
    // resource name, so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding whose @NonNull fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
