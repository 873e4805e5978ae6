/*
 * Binds six views of a SafeRideOverlay's layout into its fields on construction and clears them
 * again on unbind, following ButterKnife's Unbinder contract. Every lookup is required, so a
 * missing id or a view of the wrong type throws at construction instead of leaving a null field.
 * unbind works only once; a second call throws IllegalStateException because the stored target has
 * already been cleared.
 */
package com.zensarix.view.custom.saferide;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.TypeFaceButton;

public class SafeRideOverlay_ViewBinding implements Unbinder {
  private SafeRideOverlay target;

  public SafeRideOverlay_ViewBinding(SafeRideOverlay target, View source) {
    this.target = target;

    target.etPickUp = Utils.findRequiredViewAsType(source, R.id.etPickUp, "field 'etPickUp'", EditText.class);
    target.etDropOff = Utils.findRequiredViewAsType(source, R.id.etDropOff, "field 'etDropOff'", EditText.class);
    target.textInputLayoutDropOff = Utils.findRequiredViewAsType(source, R.id.textInputLayoutDropOff, "field 'textInputLayoutDropOff'", TextInputLayout.class);
    target.textInputLayoutPickUp = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPickUp, "field 'textInputLayoutPickUp'", TextInputLayout.class);
    target.bRequestRide = Utils.findRequiredViewAsType(source, R.id.bRequestRide, "field 'bRequestRide'", TypeFaceButton.class);
    target.tvSafeRideHint = Utils.findRequiredViewAsType(source, R.id.tvSafeRideHint, "field 'tvSafeRideHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeRideOverlay target = this.target;
    // Copying target into a local before nulling the field lets the method mark the binding
    // finished and still clear the views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPickUp = null;
    target.etDropOff = null;
    target.textInputLayoutDropOff = null;
    target.textInputLayoutPickUp = null;
    target.bRequestRide = null;
    target.tvSafeRideHint = null;
  }
}
