/*
 * Gives typed access to the views of the fullscreen_loading_view layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout and hand its root to bind. bind finds
 * three children by id and uses the root itself as fullscreenLoadingParent. The object is built
 * only when all three lookups succeed; otherwise it throws, naming the missing id.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;

public final class FullscreenLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fullscreenLoadingBackground;

  @NonNull
  public final ImageView fullscreenLoadingLogo;

  @NonNull
  public final ConstraintLayout fullscreenLoadingParent;

  @NonNull
  public final LsLoadingSpheres loadingSpheres;

  private FullscreenLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fullscreenLoadingBackground,
      @NonNull ImageView fullscreenLoadingLogo, @NonNull ConstraintLayout fullscreenLoadingParent,
      @NonNull LsLoadingSpheres loadingSpheres) {
    this.rootView = rootView;
    this.fullscreenLoadingBackground = fullscreenLoadingBackground;
    this.fullscreenLoadingLogo = fullscreenLoadingLogo;
    this.fullscreenLoadingParent = fullscreenLoadingParent;
    this.loadingSpheres = loadingSpheres;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to the addView below, which runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fullscreen_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw, and id holds the id of that lookup at that
    // point.
    missingId: {
      id = R.id.fullscreen_loading_background;
      AppCompatImageView fullscreenLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLoadingBackground == null) {
        break missingId;
      }

      id = R.id.fullscreen_loading_logo;
      ImageView fullscreenLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLoadingLogo == null) {
        break missingId;
      }

      // This field is the root itself, not a lookup, so it is the same object getRoot() returns.
      // It sits between lookups but cannot break, so it has no effect on which id gets reported. A
      // non-ConstraintLayout root fails here with a ClassCastException.
      ConstraintLayout fullscreenLoadingParent = (ConstraintLayout) rootView;

      // The field type LsLoadingSpheres is inferred for findChildViewById. A view with this id but
      // of another type would fail the assignment with a ClassCastException, not take the
      // missing-id path.
      id = R.id.loading_spheres;
      LsLoadingSpheres loadingSpheres = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpheres == null) {
        break missingId;
      }

      return new FullscreenLoadingViewBinding((ConstraintLayout) rootView,
          fullscreenLoadingBackground, fullscreenLoadingLogo, fullscreenLoadingParent,
          loadingSpheres);
    }
    // The failed id becomes its "package:type/entry" name. For example, if loading_spheres is
    // absent, the message ends with the name of R.id.loading_spheres.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
