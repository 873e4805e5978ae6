/*
 * Binds the frag_countries layout, whose root is itself the RecyclerView. No child lookup is
 * needed, and the root and rvCountries refer to the same view.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

public final class FragCountriesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCountries;

  private FragCountriesBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvCountries) {
    this.rootView = rootView;
    this.rvCountries = rvCountries;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCountriesBinding bind(@NonNull View rootView) {
    // The explicit check exists because no id lookup runs that would fail first on a null view.
    // The message carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView, since no id check
    // precedes the cast.
    RecyclerView rvCountries = (RecyclerView) rootView;

    return new FragCountriesBinding((RecyclerView) rootView, rvCountries);
  }
}
