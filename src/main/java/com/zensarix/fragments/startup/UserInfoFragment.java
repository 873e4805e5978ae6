/*
 * Runs the onboarding step where a signed-in user confirms first and last name and sets a
 * password, then moves on to cartel selection and finally the home screen. Once its activity
 * exists, the fragment gets its dependencies through NetComponent and loads the current user from
 * the API to prefill the name fields. If the first name is already set and the login is not
 * composite, it jumps straight to CartelSelectActivity. Submitting sends the names and the
 * password, passed through UtilFunctions.createSHA512, with updateUser; on success the user is
 * saved, the login status advanced, and an optional fingerprint dialog shown before cartel
 * selection. Both routes into cartel selection share CARTEL_REQUEST_CODE, and only an OK result
 * from it opens Ls8HomeActivity and closes the host.
 */
package com.zensarix.fragments.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.databinding.FragUserInfoBinding;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.utils.UtilFunctions;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.fragments.user.ProfileView;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.CartelSelectActivity;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.reactive.TextUtils;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.user.UpdateUserRsp;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.zensarix.utils.FingerprintUtils;
import com.zensarix.utils.PermissionHelper;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.User;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoFragment extends CommonFragment {
    private static final String TAG = "UserInfoFragment";
    /**
     * Argument key that getInstance writes and onActivityCreated reads back into isComposite.
     */
    public static final String EXTRA_FETCH_USER = "com.zensarix.fragments.startup.fetchuser";
    private FragUserInfoBinding binding;
    ProfileView profileView;
    private boolean isComposite = false;

    @Inject
    Api api;

    @Inject
    LoginState loginState;

    @Inject
    PrefUserInfo prefUserInfo;

    public UserInfoFragment() {
    }

    /**
     * Factory that stores the flag in the arguments bundle; onActivityCreated reads it through
     * getArguments(), so a fragment built any other way has no arguments to read.
     */
    public static UserInfoFragment getInstance(boolean isComposite) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle(1);
        args.putBoolean(EXTRA_FETCH_USER, isComposite);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragUserInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return "Onboarding_finishProfile";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come first: api, loginState and prefUserInfo stay null until this call,
        // and fetchUser and the check below use them.
        NetComponent.getInstance().inject(this);

        isComposite = getArguments().getBoolean(EXTRA_FETCH_USER);

        lsActivity.hideKeyboard();

        profileView = (ProfileView) getView().findViewById(R.id.profileView);
        View submitButton = getView().findViewById(com.dorralio.R.id.bSubmit);
        submitButton.setOnClickListener(view -> nextClicked());

        // Hosts that extend ToolbarActivity use its toolbar; any other host uses zensaRixTopBar.
        // Either way the back/left control is hidden on this screen.
        if (lsActivity instanceof ToolbarActivity) {
            ((ToolbarActivity) lsActivity).setToolbarTitle(getString(R.string.user_info_title));
            ((ToolbarActivity) lsActivity).setHomeAsEnabled(false);
        } else {
            lsActivity.zensaRixTopBar.updateTitle(getString(R.string.user_info_title));
            lsActivity.zensaRixTopBar.hideLeftView(true);
        }

        // The user fetch starts even when the check below sends the user on to cartel selection at
        // once.
        fetchUser();

        // first name already set and not composite: go straight to cartel selection
        if (loginState.isFirstNameSet() && !loginState.isComposite()) {
            startActivityForResult(CartelSelectActivity.createIntent(lsActivity), OrganizationDataSource.CARTEL_REQUEST_CODE);
        }
    }

    /**
     * Names are read from the SDK's current user, not from the response that fetchUser just saved.
     */
    private void populateNames() {
        User user = ZensaRixSDK.getInstance().getUser();
        profileView.etFName.editText.setText(user.getFirstName());
        profileView.etLName.editText.setText(user.getLastName());
    }

    private void fetchUser() {
        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        // With no SDK instance or no signed-in user the request is skipped and the name fields
        // keep whatever they already hold.
        if (sdk != null && sdk.getUser() != null) {
            api.getUser(ZensaRixSDK.getInstance().getUser().getId(), ZensaRixSDK.getInstance().getOrganizationId())
                    .doOnSubscribe(() -> {
                        lsActivity.showProgress();
                    })
                    .subscribe(rsp -> {
                        lsActivity.hideProgress();
                        // Only the first entry of userList is saved; the list is read by index, so
                        // it must hold at least one user.
                        rsp.userList.get(0).saveToPrefs(lsActivity);
                        populateNames();
                    }, e -> {
                        lsActivity.hideProgress();
                        Toast.makeText(lsActivity, Api.getErrorString(lsActivity, e), Toast.LENGTH_LONG).show();
                    });
        }
    }

    public void nextClicked() {
        if (profileView.allFieldsValid()) {
            makeUpdateUserRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both paths into CartelSelectActivity start it with CARTEL_REQUEST_CODE.
        if (requestCode == OrganizationDataSource.CARTEL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(Ls8HomeActivity.createIntent(requireActivity()));
            // Finishing the host takes the onboarding screen off the back stack once the home
            // screen has been started.
            lsActivity.finish();
        }
    }

    private void makeUpdateUserRequest() {
        lsActivity.showProgress();

        String lastName = profileView.etLName.getText();
        // An empty last name is sent as null, so "" becomes null while any typed value goes
        // through unchanged.
        if (lastName.length() == 0) {
            lastName = null;
        }
        // The last four request arguments are all null; the call runs on the io scheduler and
        // results come back on the main thread, where the callbacks touch views.
        api.updateUser(prefUserInfo.getId(), profileView.etFName.getText(), lastName, UtilFunctions.createSHA512(profileView.etPassword.getText()), null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateUserRsp>() {
                    @Override
                    public void onCompleted() {
                        // Progress is hidden here and in onError, not in onNext, so it stays up
                        // while handleOnSuccess runs.
                        lsActivity.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        lsActivity.hideProgress();
                        String error = Api.getErrorString(ZensaRixApplication.getInstance(), e);
                        Toast.makeText(ZensaRixApplication.getInstance(), error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(UpdateUserRsp upateUserRsp) {
                        handleOnSuccess(upateUserRsp);
                    }
                });
    }

    /**
     * Saves the first returned user and marks the login as PASSWORD_DONE, then reaches
     * finishSuccess by one of three routes: at once when the fragment is detached or not eligible
     * for fingerprint, at once when no dialog is returned, or when the fingerprint dialog is
     * dismissed.
     */
    public void handleOnSuccess(UpdateUserRsp rsp) {
        rsp.usersList.get(0).saveToPrefs(lsActivity);
        loginState.setLoginStatus(LoginState.LoginStatus.PASSWORD_DONE);
        if (getActivity() != null && new PermissionHelper(getActivity()).isEligibleForFingerprint()) {
            String userId = "";
            // Email wins over phone: with an email set the phone is ignored, with only a phone the
            // phone is used, and with neither userId stays empty.
            if (!TextUtils.isEmpty(prefUserInfo.getEmail())) {
                userId = prefUserInfo.getEmail();
            } else if (!TextUtils.isEmpty(prefUserInfo.getPhoneNumber())) {
                userId = prefUserInfo.getPhoneNumber();
            }
            // Fingerprint data lives in the private shared-preferences file
            // FINGERPRINT_ENCRYPTION, and the dialog receives the plain text from the password
            // field, not the value sent to the server.
            FingerprintUtils utils = new FingerprintUtils(getActivity().getSharedPreferences("FINGERPRINT_ENCRYPTION", Context.MODE_PRIVATE), getActivity());
            final AlertDialog alertDialog = utils.getDialogToDisplayToSaveCreds(getActivity(), userId, profileView.etPassword.getText());
            if (alertDialog != null) {
                // Closing the dialog by either cancel or dismiss continues to cartel selection;
                // cancel also dismisses, so only the dismiss listener navigates.
                alertDialog.setOnDismissListener(dialogInterface -> finishSuccess());
                alertDialog.show();
            } else {
                finishSuccess();
            }
        } else {
            finishSuccess();
        }
    }

    /**
     * Uses CARTEL_REQUEST_CODE so that onActivityResult recognizes the result and can move on to
     * the home screen.
     */
    public void finishSuccess() {
        startActivityForResult(CartelSelectActivity.createIntent(lsActivity), OrganizationDataSource.CARTEL_REQUEST_CODE);
    }
}
