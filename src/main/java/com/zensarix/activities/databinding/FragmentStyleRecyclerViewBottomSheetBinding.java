/*
 * Binds the fragment_style_recycler_view_bottom_sheet layout, rooted at a CoordinatorLayout, to
 * typed fields for a NestedScrollView, a ConstraintLayout, an EpoxyRecyclerView and a TextView.
 * inflate builds the tree and hands the root to bind. bind finds the four children by ID in a
 * fixed order and throws, naming the first one missing. Unlike the other list screens, clStyleList
 * here is a descendant found by ID, not the root.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zensarix.activities.R;

public final class FragmentStyleRecyclerViewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * Found by the cl_style_list ID, so this is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clStyleList;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvExample;

  private FragmentStyleRecyclerViewBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull ConstraintLayout clStyleList,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvExample) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clStyleList = clStyleList;
    this.rvList = rvList;
    this.tvExample = tvExample;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleRecyclerViewBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleRecyclerViewBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. Attaching is left to the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_style_recycler_view_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleRecyclerViewBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // bottom_sheet is checked first, so if both it and tv_example are absent, the message names
      // bottom_sheet.
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_style_list;
      ConstraintLayout clStyleList = ViewBindings.findChildViewById(rootView, id);
      if (clStyleList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only once every child was found.
      return new FragmentStyleRecyclerViewBottomSheetBinding((CoordinatorLayout) rootView,
          bottomSheet, clStyleList, rvList, tvExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
