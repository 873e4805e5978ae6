/*
 * Binds the places_autocomplete_view layout, exposing its edit text and its search_x_icon image
 * alongside the ConstraintLayout root. Inflation and binding are split, so an existing view tree
 * can be bound directly through bind, and inflate always finishes by calling bind.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class PlacesAutocompleteViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the same instance for the binding's whole life.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchBarEditText;

  @NonNull
  public final AppCompatImageView searchXIcon;

  private PlacesAutocompleteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchBarEditText, @NonNull AppCompatImageView searchXIcon) {
    this.rootView = rootView;
    this.searchBarEditText = searchBarEditText;
    this.searchXIcon = searchXIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesAutocompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesAutocompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind casts.
    // Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.places_autocomplete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesAutocompleteViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      // search_bar_edit_text is checked first, so when both views are missing the message names it
      // and not search_x_icon.
      id = R.id.search_bar_edit_text;
      AppCompatEditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = R.id.search_x_icon;
      AppCompatImageView searchXIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchXIcon == null) {
        break missingId;
      }

      return new PlacesAutocompleteViewBinding((ConstraintLayout) rootView, searchBarEditText,
          searchXIcon);
    }
    // id still holds the failed lookup's id, and getResourceName expands it to a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
