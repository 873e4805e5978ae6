/*
 * Wires the two start buttons of the safe-walk home screen to the fragment, one calling
 * onStartSafeWalk and the other onStartSafeWatch. Neither button is stored on the fragment, so
 * each view is kept here and its listener is removed in unbind.
 */
package com.zensarix.fragments.safewalk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class SafeWalkHomeFragment_ViewBinding implements Unbinder {
  private SafeWalkHomeFragment target;

  private View view2131296861;

  private View view2131296862;

  public SafeWalkHomeFragment_ViewBinding(final SafeWalkHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startSafeWalkButton, "method 'onStartSafeWalk'");
    view2131296861 = view;
    // Each listener holds target, so the view keeps the fragment reachable until unbind sets the
    // listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartSafeWalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.startSafeWatchButton, "method 'onStartSafeWatch'");
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartSafeWatch();
      }
    });
  }

  @Override
  public void unbind() {
    SafeWalkHomeFragment target = this.target;
    // A repeated unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
  }
}
