/*
 * Binds the activity_tip_select layout: a CoordinatorLayout root with an AppBarLayout, a
 * RecyclerView under incident_report_grid, a TextView title, and an included action bar exposed as
 * its own CustomActionBarBinding. bind resolves the four ids in a fixed order and wraps the action
 * bar view in the nested binding before moving on. It throws for the first id not found.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensarix.activities.R;

public final class ActivityTipSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView incidentReportGrid;

  /**
   * Holds a nested binding rather than a View, so callers reach the action bar's children through
   * it instead of through this class.
   */
  @NonNull
  public final CustomActionBarBinding tipActionBar;

  @NonNull
  public final TextView tvPageTitle;

  private ActivityTipSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView incidentReportGrid,
      @NonNull CustomActionBarBinding tipActionBar, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.incidentReportGrid = incidentReportGrid;
    this.tipActionBar = tipActionBar;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tip_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.incident_report_grid;
      RecyclerView incidentReportGrid = ViewBindings.findChildViewById(rootView, id);
      if (incidentReportGrid == null) {
        break missingId;
      }

      id = R.id.tip_action_bar;
      // Found as a plain View and handed to CustomActionBarBinding.bind, which takes it as that
      // binding's root.
      View tipActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tipActionBar == null) {
        break missingId;
      }
      // The nested bind runs before tvPageTitle is looked up, so anything it throws surfaces even
      // if the title is also absent.
      CustomActionBarBinding binding_tipActionBar = CustomActionBarBinding.bind(tipActionBar);

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. The root must be a CoordinatorLayout or the
      // cast throws ClassCastException.
      return new ActivityTipSelectBinding((CoordinatorLayout) rootView, appBarLayout,
          incidentReportGrid, binding_tipActionBar, tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
