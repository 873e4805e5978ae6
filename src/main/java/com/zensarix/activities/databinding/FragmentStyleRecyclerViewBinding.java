/*
 * Binds the fragment_style_recycler_view layout, a ConstraintLayout root holding one
 * EpoxyRecyclerView, to typed fields. inflate creates the tree and passes its root to bind, which
 * looks up the list and throws if it is absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zensarix.activities.R;

public final class FragmentStyleRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clStyleList;

  @NonNull
  public final EpoxyRecyclerView rvList;

  private FragmentStyleRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStyleList, @NonNull EpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.clStyleList = clStyleList;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the root. The optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_style_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleRecyclerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the list lookup.
      ConstraintLayout clStyleList = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentStyleRecyclerViewBinding((ConstraintLayout) rootView, clStyleList, rvList);
    }
    // Reached only through the break, with id still holding rv_list, the single lookup in this
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
