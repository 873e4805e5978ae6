/*
 * Binds a SafeWalkWatcherActivity's dashboard, action bar, contact and chat widgets and waiting
 * screen from the source root, and each must exist with the declared type. The recenter widget is
 * both stored and given a debounced click listener that calls recenterMap. Unbind may run only
 * once; it nulls the activity fields and then detaches that listener.
 */
package com.zensarix.activities.safewalk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.safewalk.SafeWalkDashboardView;
import com.zensarix.view.custom.safewalk.SafeWalkWatcherActionBar;
import com.zensarix.view.custom.safewalk.WatcherWaitingView;
import com.zensarix.view.custom.safewalk.overlay.fabs.CenterLocationFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;

public class SafeWalkWatcherActivity_ViewBinding implements Unbinder {
  private SafeWalkWatcherActivity target;

  /**
   * Untyped handle to the recenter view, held only so unbind can clear its listener after the
   * activity field is nulled.
   */
  private View recenterWidgetView;

  public SafeWalkWatcherActivity_ViewBinding(final SafeWalkWatcherActivity target, View source) {
    this.target = target;

    View view;
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboardView, "field 'dashboardView'", SafeWalkDashboardView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.safeWalkActionBar, "field 'actionBar'", SafeWalkWatcherActionBar.class);
    target.contactsWidget = Utils.findRequiredViewAsType(source, R.id.contactsWidget, "field 'contactsWidget'", RevealContactFAB.class);
    target.chatWidget = Utils.findRequiredViewAsType(source, R.id.chatWidget, "field 'chatWidget'", RevealChatFAB.class);
    // The waitingView field is bound to the waitingScreen id. The names differ, so renaming either
    // side must keep this pairing.
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waitingScreen, "field 'waitingView'", WatcherWaitingView.class);
    view = Utils.findRequiredView(source, R.id.recenterWidget, "field 'recenterWidget' and method 'recenterMap'");
    target.recenterWidget = Utils.castView(view, R.id.recenterWidget, "field 'recenterWidget'", CenterLocationFAB.class);
    recenterWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recenterMap();
      }
    });
  }

  @Override
  public void unbind() {
    SafeWalkWatcherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardView = null;
    target.actionBar = null;
    target.contactsWidget = null;
    target.chatWidget = null;
    target.waitingView = null;
    target.recenterWidget = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    recenterWidgetView.setOnClickListener(null);
    recenterWidgetView = null;
  }
}
