/*
 * Binds the home-actions RecyclerView from the given root into the main fragment's field, and
 * clears it again in unbind. The lookup throws if the id is missing or the view is not a
 * RecyclerView.
 */
package com.zensarix.fragments.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class ZensaRixMainFragment_ViewBinding implements Unbinder {
  private ZensaRixMainFragment target;

  public ZensaRixMainFragment_ViewBinding(ZensaRixMainFragment target, View source) {
    this.target = target;

    target.gvHomeActions = Utils.findRequiredViewAsType(source, R.id.gvHomeActions, "field 'gvHomeActions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZensaRixMainFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHomeActions = null;
  }
}
