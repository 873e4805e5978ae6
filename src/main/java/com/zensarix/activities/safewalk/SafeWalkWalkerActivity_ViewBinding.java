/*
 * Wires a SafeWalkWalkerActivity to its layout. Each view is found in the source root and cast to
 * the field's type, and a missing or wrongly typed view fails with an exception naming the field.
 * Two views also get debounced click listeners that call back into the activity. Their views are
 * kept here so unbind can detach the listeners. Unbind nulls every field and listener and may run
 * only once per binding.
 */
package com.zensarix.activities.safewalk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.safewalk.NotifyContactsPopupView;
import com.zensarix.view.custom.safewalk.SafeWalkActionBar;
import com.zensarix.view.custom.safewalk.SafeWalkDashboardView;
import com.zensarix.view.custom.safewalk.overlay.fabs.CenterLocationFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealDestinationFAB;

public class SafeWalkWalkerActivity_ViewBinding implements Unbinder {
  private SafeWalkWalkerActivity target;

  /**
   * Kept only so unbind can remove the click listener installed here; the activity's own
   * recenterWidget field is nulled separately.
   */
  private View recenterWidgetView;

  private View bellButtonView;

  public SafeWalkWalkerActivity_ViewBinding(final SafeWalkWalkerActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.safeWalkActionBar, "field 'actionBar'", SafeWalkActionBar.class);
    target.destinationWidget = Utils.findRequiredViewAsType(source, R.id.destinationWidget, "field 'destinationWidget'", RevealDestinationFAB.class);
    target.contactWidget = Utils.findRequiredViewAsType(source, R.id.contactsWidget, "field 'contactWidget'", RevealContactFAB.class);
    target.chatWidget = Utils.findRequiredViewAsType(source, R.id.chatWidget, "field 'chatWidget'", RevealChatFAB.class);
    target.destinationPrompt = Utils.findRequiredView(source, R.id.destinationPrompt, "field 'destinationPrompt'");
    target.notifyContactsPopupView = Utils.findRequiredViewAsType(source, R.id.notifyContactsPopupView, "field 'notifyContactsPopupView'", NotifyContactsPopupView.class);
    // The same view is both a field and a click target, so it is found once as a plain View and
    // then cast, keeping the untyped handle for the listener.
    view = Utils.findRequiredView(source, R.id.recenterWidget, "field 'recenterWidget' and method 'recenterMap'");
    target.recenterWidget = Utils.castView(view, R.id.recenterWidget, "field 'recenterWidget'", CenterLocationFAB.class);
    recenterWidgetView = view;
    // The debouncing listener drops repeat clicks until the main thread has re-enabled it, so a
    // quick double tap runs recenterMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recenterMap();
      }
    });
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dashboardView, "field 'dashboardView'", SafeWalkDashboardView.class);
    // The bell has no field on the activity; it is looked up only to attach onAlertBellClicked,
    // which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.bellButton, "method 'onAlertBellClicked'");
    bellButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlertBellClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SafeWalkWalkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.destinationWidget = null;
    target.contactWidget = null;
    target.chatWidget = null;
    target.destinationPrompt = null;
    target.notifyContactsPopupView = null;
    target.recenterWidget = null;
    target.dashboardView = null;

    recenterWidgetView.setOnClickListener(null);
    recenterWidgetView = null;
    bellButtonView.setOnClickListener(null);
    bellButtonView = null;
  }
}
