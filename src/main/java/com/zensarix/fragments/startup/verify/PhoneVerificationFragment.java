/*
 * Runs the phone-PIN step: it shows the number the code was sent to, submits the PIN to the verify
 * endpoint as soon as four digits are typed, and offers a resend. Dependencies are injected in
 * onActivityCreated before any view wiring, so api, prefUserInfo and loginState can only be used
 * from then on. A successful verify marks loginState validated and saves the first returned user.
 * It then either pops back to the profile screen or replaces this fragment with UserInfoFragment
 * through updateUI. If loginState is already validated and the screen was not opened from the
 * profile, it skips straight to UserInfoFragment.
 */
package com.zensarix.fragments.startup.verify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.databinding.FragPinEditFieldBinding;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.fragments.startup.UserInfoFragment;
import com.zensarix.model.objects.user.InternationalPhone;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.user.UpdateUserRsp;
import com.zensarix.retrofit.response.user.UserRsp;
import com.zensarix.utils.BitmapUtils;
import com.zensarix.utils.Utils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneVerificationFragment extends CommonVerificationFragment {

    /**
     * Bundle key for the InternationalPhone parcelable; onActivityCreated reads it without a null
     * check, so every caller of getInstance must supply it.
     */
    public static final String INTERNATIONAL_PHONE = "international_phone";
    /**
     * Bundle key for a boolean; when it is absent, getBoolean yields false, which means the
     * onboarding flow.
     */
    public static final String FROM_USER_PROFILE = "from_user_profile";
    private static final int PIN_TEXT_SIZE = 14;
    /**
     * Exact PIN length that triggers verification in afterTextChanged.
     */
    private static final int PIN_LENGTH = 4;
    @Inject
    Api api;
    @Inject
    PrefUserInfo prefUserInfo;
    @Inject
    LoginState loginState;
    TextView bResend;
    TextView pinDescription;
    EditText pinEntry;
    TextInputLayout pinInputLayout;
    private FragPinEditFieldBinding binding;
    /**
     * True when opened from the user profile; it decides whether success pops the back stack or
     * moves on to UserInfoFragment, and it disables the already-validated shortcut.
     */
    private boolean fromProfile;

    public static PhoneVerificationFragment getInstance(Bundle extras) {
        PhoneVerificationFragment frag = new PhoneVerificationFragment();
        frag.setArguments(extras);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragPinEditFieldBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return "Onboarding_verifyPhone";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before the loginState and api uses below.
        NetComponent.getInstance().inject(this);
        View v = getView();
        pinDescription = (TextView) v.findViewById(R.id.pin_description);
        pinEntry = (EditText) v.findViewById(com.dorralio.R.id.pin_entry_simple);
        pinInputLayout = (TextInputLayout) v.findViewById(R.id.pin_input_layout);

        bResend = (TextView) v.findViewById(R.id.bResend);
        bResend.setOnClickListener(button -> resend());

        // Create a pin label TextView and set it as a DrawableLeft for pinentry
        TextView pinLabel = new TextView(lsActivity);
        pinLabel.setTextSize(PIN_TEXT_SIZE);
        pinLabel.setTextColor(ContextCompat.getColor(lsActivity, com.dorralio.R.color.ex_ex_light_gray));
        pinLabel.setText(getString(R.string.pin));
        pinEntry.setCompoundDrawablesWithIntrinsicBounds(
                BitmapUtils.convertViewToDrawable(lsActivity, pinLabel), null, null, null);

        phone = getArguments().getParcelable(INTERNATIONAL_PHONE);
        fromProfile = getArguments().getBoolean(FROM_USER_PROFILE);
        // Formats the number for the message: the part without the country code is parsed against
        // the ISO region and rendered in international form, e.g. "2015550123" with "US" gives "+1
        // 201-555-0123"; on a parse failure the unformatted string is shown.
        String strMessage = phone.getRemovedCountryCodeFromPhone();
        try {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(strMessage, phone.getIsoCode());
            strMessage = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        pinDescription.setText(String.format(getString(R.string.pin_message), strMessage));

        // After the 4 digits are entered, fire off the verify
        pinEntry.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly four, so a fifth digit does not resubmit,
                // but deleting back to four does.
                if (s.toString().length() == PIN_LENGTH) {
                    verifyPhone();
                }

                // Clears any error from a previous attempt on every edit; a new error from
                // verifyPhone arrives asynchronously, after this has run.
                pinInputLayout.setErrorEnabled(false);
            }
        });

        // If the phone is already validated, move on to the user info screen
        if (loginState.isValidated() && !fromProfile) {
            updateUI(false);
        } else {
            lsActivity.showKeyboard(pinEntry);
        }
    }

    @Override
    public void updateUI(boolean userForced) {
        // userForced is not used; every call hides the keyboard and replaces this screen with
        // UserInfoFragment.
        lsActivity.hideKeyboard();

        lsActivity.replaceFragment(UserInfoFragment.getInstance(false), false);
    }

    @Override
    public void updateTopBar() {
        ((ToolbarActivity) lsActivity).setHomeAsEnabled(true);
        ((ToolbarActivity) lsActivity).setHomeUpIndicator(0);
        ((ToolbarActivity) lsActivity).setToolbarTitle(getString(R.string.verify_phone_title));
    }

    public void verifyPhone() {
        lsActivity.showProgress();
        // Sends the stored user id and the typed PIN on an IO thread and delivers results on the
        // main thread, so the callbacks can touch views.
        api.verifyPhone(prefUserInfo.getId(), pinEntry.getText().toString(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRsp>() {

                    @Override
                    public void onCompleted() {
                        lsActivity.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        lsActivity.hideProgress();
                        String strMessage = e.getMessage();
                        pinInputLayout.setErrorEnabled(true);
                        pinInputLayout.setError(strMessage);
                        pinInputLayout.startAnimation(AnimationUtils.loadAnimation(lsActivity, R.anim.shake));
                    }

                    @Override
                    public void onNext(UserRsp userRsp) {
                        lsActivity.hideProgress();
                        // The second flag is true only when verified is non-null and composite.
                        loginState.setValidated(true, (verified != null && verified.isComposite()));
                        // Assumes the response holds at least one user; an empty list would throw
                        // here.
                        userRsp.userList.get(0).saveToPrefs(lsActivity);

                        if (fromProfile) {
                            lsActivity.getSupportFragmentManager().popBackStackImmediate();
                        } else {
                            updateUI(true);
                        }
                    }
                });
    }

    public void resend() {
        // Uses the application's api instance rather than the injected one, and sends the user id
        // from loginState with the full number and its ISO code.
        Utils.trackEvent(tracker, "ui", "resendPhone");
        ZensaRixApplication.getInstance().api.resendVerificationPhone(loginState.getUserId(), phone.toString(),
                phone.getIsoCode())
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
                        String message = Api.getErrorString(ZensaRixApplication.getInstance(), e);
                        Toast.makeText(ZensaRixApplication.getInstance(), message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(UpdateUserRsp updateUserRsp) {
                        // Confirms the resend with a long toast.
                        Toast.makeText(ZensaRixApplication.getInstance(), getString(R.string.resent_text), Toast
                                .LENGTH_LONG).show();
                    }
                });
    }
}
