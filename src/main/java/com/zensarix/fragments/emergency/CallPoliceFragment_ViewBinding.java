/*
 * Binds the emergency list and the tracking banner of a CallPoliceFragment from its root view,
 * sends taps on the banner to stopTracking(), and undoes all of it in unbind(). If a required view
 * is missing, construction fails and the error carries the description string. A second unbind()
 * throws IllegalStateException.
 */
package com.zensarix.fragments.emergency;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class CallPoliceFragment_ViewBinding implements Unbinder {
  private CallPoliceFragment target;

  private View rvTrackingIsOnView;

  public CallPoliceFragment_ViewBinding(final CallPoliceFragment target, View source) {
    this.target = target;

    View view;
    target.mLvEmergency = Utils.findRequiredViewAsType(source, R.id.lvEmergency, "field 'mLvEmergency'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rvTrackingIsOn, "field 'rvTrackingIsOn' and method 'stopTracking'");
    target.rvTrackingIsOn = Utils.castView(view, R.id.rvTrackingIsOn, "field 'rvTrackingIsOn'", RelativeLayout.class);
    // Kept so unbind() can detach the click listener after the fragment's field is cleared.
    rvTrackingIsOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stopTracking();
      }
    });
  }

  @Override
  public void unbind() {
    CallPoliceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvEmergency = null;
    target.rvTrackingIsOn = null;

    rvTrackingIsOnView.setOnClickListener(null);
    rvTrackingIsOnView = null;
  }
}
