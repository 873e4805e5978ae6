/*
 * Phone variant of the reset screen: it keeps the phone field shown, swaps the prompt to phone
 * instructions, prefills the field from StartActivity's stored phone, and lets Submit proceed only
 * when the phone field validates.
 */
package com.zensarix.fragments.startup.forgotpass;

import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;

public class PhonePasswordResetFragment extends CommonPasswordResetFrag {

	public static final String TAG = "PhonePasswordResetFragment";

	public static PhonePasswordResetFragment getInstance() {
		return new PhonePasswordResetFragment();
	}

	public PhonePasswordResetFragment() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		tvAnonymously.setText(lsActivity.getString(R.string.password_reset_instructions_phone));
		if(((StartActivity)lsActivity).forgotPasswordPhone!=null){
			etPhone.updateView(((StartActivity)lsActivity).forgotPasswordPhone);
		}
	}

	@Override
	public boolean isValueSet() {
		if (!etPhone.isValid()) {
			etPhone.setErrorMessage();
			return false;
		}
		// Nothing is copied here; the shared request reads the number and ISO code straight from
		// etPhone.
		return true;
	}

	@Override
	protected String getSuccessMsg() {
		return lsActivity.getString(R.string.reset_password_phone_msg);
	}

	@Override
	public String getScreenName() {
		return "Onboarding_resetPassword";
	}

}
