/*
 * Looks up five required views in the inflated layout, stores them in the inbox fragment's fields,
 * and clears those fields when unbind is called. Each lookup throws an exception naming the field
 * if the id is missing or the view has another type. Binding therefore needs a layout that
 * contains all five views.
 */
package com.zensarix.fragments.inbox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rvMessages, "field 'rvMessages'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noMessagesView = Utils.findRequiredViewAsType(source, R.id.noMessagesView, "field 'noMessagesView'", LinearLayout.class);
    target.tvNoMessageSubtitle = Utils.findRequiredViewAsType(source, R.id.tvNoMessageSubtitle, "field 'tvNoMessageSubtitle'", TextView.class);
    target.tvNoMessageTitle = Utils.findRequiredViewAsType(source, R.id.tvNoMessageTitle, "field 'tvNoMessageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessages = null;
    target.swipeRefreshLayout = null;
    target.noMessagesView = null;
    target.tvNoMessageSubtitle = null;
    target.tvNoMessageTitle = null;
  }
}
