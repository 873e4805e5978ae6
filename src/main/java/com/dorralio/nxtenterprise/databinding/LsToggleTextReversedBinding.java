/*
 * Binds an inflated ls_toggle_text_reversed layout: a LinearLayout root holding a text view and an
 * LsToggle. It uses the same two IDs as the ls_toggle_text binding, but types the text view as
 * AppCompatTextView. bind looks both up, then builds the binding; a missing one raises a
 * NullPointerException naming its ID.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle;

public final class LsToggleTextReversedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lsReversedToggleTextTextview;

  @NonNull
  public final LsToggle lsToggleTextToggle;

  private LsToggleTextReversedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView lsReversedToggleTextTextview,
      @NonNull LsToggle lsToggleTextToggle) {
    this.rootView = rootView;
    this.lsReversedToggleTextTextview = lsReversedToggleTextTextview;
    this.lsToggleTextToggle = lsToggleTextToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsToggleTextReversedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsToggleTextReversedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root instead of parent, so bind gets the view it
    // expects; a true attachToParent then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_toggle_text_reversed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsToggleTextReversedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go text view first, then toggle; whichever fails first leaves its ID in id, and the
    // code after the block reports that one only.
    missingId: {
      id = R.id.ls_reversed_toggle_text_textview;
      // Assignment casts the lookup result to AppCompatTextView, so any view under this ID must be
      // that type or a subclass, else ClassCastException is thrown before the null check.
      AppCompatTextView lsReversedToggleTextTextview = ViewBindings.findChildViewById(rootView, id);
      if (lsReversedToggleTextTextview == null) {
        break missingId;
      }

      id = R.id.ls_toggle_text_toggle;
      LsToggle lsToggleTextToggle = ViewBindings.findChildViewById(rootView, id);
      if (lsToggleTextToggle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both children are found; a root of another type
      // throws ClassCastException here.
      return new LsToggleTextReversedBinding((LinearLayout) rootView, lsReversedToggleTextTextview,
          lsToggleTextToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
