/*
 * Looks up the required arc loader and initials text for a WatcherWaitingView and nulls both on
 * unbind, which may run only once before it throws IllegalStateException.
 */
package com.zensarix.view.custom.safewalk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.simplearcloader.SimpleArcLoader;
import com.zensarix.activities.R;

public class WatcherWaitingView_ViewBinding implements Unbinder {
  private WatcherWaitingView target;

  public WatcherWaitingView_ViewBinding(WatcherWaitingView target, View source) {
    this.target = target;

    // The view under id loader must be a SimpleArcLoader, or the typed lookup throws.
    target.simpleArcLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'simpleArcLoader'", SimpleArcLoader.class);
    target.tvInitials = Utils.findRequiredViewAsType(source, R.id.tvInitials, "field 'tvInitials'", TextView.class);
  }

  @Override
  public void unbind() {
    WatcherWaitingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleArcLoader = null;
    target.tvInitials = null;
  }
}
