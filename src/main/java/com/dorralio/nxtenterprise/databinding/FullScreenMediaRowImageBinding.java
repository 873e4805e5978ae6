/*
 * Binds the full_screen_media_row_image layout, a ConstraintLayout root with one PhotoView child.
 * inflate builds the tree and bind looks up the PhotoView by id, throwing a NullPointerException
 * that names it if absent. The root is exposed both through getRoot and as fullscreenImageParent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorralio.nxtenterprise.R;

public final class FullScreenMediaRowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView fullscreenImage;

  @NonNull
  public final ConstraintLayout fullscreenImageParent;

  private FullScreenMediaRowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView fullscreenImage, @NonNull ConstraintLayout fullscreenImageParent) {
    this.rootView = rootView;
    this.fullscreenImage = fullscreenImage;
    this.fullscreenImageParent = fullscreenImageParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenMediaRowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenMediaRowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.full_screen_media_row_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenMediaRowImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // With a single lookup, fullscreen_image is the only id that can reach the error below.
    missingId: {
      id = R.id.fullscreen_image;
      PhotoView fullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImage == null) {
        break missingId;
      }

      // The root is itself the parent view, so it is cast instead of searched for. A root of
      // another type throws ClassCastException.
      ConstraintLayout fullscreenImageParent = (ConstraintLayout) rootView;

      return new FullScreenMediaRowImageBinding((ConstraintLayout) rootView, fullscreenImage,
          fullscreenImageParent);
    }
    // getResourceName gives the full package:type/entry name of fullscreen_image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
