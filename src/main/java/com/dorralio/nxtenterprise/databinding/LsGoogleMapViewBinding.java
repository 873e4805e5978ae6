/*
 * Wraps the inflated map container layout and holds references to its centre marker, the map pin
 * and its shadow, the pin frame, the map objects layout and the user location dot. inflate
 * produces the root and passes it to bind. bind finds each child by id in a fixed order and
 * throws, naming the first one that is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsUserLocationDot;

public final class LsGoogleMapViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout centerMarker;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout googleMapFrame;

  @NonNull
  public final RelativeLayout mapObjectsRelativeLayout;

  @NonNull
  public final AppCompatImageView mapPin;

  @NonNull
  public final FrameLayout mapPinFrame;

  @NonNull
  public final AppCompatImageView mapPinShadow;

  @NonNull
  public final LsUserLocationDot userDot;

  /**
   * mapPin and mapPinShadow are neighbouring parameters of the same type, so swapping them in the
   * call from bind would compile unnoticed.
   */
  private LsGoogleMapViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout centerMarker,
      @NonNull FrameLayout googleMapFrame, @NonNull RelativeLayout mapObjectsRelativeLayout,
      @NonNull AppCompatImageView mapPin, @NonNull FrameLayout mapPinFrame,
      @NonNull AppCompatImageView mapPinShadow, @NonNull LsUserLocationDot userDot) {
    this.rootView = rootView;
    this.centerMarker = centerMarker;
    this.googleMapFrame = googleMapFrame;
    this.mapObjectsRelativeLayout = mapObjectsRelativeLayout;
    this.mapPin = mapPin;
    this.mapPinFrame = mapPinFrame;
    this.mapPinShadow = mapPinShadow;
    this.userDot = userDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsGoogleMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsGoogleMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_google_map_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsGoogleMapViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order starting with center_marker, and the first missing id is the
    // one reported.
    missingId: {
      id = R.id.center_marker;
      FrameLayout centerMarker = ViewBindings.findChildViewById(rootView, id);
      if (centerMarker == null) {
        break missingId;
      }

      // The root is used for googleMapFrame with no lookup. A root that is not a FrameLayout
      // throws ClassCastException here, not the missing-id exception.
      FrameLayout googleMapFrame = (FrameLayout) rootView;

      id = R.id.map_objects_relative_layout;
      RelativeLayout mapObjectsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapObjectsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.map_pin;
      AppCompatImageView mapPin = ViewBindings.findChildViewById(rootView, id);
      if (mapPin == null) {
        break missingId;
      }

      id = R.id.map_pin_frame;
      FrameLayout mapPinFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapPinFrame == null) {
        break missingId;
      }

      id = R.id.map_pin_shadow;
      AppCompatImageView mapPinShadow = ViewBindings.findChildViewById(rootView, id);
      if (mapPinShadow == null) {
        break missingId;
      }

      id = R.id.user_dot;
      LsUserLocationDot userDot = ViewBindings.findChildViewById(rootView, id);
      if (userDot == null) {
        break missingId;
      }

      return new LsGoogleMapViewBinding((FrameLayout) rootView, centerMarker, googleMapFrame,
          mapObjectsRelativeLayout, mapPin, mapPinFrame, mapPinShadow, userDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
