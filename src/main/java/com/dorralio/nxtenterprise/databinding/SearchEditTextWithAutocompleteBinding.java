/*
 * Binds the search_edit_text_with_autocomplete layout, a LinearLayout root that holds a
 * RecyclerView and a SearchEditText. bind finds both by id and reuses the root as
 * searchEditTextWithAutocompleteRoot. It fails with a NullPointerException naming the first id not
 * found, and the inflate methods create the tree and pass it to bind.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.compoundui.SearchEditText;

public final class SearchEditTextWithAutocompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView autocompleteResultsRecycler;

  @NonNull
  public final SearchEditText searchEditText;

  /**
   * Same object as the private rootView; it gives callers the root under a named field next to
   * getRoot.
   */
  @NonNull
  public final LinearLayout searchEditTextWithAutocompleteRoot;

  private SearchEditTextWithAutocompleteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView autocompleteResultsRecycler, @NonNull SearchEditText searchEditText,
      @NonNull LinearLayout searchEditTextWithAutocompleteRoot) {
    this.rootView = rootView;
    this.autocompleteResultsRecycler = autocompleteResultsRecycler;
    this.searchEditText = searchEditText;
    this.searchEditTextWithAutocompleteRoot = searchEditTextWithAutocompleteRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEditTextWithAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEditTextWithAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated LinearLayout, not parent, so bind receives the right
    // root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.search_edit_text_with_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEditTextWithAutocompleteBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      // The recycler is looked up before the search field, so if both are absent the message names
      // autocomplete_results_recycler.
      id = R.id.autocomplete_results_recycler;
      RecyclerView autocompleteResultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteResultsRecycler == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      SearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly, so a root of another type throws
      // ClassCastException here.
      LinearLayout searchEditTextWithAutocompleteRoot = (LinearLayout) rootView;

      return new SearchEditTextWithAutocompleteBinding((LinearLayout) rootView,
          autocompleteResultsRecycler, searchEditText, searchEditTextWithAutocompleteRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
