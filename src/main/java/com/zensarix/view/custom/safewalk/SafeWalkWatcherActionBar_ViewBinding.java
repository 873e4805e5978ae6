/*
 * Binds the required destination text view into the action bar's title field and clears it again
 * on unbind.
 */
package com.zensarix.view.custom.safewalk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class SafeWalkWatcherActionBar_ViewBinding implements Unbinder {
  private SafeWalkWatcherActionBar target;

  public SafeWalkWatcherActionBar_ViewBinding(SafeWalkWatcherActionBar target, View source) {
    this.target = target;

    // The field is named title, but the view it reads has the id destinationTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeWalkWatcherActionBar target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
