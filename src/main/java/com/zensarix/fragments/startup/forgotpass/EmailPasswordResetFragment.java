/*
 * Email variant of the reset screen: it shows the email field and prefills it from the host
 * StartActivity when that activity holds an address. It accepts input only when the field
 * validates, copying the field's text into email for the shared request.
 */
package com.zensarix.fragments.startup.forgotpass;

import android.os.Bundle;

import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;

public class EmailPasswordResetFragment extends CommonPasswordResetFrag {

	public static final String TAG = "EmailPasswordResetFragment";

	public static EmailPasswordResetFragment getInstance() {
		return new EmailPasswordResetFragment();
	}

	public EmailPasswordResetFragment() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		vaPrimaryField.showNext();
		// The cast requires the host to be StartActivity; a null address leaves the field empty.
		if(((StartActivity)lsActivity).forgotPasswordEmail!=null){
			String autofillEmail = ((StartActivity)lsActivity).forgotPasswordEmail;
			etEmail.editText.setText(autofillEmail);
		}
	}

	@Override
	public boolean isValueSet() {
		if (!etEmail.isValid()) {
			etEmail.setErrorMessage();
			return false;
		}
		// Set only after validation passes, so an invalid attempt leaves email as it was.
		email = etEmail.getText();
		return true;
	}

	@Override
	protected String getSuccessMsg() {
		return lsActivity.getString(R.string.check_email);
	}

	@Override
	public String getScreenName() {
		return "Onboarding_resetPassword";
	}

}
