/*
 * Stores the list view and title text of a SubscriptionListActivity layout on the activity, with
 * no click handlers, and unbind nulls both before letting the parent binding release its own
 * views. A missing id fails the constructor, and a second unbind throws.
 */
package com.zensarix.organization.subscription;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity_ViewBinding;

public class SubscriptionListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SubscriptionListActivity target;

  public SubscriptionListActivity_ViewBinding(SubscriptionListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvOrganizations = Utils.findRequiredViewAsType(source, R.id.rvOrganizations, "field 'rvOrganizations'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what lets the check above catch a repeated call.
    this.target = null;

    target.rvOrganizations = null;
    target.tvTitle = null;

    super.unbind();
  }
}
