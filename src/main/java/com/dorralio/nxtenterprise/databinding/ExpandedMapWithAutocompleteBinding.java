/*
 * Binds the expanded_map_with_autocomplete layout, a ConstraintLayout root with eight required
 * children. They are an autocomplete card and search field, a map frame, a center-on-user card
 * with a clickable area and icon, a focus holder and a touch interceptor. inflate creates the tree
 * and passes it to bind, which resolves the children by id in declaration order. The first child
 * not found stops construction with a NullPointerException that names it, so a returned binding
 * never holds a null view.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView;
import com.dorralio.nxtenterprise.location.autocomplete.SearchEditTextWithPlacesAutocomplete;

public final class ExpandedMapWithAutocompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout autocompleteCard;

  @NonNull
  public final SearchEditTextWithPlacesAutocomplete autocompleteView;

  @NonNull
  public final RoundedView centerOnUserCard;

  @NonNull
  public final FrameLayout centerOnUserCardClickableArea;

  @NonNull
  public final AppCompatImageView centerOnUserIcon;

  @NonNull
  public final FrameLayout focusHolder;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final FrameLayout touchInterceptor;

  private ExpandedMapWithAutocompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout autocompleteCard,
      @NonNull SearchEditTextWithPlacesAutocomplete autocompleteView,
      @NonNull RoundedView centerOnUserCard,
      @NonNull FrameLayout centerOnUserCardClickableArea,
      @NonNull AppCompatImageView centerOnUserIcon, @NonNull FrameLayout focusHolder,
      @NonNull FrameLayout mapFrame, @NonNull FrameLayout touchInterceptor) {
    this.rootView = rootView;
    this.autocompleteCard = autocompleteCard;
    this.autocompleteView = autocompleteView;
    this.centerOnUserCard = centerOnUserCard;
    this.centerOnUserCardClickableArea = centerOnUserCardClickableArea;
    this.centerOnUserIcon = centerOnUserIcon;
    this.focusHolder = focusHolder;
    this.mapFrame = mapFrame;
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedMapWithAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedMapWithAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the tree stays detached until the check below.
    View root = inflater.inflate(R.layout.expanded_map_with_autocomplete, parent, false);
    // true is valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedMapWithAutocompleteBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is set before every lookup, so the error always reports the id whose search returned
    // null.
    missingId: {
      id = R.id.autocomplete_card;
      FrameLayout autocompleteCard = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCard == null) {
        break missingId;
      }

      id = R.id.autocomplete_view;
      // The result is assigned to SearchEditTextWithPlacesAutocomplete, so a view of another class
      // under this id throws ClassCastException instead of the missing-id error.
      SearchEditTextWithPlacesAutocomplete autocompleteView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteView == null) {
        break missingId;
      }

      id = R.id.center_on_user_card;
      RoundedView centerOnUserCard = ViewBindings.findChildViewById(rootView, id);
      if (centerOnUserCard == null) {
        break missingId;
      }

      id = R.id.center_on_user_card_clickable_area;
      FrameLayout centerOnUserCardClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (centerOnUserCardClickableArea == null) {
        break missingId;
      }

      id = R.id.center_on_user_icon;
      AppCompatImageView centerOnUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerOnUserIcon == null) {
        break missingId;
      }

      id = R.id.focus_holder;
      FrameLayout focusHolder = ViewBindings.findChildViewById(rootView, id);
      if (focusHolder == null) {
        break missingId;
      }

      id = R.id.map_frame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.touch_interceptor;
      FrameLayout touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      // No field here aliases the root, so the root is reachable only through getRoot. A root that
      // is not a ConstraintLayout throws ClassCastException at this cast.
      return new ExpandedMapWithAutocompleteBinding((ConstraintLayout) rootView, autocompleteCard,
          autocompleteView, centerOnUserCard, centerOnUserCardClickableArea, centerOnUserIcon,
          focusHolder, mapFrame, touchInterceptor);
    }
    // For example, if map_frame is absent, the six earlier lookups have already succeeded and id
    // equals R.id.map_frame, so the message names map_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
