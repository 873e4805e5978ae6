/*
 * Stores the app bar, the tip grid and the page title of a TipSelectActivity layout on the
 * activity, with no click handling, and clears them in unbind, which throws if called a second
 * time.
 */
package com.zensarix.tip;

import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class TipSelectActivity_ViewBinding implements Unbinder {
  private TipSelectActivity target;

  public TipSelectActivity_ViewBinding(TipSelectActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // tipRecyclerView is filled from the incident_report_grid id, so that id, not a tip-named one,
    // has to stay in this layout.
    target.tipRecyclerView = Utils.findRequiredViewAsType(source, R.id.incident_report_grid, "field 'tipRecyclerView'", RecyclerView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TipSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.tipRecyclerView = null;
    target.tvPageTitle = null;
  }
}
