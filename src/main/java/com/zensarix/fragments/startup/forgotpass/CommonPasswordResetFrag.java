/*
 * Drives a password reset screen shared by an email variant and a phone variant. It inflates one
 * layout holding both an email field and a phone field. On Submit it asks the subclass, through
 * isValueSet, whether the input is acceptable before sending the reset request. The request runs
 * on an I/O thread and reports on the main thread: on success it shows the subclass's
 * getSuccessMsg text and leaves the screen, and on failure it toasts the error message. The
 * pending subscription is kept so onDestroyView can cancel it, and a country picker result feeds a
 * new international code into the phone field.
 */
package com.zensarix.fragments.startup.forgotpass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.sub.CountriesActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.fragments.common.CommonTopBarFragment;
import com.zensarix.retrofit.response.CommonRsp;
import com.zensarix.utils.AlertUtils;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class CommonPasswordResetFrag extends CommonTopBarFragment {

	/**
	 * Switched by subclasses: the email variant calls showNext once, while the phone variant
	 * leaves the first child shown.
	 */
	ViewAnimator vaPrimaryField;
	ZensaRixEditText etEmail;
	ZensaRixEditTextPhone etPhone;
	TextView tvAnonymously;
	Button bSubmit;

	/**
	 * Filled by a subclass's isValueSet before the request is sent; makePasswordResetRequest reads
	 * it exactly as left there.
	 */
	protected String email;

	/**
	 * Held so onDestroyView can cancel a request that is still in flight.
	 */
	private Subscription resetSubscription;

	public CommonPasswordResetFrag() {
		/* Required empty public constructor */
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_password_reset, container, false);

		etEmail = (ZensaRixEditText) view.findViewById(R.id.ls_etEmail);
		etPhone = (ZensaRixEditTextPhone) view.findViewById(R.id.ls_etPhone);
		vaPrimaryField = (ViewAnimator) view.findViewById(R.id.vaPrimaryField);
		tvAnonymously = (TextView) view.findViewById(R.id.resetPassword_text_prompt);
		bSubmit = (Button) view.findViewById(com.dorralio.R.id.bSubmit);

		bSubmit.setOnClickListener(v -> submitClicked());

		return view;
	}

	@Override
	public void updateTopBar() {
		((ToolbarActivity) lsActivity).setToolbarTitle(lsActivity.getString(R.string.password_reset));
		((ToolbarActivity) lsActivity).setHomeAsEnabled(true);
	}

	public abstract boolean isValueSet();

	/**
	 * isValueSet both checks the input and, on bad input, shows the field's error; false means no
	 * keyboard change and no request.
	 */
	public void submitClicked() {
		//Hide keyboard if it was shown
		if (isValueSet()) {
			lsActivity.hideKeyboard();
			makePasswordResetRequest();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// country picker result
			case CountriesActivity.REQUEST_COUNTRY:
				// Only a RESULT_OK answer updates the phone field, so a cancelled picker leaves
				// the current code in place.
				if (resultCode == lsActivity.RESULT_OK) {
					String countryCode = data.getStringExtra("com.zensarix.activities.sub.CountriesActivity.phonecode");
					etPhone.setInternationalCode(countryCode);
				}
				break;
		}
	}

	public void makePasswordResetRequest() {

		((ZensaRixActivity) getActivity()).showProgress();
		// Sends the email along with the phone field's number text and its ISO code, both read
		// from etPhone, whichever variant is on screen.
		resetSubscription = ZensaRixApplication.getInstance().api.resetPassword(email, etPhone.getPhoneNumber().toString(),etPhone.getPhoneNumber().getIsoCode())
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
						lsActivity.hideProgress();
						AlertUtils.showToast(lsActivity, e.getMessage());
					}

					@Override
					public void onNext(CommonRsp commonRsp) {
						// The success item hides progress, shows the subclass's message, then goes
						// back so the previous screen shows.
						lsActivity.hideProgress();
						AlertUtils.showToast(lsActivity, getSuccessMsg());
						getActivity().onBackPressed();
					}
				});

	}

	@Override
	public void onDestroyView() {
		// Unsubscribing stops onCompleted and onError from arriving, so progress is hidden here
		// instead; the null check covers a view destroyed before any submit.
		if (resetSubscription != null && !resetSubscription.isUnsubscribed()) {
			resetSubscription.unsubscribe();
			lsActivity.hideProgress();
		}
		super.onDestroyView();
	}

	protected abstract String getSuccessMsg();

}
