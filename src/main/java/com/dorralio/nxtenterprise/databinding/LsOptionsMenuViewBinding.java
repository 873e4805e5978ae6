/*
 * Wraps an inflated ls_options_menu_view layout and keeps typed references to its ConstraintLayout
 * root, its title text view and its RecyclerView. Both inflate overloads lead into bind. bind
 * resolves each required child by ID and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView;

public final class LsOptionsMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lsOptionMenuViewBackground;

  @NonNull
  public final LsTextView optionsMenuTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private LsOptionsMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lsOptionMenuViewBackground, @NonNull LsTextView optionsMenuTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lsOptionMenuViewBackground = lsOptionMenuViewBackground;
    this.optionsMenuTitle = optionsMenuTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsOptionsMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsOptionsMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than parent, so bind
    // receives the right view while parent still supplies layout params; attaching is then done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ls_options_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsOptionsMenuViewBinding bind(@NonNull View rootView) {
    // The background field is the root itself, so it comes from a cast rather than a lookup; a
    // root of another type throws ClassCastException here, before any child is checked.
    ConstraintLayout lsOptionMenuViewBackground = (ConstraintLayout) rootView;

    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view; if options_menu_title is absent, recycler_view is never searched.
    missingId: {
      id = R.id.options_menu_title;
      LsTextView optionsMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenuTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LsOptionsMenuViewBinding((ConstraintLayout) rootView,
          lsOptionMenuViewBackground, optionsMenuTitle, recyclerView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
