/*
 * Extends the about-screen binding with test controls: a request-type radio group, four server
 * text fields and five buttons whose clicks go to the fragment's location handlers. The parent
 * constructor runs first and binds the inherited version, agency, terms and privacy views; then
 * this class binds its own. Each class keeps its own private target. unbind() clears the subclass
 * fields and listeners, then calls super.unbind() to clear the parent's, and either check throws
 * IllegalStateException on a second call.
 */
package com.zensarix.fragments.help;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class AboutAppTestFragment_ViewBinding extends AboutAppChildFragment_ViewBinding {
  private AboutAppTestFragment target;

  private View bMapLocationsView;

  private View bViewLocationsView;

  private View bClearLocationsView;

  private View bSendLocationsView;

  private View bRequestLocationView;

  public AboutAppTestFragment_ViewBinding(final AboutAppTestFragment target, View source) {
    // Java requires this call first, so a missing inherited view stops construction before any
    // test control is looked up.
    super(target, source);

    // Separate from the parent's private target of the same name; both point at the same fragment.
    this.target = target;

    View view;
    target.rgRequestType = Utils.findRequiredViewAsType(source, R.id.rgRequestType, "field 'rgRequestType'", RadioGroup.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
    target.tvServerVersion = Utils.findRequiredViewAsType(source, R.id.tvServerVersion, "field 'tvServerVersion'", TextView.class);
    target.tvTitleServer = Utils.findRequiredViewAsType(source, R.id.tvTitleServer, "field 'tvTitleServer'", TextView.class);
    target.tvTitleServerVersion = Utils.findRequiredViewAsType(source, R.id.tvTitleServerVersion, "field 'tvTitleServerVersion'", TextView.class);
    // Buttons are bound for clicks only, so the fragment holds no field for them; the view is
    // stored here only to remove its listener later.
    view = Utils.findRequiredView(source, R.id.bMapLocations, "method 'onMapLocations'");
    bMapLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMapLocations(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bViewLocations, "method 'onViewLocations'");
    bViewLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewLocations(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bClearLocations, "method 'onClearLocations'");
    bClearLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearLocations(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bSendLocations, "method 'onSendLocations'");
    bSendLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendLocations(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bRequestLocation, "method 'onRequestLocation'");
    bRequestLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRequestLocation(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind() fails at the null check above instead
    // of touching the views again.
    this.target = null;

    target.rgRequestType = null;
    target.tvServer = null;
    target.tvServerVersion = null;
    target.tvTitleServer = null;
    target.tvTitleServerVersion = null;

    bMapLocationsView.setOnClickListener(null);
    bMapLocationsView = null;
    bViewLocationsView.setOnClickListener(null);
    bViewLocationsView = null;
    bClearLocationsView.setOnClickListener(null);
    bClearLocationsView = null;
    bSendLocationsView.setOnClickListener(null);
    bSendLocationsView = null;
    bRequestLocationView.setOnClickListener(null);
    bRequestLocationView = null;

    // Runs last so the parent's own target is still set when it checks. Calling it alone would
    // leave the test controls bound.
    super.unbind();
  }
}
