/*
 * Organisation variant of email verification: instead of userExist, it asks the API whether the
 * email is verified for a potential organisation id passed as an argument. On success it records
 * the terms flag and finishes the host activity with RESULT_OK. The inherited already-validated
 * shortcut is turned off, and resend goes to an organisation endpoint. The inherited onResume and
 * Next button still drive the checks, through the overridden makeGetUserExists.
 */
package com.zensarix.fragments.startup.verify;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zensarix.activities.R;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.CommonRsp;
import com.zensarix.retrofit.response.user.UserExistRsp;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgEmailVerificationFragment extends EmailVerificationFragment {

	public static final String EXTRA_POTENTIAL_ORG_ID = "potential_org_id";

	/**
	 * Read in onActivityCreated, before the first onResume check sends it as a string.
	 */
	private int potentialOrgId;
	@Inject
	Api api;
	/**
	 * Hides the parent's field of the same name: code in this class uses this one, while inherited
	 * code uses the parent's.
	 */
	@Inject
    PrefUserInfo prefUserInfo;
	TextView bResend;

	public static OrgEmailVerificationFragment getInstance(String email, int potentialOrgId) {
		OrgEmailVerificationFragment frag = new OrgEmailVerificationFragment();
		Bundle args = new Bundle(1);
		args.putString(EXTRA_VALUE, email);
		args.putInt(EXTRA_POTENTIAL_ORG_ID, potentialOrgId);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Parent setup runs first, injecting, reading the email and wiring the buttons; its
		// checkAlreadyVerified call lands in the empty override below.
		super.onActivityCreated(savedInstanceState);
		NetComponent.getInstance().inject(this);
		potentialOrgId = getArguments().getInt(EXTRA_POTENTIAL_ORG_ID);

		bResend = (TextView) getView().findViewById(R.id.bResend);
		bResend.setOnClickListener(v -> resend());
	}

	protected void checkAlreadyVerified() {
		//nothing
	}

	/**
	 * Unlike the parent, this shows no progress, and an unverified result toasts the prompt
	 * whatever userForced is.
	 */
	public void makeGetUserExists(final boolean userForced) {

		api.getOrgEmailVerified(prefUserInfo.getId(), Integer.toString(potentialOrgId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<UserExistRsp>() {
					@Override
					public void onCompleted() {
						lsActivity.hideProgress();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();

						String err = Api.getErrorString(ZensaRixApplication.getInstance(), e);
						Toast.makeText(ZensaRixApplication.getInstance(), err, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onNext(UserExistRsp userExistRsp) {
						if (!userExistRsp.emailValidated()) {
							Toast.makeText(lsActivity, getString(R.string.verify_email_message), Toast.LENGTH_LONG).show();
						} else {
							prefUserInfo.setTermCondition(lsActivity);
							updateUI(userForced);
						}
					}
				});
	}

	/**
	 * Ignores userForced and verified; in this class it is reached only after the API reported the
	 * email validated.
	 */
	public void updateUI(boolean userForced) {
		lsActivity.setResult(Activity.RESULT_OK);
		lsActivity.finish();
	}

	public void resend() {
		// Sends the logged-in user id, the organisation id as a string and the email; results are
		// toasted the same way as in the parent.
		ZensaRixApplication.getInstance().api.resendOrgEmailVerification(loginState.getUserId(), Integer.toString(potentialOrgId), email)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CommonRsp>() {

					@Override
					public void onCompleted() {
						lsActivity.hideProgress();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();

						String err = Api.getErrorString(ZensaRixApplication.getInstance(), e);
						Toast.makeText(ZensaRixApplication.getInstance(), err, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onNext(CommonRsp updateUserRsp) {
						Toast.makeText(ZensaRixApplication.getInstance(), getString(R.string.resent_email), Toast.LENGTH_LONG).show();
					}
				});
	}

}
