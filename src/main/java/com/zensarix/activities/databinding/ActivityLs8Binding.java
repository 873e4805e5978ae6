/*
 * Gives typed access to the root of activity_ls8 and its two frames, foreground_frame and
 * background_frame. Inflation routes through bind, which requires both frames, so a built binding
 * never holds a null frame.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

/**
 * Typed handles to activity_ls8: the background and foreground frames the Ls8 screens are shown in.
 */
public final class ActivityLs8Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.FrameLayout foregroundFrame;

  @NonNull
  public final android.widget.FrameLayout backgroundFrame;

  private ActivityLs8Binding(@NonNull View rootView, @NonNull android.widget.FrameLayout foregroundFrame, @NonNull android.widget.FrameLayout backgroundFrame) {
    this.rootView = rootView;
    this.foregroundFrame = foregroundFrame;
    this.backgroundFrame = backgroundFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLs8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLs8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. When attachToParent
    // is true the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ls8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLs8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Frames are looked up in order, foreground then background. The first missing one ends the
      // block, and because id still holds its id, the error names it. If both are missing, only
      // foreground_frame is reported.
      id = R.id.foreground_frame;
      android.widget.FrameLayout foregroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (foregroundFrame == null) {
        break missingId;
      }

      id = R.id.background_frame;
      android.widget.FrameLayout backgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFrame == null) {
        break missingId;
      }

      return new ActivityLs8Binding((View) rootView, foregroundFrame, backgroundFrame);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
