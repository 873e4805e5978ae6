/*
 * Binds an inflated map_disabled_overlay_large layout: a ConstraintLayout root holding a text
 * view, a background image and an LsButton. mapDisabledOverlayRoot is the root itself, so it and
 * getRoot return the same object. The inflate overloads pass the inflated root to bind. bind looks
 * up the text, then the background, then the button, and stops at the first absent one with a
 * NullPointerException naming its ID.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsButton;

public final class MapDisabledOverlayLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView locationDisabledText;

  @NonNull
  public final AppCompatImageView mapDisabledOverlayBackground;

  @NonNull
  public final ConstraintLayout mapDisabledOverlayRoot;

  @NonNull
  public final LsButton turnOnLocationButton;

  private MapDisabledOverlayLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView locationDisabledText,
      @NonNull AppCompatImageView mapDisabledOverlayBackground,
      @NonNull ConstraintLayout mapDisabledOverlayRoot,
      @NonNull LsButton turnOnLocationButton) {
    this.rootView = rootView;
    this.locationDisabledText = locationDisabledText;
    this.mapDisabledOverlayBackground = mapDisabledOverlayBackground;
    this.mapDisabledOverlayRoot = mapDisabledOverlayRoot;
    this.turnOnLocationButton = turnOnLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDisabledOverlayLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDisabledOverlayLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the overlay root instead of parent, so bind sees
    // the right view while parent still provides layout params; addView then attaches it on
    // request, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_disabled_overlay_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDisabledOverlayLargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run location_disabled_text, map_disabled_overlay_background,
    // turn_on_location_button; if only the button is missing, the first two succeed, id ends as
    // R.id.turn_on_location_button, and the message names it.
    missingId: {
      id = R.id.location_disabled_text;
      AppCompatTextView locationDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (locationDisabledText == null) {
        break missingId;
      }

      id = R.id.map_disabled_overlay_background;
      // The result is cast to AppCompatImageView on assignment; a view of another type under this
      // ID throws ClassCastException instead of being reported as missing.
      AppCompatImageView mapDisabledOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (mapDisabledOverlayBackground == null) {
        break missingId;
      }

      // The root field comes from a cast rather than a lookup; it sits after the two view checks,
      // so a non-ConstraintLayout root fails here before the button is searched.
      ConstraintLayout mapDisabledOverlayRoot = (ConstraintLayout) rootView;

      id = R.id.turn_on_location_button;
      // The cast to LsButton on assignment means a view under this ID must be that type or a
      // subclass.
      LsButton turnOnLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnLocationButton == null) {
        break missingId;
      }

      return new MapDisabledOverlayLargeBinding((ConstraintLayout) rootView, locationDisabledText,
          mapDisabledOverlayBackground, mapDisabledOverlayRoot, turnOnLocationButton);
    }
    // id holds whichever of the three lookups failed, and getResourceName turns it into the name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
