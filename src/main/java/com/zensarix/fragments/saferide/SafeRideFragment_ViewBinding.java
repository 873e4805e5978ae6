/*
 * Binds the intro container and overlay views into the safe-ride fragment, and wires the
 * request-ride button so that a click calls enterWalk. The fragment has no field for that button,
 * so this binding keeps the button itself and removes its listener in unbind.
 */
package com.zensarix.fragments.saferide;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.saferide.SafeRideOverlay;

public class SafeRideFragment_ViewBinding implements Unbinder {
  private SafeRideFragment target;

  private View view2131296330;

  public SafeRideFragment_ViewBinding(final SafeRideFragment target, View source) {
    this.target = target;

    View view;
    target.flIntroContainer = Utils.findRequiredViewAsType(source, R.id.flIntroContainer, "field 'flIntroContainer'", FrameLayout.class);
    target.srOverlay = Utils.findRequiredViewAsType(source, R.id.srOverlay, "field 'srOverlay'", SafeRideOverlay.class);
    view = Utils.findRequiredView(source, R.id.bRequestRide, "method 'enterWalk'");
    view2131296330 = view;
    // The debouncing listener ignores repeat clicks that arrive before clicks are re-enabled. The
    // anonymous class captures target, so the button keeps the fragment reachable until unbind
    // detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterWalk();
      }
    });
  }

  @Override
  public void unbind() {
    SafeRideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.flIntroContainer = null;
    target.srOverlay = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
