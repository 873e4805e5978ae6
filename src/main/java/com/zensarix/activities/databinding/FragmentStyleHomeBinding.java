/*
 * Binds the fragment_style_home layout, whose root is a ConstraintLayout, to typed fields for the
 * list container, an EpoxyRecyclerView and a floating action button. inflate builds the view tree
 * and passes the root to bind. bind checks for the two child views and throws, naming the first
 * one that is absent.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensarix.activities.R;

public final class FragmentStyleHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clStyleList is the same object as rootView and the value getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout clStyleList;

  @NonNull
  public final FloatingActionButton fabSwapDayNight;

  @NonNull
  public final EpoxyRecyclerView rvList;

  private FragmentStyleHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStyleList, @NonNull FloatingActionButton fabSwapDayNight,
      @NonNull EpoxyRecyclerView rvList) {
    this.rootView = rootView;
    this.clStyleList = clStyleList;
    this.fabSwapDayNight = fabSwapDayNight;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below. A null parent with
    // attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.fragment_style_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as clStyleList, so no lookup is made for it. A root of another type
      // throws ClassCastException before any child lookup runs.
      ConstraintLayout clStyleList = (ConstraintLayout) rootView;

      // id is set before each lookup so the code after the block can report which ID was not
      // found. For example, if the FAB exists but rv_list does not, the message names rv_list.
      id = R.id.fab_swap_day_night;
      FloatingActionButton fabSwapDayNight = ViewBindings.findChildViewById(rootView, id);
      if (fabSwapDayNight == null) {
        break missingId;
      }

      id = R.id.rv_list;
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentStyleHomeBinding((ConstraintLayout) rootView, clStyleList, fabSwapDayNight,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
