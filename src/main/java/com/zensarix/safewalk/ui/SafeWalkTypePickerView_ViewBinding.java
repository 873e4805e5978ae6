/*
 * Binds the trip type picker view: the ETA text and label are stored on the target, and each of
 * the minus and plus minute controls, the walk and drive icons and the action button forwards its
 * click to a matching handler on the target. The views carrying listeners are also kept here so
 * unbind can detach every listener it attached. unbind nulls the target's stored fields, then
 * removes the listeners, and may run only once.
 */
package com.zensarix.safewalk.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.TintableImageView;

public class SafeWalkTypePickerView_ViewBinding implements Unbinder {
  private SafeWalkTypePickerView target;

  /**
   * Each field holds the exact view a listener was set on, because the add-minute control has no
   * field on the target and the others become unreachable there once unbind nulls them.
   */
  private View tvRemoveMinuteView;
  private View ivWalkView;
  private View ivDriveView;
  private View bActionView;
  private View tvAddMinuteView;

  public SafeWalkTypePickerView_ViewBinding(final SafeWalkTypePickerView target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup, so each result is copied into its own field
    // before the next lookup reassigns it.
    View view;
    target.tvEta = Utils.findRequiredViewAsType(source, R.id.tvEta, "field 'tvEta'", TextView.class);
    target.tvEtaLabel = Utils.findRequiredViewAsType(source, R.id.tvEtaLabel, "field 'tvEtaLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRemoveMinute, "field 'tvRemoveMinute' and method 'onRemoveMinute'");
    target.tvRemoveMinute = Utils.castView(view, R.id.tvRemoveMinute, "field 'tvRemoveMinute'", TextView.class);
    tvRemoveMinuteView = view;
    // The debouncing listener filters repeat clicks that arrive before the previous one has been
    // handled, so near-simultaneous taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveMinute();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWalk, "field 'ivWalk' and method 'onWalkSelected'");
    target.ivWalk = Utils.castView(view, R.id.ivWalk, "field 'ivWalk'", TintableImageView.class);
    ivWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalkSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDrive, "field 'ivDrive' and method 'onDriveSelected'");
    target.ivDrive = Utils.castView(view, R.id.ivDrive, "field 'ivDrive'", TintableImageView.class);
    ivDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.bAction, "field 'bAction' and method 'onActionClick'");
    target.bAction = Utils.castView(view, R.id.bAction, "field 'bAction'", TextView.class);
    bActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    // Only a listener is bound for tvAddMinute and the target gets no field for it, which is why
    // unbind nulls six target fields but detaches five listeners.
    view = Utils.findRequiredView(source, R.id.tvAddMinute, "method 'onAddMinute'");
    tvAddMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMinute();
      }
    });
  }

  @Override
  public void unbind() {
    SafeWalkTypePickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEta = null;
    target.tvEtaLabel = null;
    target.tvRemoveMinute = null;
    target.ivWalk = null;
    target.ivDrive = null;
    target.bAction = null;

    // Listeners are removed through the saved views because the target's matching fields are
    // already null at this point.
    tvRemoveMinuteView.setOnClickListener(null);
    tvRemoveMinuteView = null;
    ivWalkView.setOnClickListener(null);
    ivWalkView = null;
    ivDriveView.setOnClickListener(null);
    ivDriveView = null;
    bActionView.setOnClickListener(null);
    bActionView = null;
    tvAddMinuteView.setOnClickListener(null);
    tvAddMinuteView = null;
  }
}
