/*
 * Checks whether the user's email is verified and moves on once it is. The email arrives as an
 * argument. Each onResume and each Next tap ask the server through userExist, store the first
 * Verified entry and feed it to updateUI. updateUI replaces this screen with UserInfoFragment when
 * the server entry or the stored login state counts as validated. Only a user-initiated check
 * shows the unverified dialog; injection in onActivityCreated precedes the first onResume check in
 * the fragment lifecycle.
 */
package com.zensarix.fragments.startup.verify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.databinding.FragVerifyEmailBinding;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.fragments.startup.UserInfoFragment;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.user.UpdateUserRsp;
import com.zensarix.retrofit.response.user.UserExistRsp;
import com.zensarix.utils.Utils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmailVerificationFragment extends CommonVerificationFragment {
	public static final String EXTRA_VALUE = "com.zensarix.activities.verfityactivity.value";

	/**
	 * True only until the first onResume, whose check runs without showing a progress indicator.
	 */
	boolean firstload = true;

	@Inject
    LoginState loginState;
	@Inject
    PrefUserInfo prefUserInfo;
	private FragVerifyEmailBinding binding;

	/**
	 * The email travels in the arguments bundle and is read back in onActivityCreated.
	 */
	public static EmailVerificationFragment getInstance(String email) {
		EmailVerificationFragment frag = new EmailVerificationFragment();
		Bundle args = new Bundle(1);
		args.putString(EXTRA_VALUE, email);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragVerifyEmailBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public String getScreenName() {
		return "Onboarding_verifyEmail";
	}

	@Override
	public void onResume() {
		super.onResume();
		makeGetUserExists(false);
		firstload = false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Injection must precede checkAlreadyVerified and the first onResume, both of which read
		// loginState.
		NetComponent.getInstance().inject(this);

		View root = getView();

		root.findViewById(R.id.bOnNext).setOnClickListener(this::onNext);
		root.findViewById(R.id.bResend).setOnClickListener(v -> resend());

		email = getArguments().getString(EXTRA_VALUE);

		((ToolbarActivity) lsActivity).setToolbarTitle(getString(R.string.verify_email_title));

		// Skips waiting on the server when the stored login state already says validated.
		checkAlreadyVerified();
	}

	protected void checkAlreadyVerified() {
		if (loginState.isValidated()) {
			updateUI(false);
		}
	}

	/**
	 * userForced is true from the Next button and false from onResume. Example: with verified null
	 * and loginState not validated, false does nothing while true shows the dialog.
	 */
	public void updateUI(boolean userForced) {
		if ((verified != null && verified.isEmailValidated()) || loginState.isValidated()) {
            // The composite flag is false when no server entry is known, for example when
            // validation came only from loginState.
            boolean isComposite = verified != null && verified.isComposite();
            loginState.setValidated(true, isComposite);
            lsActivity.replaceFragment(UserInfoFragment.getInstance(isComposite), false);
        } else if (userForced) {
			showEmailSentDialog();
		}
	}

	@Override
	public void updateTopBar() {
		((ToolbarActivity) lsActivity).setToolbarTitle(getString(R.string.verify_email_title));
		((ToolbarActivity) lsActivity).setHomeAsEnabled(true);
	}

	protected void showEmailSentDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getActivity().getString(R.string.on_next_unverified_email_popup_title));
		builder.setMessage(getActivity().getString(R.string.email_verify_popup_msg));
		builder.setPositiveButton(getString(com.dorralio.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void onNext(View v) {
		makeGetUserExists(true);
	}

	public void resend() {
		// Tracks the tap, then asks the server to resend to the stored email for the logged-in
		// user id, toasting either success or the text from Api.getErrorString.
		Utils.trackEvent(tracker, "ui", "resendEmail");
		ZensaRixApplication.getInstance().api.resendVerificationEmail(loginState.getUserId(), email)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<UpdateUserRsp>() {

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
					public void onNext(UpdateUserRsp updateUserRsp) {
						Toast.makeText(ZensaRixApplication.getInstance(), getString(R.string.resent_email), Toast.LENGTH_LONG).show();
					}
				});
	}

	public void makeGetUserExists(final boolean userForced) {
		// Progress is shown on every call after the first, and onCompleted or onError hides it.
		if (!firstload) {
			lsActivity.showProgress();
		}

		String phoneStr = null;
		// The phone is sent as null when it is unset.
		if (phone != null) {
			phoneStr = phone.toString();
		}

		ZensaRixApplication.getInstance().api.userExist(email, phoneStr)
				.subscribe(new Observer<UserExistRsp>() {
					@Override
					public void onCompleted() {
						lsActivity.hideProgress();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						lsActivity.hideProgress();

						String err = Api.getErrorString(ZensaRixApplication.getInstance(), e);
						Toast.makeText(ZensaRixApplication.getInstance(), err, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onNext(UserExistRsp userExistRsp) {
                        // An empty list clears verified, leaving updateUI to rely on loginState
                        // alone; otherwise only the first entry is used and its flags are stored
                        // in prefUserInfo.
                        if(userExistRsp.verifiedList.size() == 0){
                       		verified = null;
						}else{
							verified = userExistRsp.verifiedList.get(0);

							prefUserInfo.setEmailVerified(getActivity(), verified.isEmailValidated());
							prefUserInfo.setPhoneNumberVerified(getActivity(), verified.isEmailValidated());
						}
                        updateUI(userForced);
					}
				});
	}

}
