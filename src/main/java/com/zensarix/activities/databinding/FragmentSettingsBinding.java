/*
 * Binds fragment_settings: a ConstraintLayout root with an Epoxy list and an Ls8Toolbar, both
 * required. Both inflate overloads end in bind, which finds rv_list first and then toolbar. bind
 * returns a binding holding both, or throws naming the first missing ID.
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
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final Ls8Toolbar toolbar;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvList, @NonNull Ls8Toolbar toolbar) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its ID and breaks out of this block, so construction is skipped and
    // only that first ID is reported.
    missingId: {
      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (rvList == null) {
        id = R.id.rv_list;
        break missingId;
      }

      // Checked after rv_list, so when both are absent only rv_list appears in the exception.
      Ls8Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, rvList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
