/*
 * Binds the full_screen_media_screen layout, a ConstraintLayout root with six required children.
 * They are a back button, a back button bar, a download button, a main RecyclerView, a thumbnail
 * container and a thumbnail RecyclerView. inflate builds the tree and bind resolves the children
 * by id in a fixed order, aliasing the root as fullscreenMediaParent. The first child not found
 * ends construction with a NullPointerException that names it, so every field of a returned
 * binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class FullScreenMediaScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout backButtonBar;

  @NonNull
  public final AppCompatImageView downloadButton;

  @NonNull
  public final ConstraintLayout fullscreenMediaParent;

  @NonNull
  public final RecyclerView fullscreenRecycler;

  @NonNull
  public final LinearLayout thumbnailContainer;

  @NonNull
  public final RecyclerView thumbnailRecycler;

  private FullScreenMediaScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout backButtonBar,
      @NonNull AppCompatImageView downloadButton,
      @NonNull ConstraintLayout fullscreenMediaParent,
      @NonNull RecyclerView fullscreenRecycler,
      @NonNull LinearLayout thumbnailContainer,
      @NonNull RecyclerView thumbnailRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonBar = backButtonBar;
    this.downloadButton = downloadButton;
    this.fullscreenMediaParent = fullscreenMediaParent;
    this.fullscreenRecycler = fullscreenRecycler;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailRecycler = thumbnailRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenMediaScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenMediaScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is deferred to the check below.
    View root = inflater.inflate(R.layout.full_screen_media_screen, parent, false);
    // Callers passing true must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenMediaScreenBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in the order back_button, back_button_bar, download_button, fullscreen_recycler,
    // thumbnail_container, thumbnail_recycler. The error names the first missing view in that
    // order.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_bar;
      FrameLayout backButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (backButtonBar == null) {
        break missingId;
      }

      id = R.id.download_button;
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The root is cast after the three button lookups, so a root of the wrong type throws
      // ClassCastException only when those three views are found.
      ConstraintLayout fullscreenMediaParent = (ConstraintLayout) rootView;

      // Both RecyclerView fields are looked up by separate ids, so each must exist on its own.
      id = R.id.fullscreen_recycler;
      RecyclerView fullscreenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenRecycler == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      LinearLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // For example, if only thumbnail_recycler is absent, the five earlier lookups succeed and id
      // ends as R.id.thumbnail_recycler.
      id = R.id.thumbnail_recycler;
      RecyclerView thumbnailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRecycler == null) {
        break missingId;
      }

      // The first argument and fullscreenMediaParent are the same object.
      return new FullScreenMediaScreenBinding((ConstraintLayout) rootView, backButton,
          backButtonBar, downloadButton, fullscreenMediaParent, fullscreenRecycler,
          thumbnailContainer, thumbnailRecycler);
    }
    // getResourceName converts the last assigned id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
