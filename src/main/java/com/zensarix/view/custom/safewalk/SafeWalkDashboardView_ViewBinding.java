/*
 * Binds the time and distance values, their subtitles and the time container into a
 * SafeWalkDashboardView, and sends taps on the time value to onEtaClicked() through a debouncing
 * listener. The tapped view is held in timeValueView so that unbind can remove its listener after
 * nulling every bound field; calling unbind twice throws IllegalStateException.
 */
package com.zensarix.view.custom.safewalk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class SafeWalkDashboardView_ViewBinding implements Unbinder {
  private SafeWalkDashboardView target;

  private View timeValueView;

  public SafeWalkDashboardView_ViewBinding(final SafeWalkDashboardView target, View source) {
    this.target = target;

    View view;
    // The time value is looked up once and reused for the cast, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.timeValueTextView, "field 'timeValue' and method 'onEtaClicked'");
    target.timeValue = Utils.castView(view, R.id.timeValueTextView, "field 'timeValue'", TextView.class);
    timeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtaClicked();
      }
    });
    target.timeSubtitle = Utils.findRequiredViewAsType(source, R.id.timeSubtitleTextView, "field 'timeSubtitle'", TextView.class);
    target.distanceValue = Utils.findRequiredViewAsType(source, R.id.distanceValueTextView, "field 'distanceValue'", TextView.class);
    target.distanceSubtitle = Utils.findRequiredViewAsType(source, R.id.distanceSubtitleTextView, "field 'distanceSubtitle'", TextView.class);
    target.timeViewContainer = Utils.findRequiredViewAsType(source, R.id.timeViewContainer, "field 'timeViewContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SafeWalkDashboardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeValue = null;
    target.timeSubtitle = null;
    target.distanceValue = null;
    target.distanceSubtitle = null;
    target.timeViewContainer = null;

    // The listener captures the final target parameter, so without removing it, taps after unbind
    // would still reach onEtaClicked.
    timeValueView.setOnClickListener(null);
    timeValueView = null;
  }
}
