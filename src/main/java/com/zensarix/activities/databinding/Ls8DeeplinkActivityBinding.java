/*
 * Binds the ls8_deeplink_activity layout: inflate builds it and bind requires one
 * AppCompatImageView child by id under a FrameLayout root. The root is exposed twice, as rootView
 * and ls8DeeplinkActivityParent, which refer to the same object.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class Ls8DeeplinkActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ls8DeeplinkActivityBackground;

  @NonNull
  public final FrameLayout ls8DeeplinkActivityParent;

  private Ls8DeeplinkActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ls8DeeplinkActivityBackground,
      @NonNull FrameLayout ls8DeeplinkActivityParent) {
    this.rootView = rootView;
    this.ls8DeeplinkActivityBackground = ls8DeeplinkActivityBackground;
    this.ls8DeeplinkActivityParent = ls8DeeplinkActivityParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ls8DeeplinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ls8DeeplinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; with attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.ls8_deeplink_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ls8DeeplinkActivityBinding bind(@NonNull View rootView) {
    // With a single required child the check throws straight away instead of using a labeled
    // block, naming the id directly.
    AppCompatImageView ls8DeeplinkActivityBackground = ViewBindings.findChildViewById(rootView, R.id.ls8_deeplink_activity_background);
    if (ls8DeeplinkActivityBackground == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ls8_deeplink_activity_background);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The parent field is the root itself, cast rather than looked up, so a root that is not a
    // FrameLayout throws ClassCastException, not the missing-view error.
    FrameLayout ls8DeeplinkActivityParent = (FrameLayout) rootView;

    return new Ls8DeeplinkActivityBinding((FrameLayout) rootView, ls8DeeplinkActivityBackground,
        ls8DeeplinkActivityParent);
  }
}
