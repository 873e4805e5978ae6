/*
 * Gives typed access to eight child views of the google_map_and_accoutrements_small layout, whose
 * root must be a ConstraintLayout. The inflate overloads inflate the layout and delegate to bind.
 * bind finds each child by id in field order and builds the instance only if none is missing. If
 * one is missing, it throws a NullPointerException carrying that id's resource name.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class GoogleMapAndAccoutrementsSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addressCard;

  @NonNull
  public final LinearLayout addressCardLl;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final FrameLayout mapDisabledOverlay;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final TextView noLocationProvidedText;

  @NonNull
  public final View spacerEnd;

  @NonNull
  public final View spacerStart;

  /**
   * This constructor is private, so the only way to get an instance is through bind, which
   * guarantees all eight fields are non-null.
   */
  private GoogleMapAndAccoutrementsSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressCard, @NonNull LinearLayout addressCardLl,
      @NonNull TextView addressText, @NonNull FrameLayout mapDisabledOverlay,
      @NonNull FrameLayout mapFrame, @NonNull TextView noLocationProvidedText,
      @NonNull View spacerEnd, @NonNull View spacerStart) {
    this.rootView = rootView;
    this.addressCard = addressCard;
    this.addressCardLl = addressCardLl;
    this.addressText = addressText;
    this.mapDisabledOverlay = mapDisabledOverlay;
    this.mapFrame = mapFrame;
    this.noLocationProvidedText = noLocationProvidedText;
    this.spacerEnd = spacerEnd;
    this.spacerStart = spacerStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleMapAndAccoutrementsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag give an unattached root with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapAndAccoutrementsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for it. Attaching happens
    // below through addView, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.google_map_and_accoutrements_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapAndAccoutrementsSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups breaks out of this labelled block as soon as it gets null, leaving
    // id on the failing entry. Later views are then never checked.
    missingId: {
      id = R.id.address_card;
      CardView addressCard = ViewBindings.findChildViewById(rootView, id);
      if (addressCard == null) {
        break missingId;
      }

      id = R.id.address_card_ll;
      LinearLayout addressCardLl = ViewBindings.findChildViewById(rootView, id);
      if (addressCardLl == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.map_disabled_overlay;
      FrameLayout mapDisabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapDisabledOverlay == null) {
        break missingId;
      }

      id = R.id.map_frame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.no_location_provided_text;
      TextView noLocationProvidedText = ViewBindings.findChildViewById(rootView, id);
      if (noLocationProvidedText == null) {
        break missingId;
      }

      // Both spacers are typed as plain View, so any kind of view carrying these ids satisfies the
      // lookup.
      id = R.id.spacer_end;
      View spacerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerEnd == null) {
        break missingId;
      }

      id = R.id.spacer_start;
      View spacerStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerStart == null) {
        break missingId;
      }

      // Only here is the root cast, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with a ClassCastException.
      return new GoogleMapAndAccoutrementsSmallBinding((ConstraintLayout) rootView, addressCard,
          addressCardLl, addressText, mapDisabledOverlay, mapFrame, noLocationProvidedText,
          spacerEnd, spacerStart);
    }
    // For example, if map_frame is absent, the first four lookups succeed, id is R.id.map_frame at
    // the break, and its "package:type/entry" name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
