/*
 * Wraps the media_select_frame_holder layout, whose root is itself the only bound view. bind
 * therefore just checks and casts it, with no child lookup, and both inflate methods end in bind.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.textentry.MediaSelectModelView;

public final class MediaSelectFrameHolderBinding implements ViewBinding {
  @NonNull
  private final MediaSelectModelView rootView;

  private MediaSelectFrameHolderBinding(@NonNull MediaSelectModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaSelectModelView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSelectFrameHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSelectFrameHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself. A true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.media_select_frame_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSelectFrameHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a MediaSelectModelView.
    return new MediaSelectFrameHolderBinding((MediaSelectModelView) rootView);
  }
}
