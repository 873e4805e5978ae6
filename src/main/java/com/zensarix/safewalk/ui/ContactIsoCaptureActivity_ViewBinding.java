/*
 * Looks up the action bar, the country code and name labels, the subtitle, the phone number input
 * and the submit button of a ContactIsoCaptureActivity layout and stores them on the activity. It
 * implements Unbinder directly instead of extending the toolbar binding, so unbind has no parent
 * step and only clears these six fields. No click handlers are attached here.
 */
package com.zensarix.safewalk.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.safewalk.SafeWalkActionBar;

public class ContactIsoCaptureActivity_ViewBinding implements Unbinder {
  private ContactIsoCaptureActivity target;

  public ContactIsoCaptureActivity_ViewBinding(ContactIsoCaptureActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.safeWalkActionBar, "field 'actionBar'", SafeWalkActionBar.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.countryCodeTextView, "field 'tvCountryCode'", TextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.countryNameTextView, "field 'tvCountryName'", TextView.class);
    // The subtitle id is taken from a different resource class than the other ids, yet it must
    // still be present in the same inflated view tree.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.dorralio.safetymap.R.id.subtitleTextView, "field 'tvSubTitle'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.bSubmit = Utils.findRequiredViewAsType(source, R.id.bSubmit, "field 'bSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ContactIsoCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvCountryCode = null;
    target.tvCountryName = null;
    target.tvSubTitle = null;
    target.etPhoneNumber = null;
    target.bSubmit = null;
  }
}
