/*
 * Runs the sign-in screen: the user enters an email or a phone number, the app asks the server
 * whether an account exists, and then either reveals the password field or starts sign-up through
 * terms dialogs. Two ViewAnimators switch between the phone and email fields and show or hide the
 * password field, and loginMode records which identifier is active. The existence check fills
 * userVerified and username, and loginClicked hands them with the password to LoginAttempt. A
 * successful login leads to a verification screen, organization selection or the home screen, and
 * may first offer to save the credentials for fingerprint login. Progress and verification state
 * are shared with the host activity and the injected LoginState.
 */
package com.zensarix.fragments.startup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;
import com.zensarix.activities.StartActivity;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.databinding.FragLogInBinding;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.enums.SharedPrefsTypes;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.fragments.common.CommonTopBarFragment;
import com.zensarix.fragments.startup.forgotpass.CommonPasswordResetFrag;
import com.zensarix.fragments.startup.forgotpass.EmailPasswordResetFragment;
import com.zensarix.fragments.startup.forgotpass.PhonePasswordResetFragment;
import com.zensarix.fragments.startup.verify.CommonVerificationFragment;
import com.zensarix.fragments.startup.verify.EmailVerificationFragment;
import com.zensarix.fragments.startup.verify.PhoneVerificationFragment;
import com.zensarix.login.LoginAttempt;
import com.zensarix.model.objects.user.InternationalPhone;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.user.Verified;
import com.zensarix.model.user.phone.CountryList;
import com.zensarix.organization.CartelSelectActivity;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.reactive.Subscriber;
import com.zensarix.repositories.AppConfigRepository;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.exception.LSResponseError;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.zensarix.utils.AlertUtils;
import com.zensarix.utils.AppSharedPrefs;
import com.zensarix.utils.DialogHelperKt;
import com.zensarix.utils.ExtensionFunctionsKt;
import com.zensarix.utils.FingerprintUtils;
import com.zensarix.utils.PermissionHelper;
import com.zensarix.utils.Utils;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;
import com.zensarix.view.custom.FontTextView;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.featuretoggle.FeatureMap;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Implements the fingerprint callback so a fingerprint dialog opened from showPasswordField can
 * hand back a saved password and trigger login.
 */
public class V2LoginFragment extends CommonTopBarFragment implements FingerprintUtils.Callback {

    public static final String TAG = "V2LoginFragment";

    /**
     * Request code matched in onActivityResult for the country-selection result that changes the
     * phone's international code.
     */
    private static final int SELECT_COUNTRY = 898;
    /**
     * Request code for the organization picker started when a login returns no organization; a
     * RESULT_OK reply opens the home screen.
     */
    private static final int DEFAULT_ORG_REQUEST = 12;

    @Inject AppConfigRepository appConfigRepository;
    @Inject LoginState loginState;
    @Inject ZensaRixApplication app;
    @Inject TelephonyManager telephonyManager;
    @Inject PrefUserInfo prefUserInfo;
    @Inject PrefAppInfo prefAppInfo;
    @Inject OrganizationDataSource organizationDataSource;

    private FragLogInBinding binding;
    FingerprintUtils fingerprintUtils;
    /**
     * Name of the private SharedPreferences file that backs FingerprintUtils and the fingerprint
     * prompt check.
     */
    private String STORAGE_FILE_NAME = "FINGERPRINT_ENCRYPTION";

    /**
     * Stays null when no activity was attached in onActivityCreated, and fingerprintUtils is then
     * also null.
     */
    private SharedPreferences fpSharedPrefs =null;

    ZensaRixEditText etEmail;
    ZensaRixEditText etPassword;
    public ZensaRixEditTextPhone etPhone;

    ViewAnimator vaSwitch;
    public ViewAnimator vaPrimaryField;
    ViewAnimator vaPassword;
    AppCompatButton bSubmit;
    FontTextView loginButtonForgotPassword;
    FontTextView tvSubTitle;
    TextView tvDisclaimer;

    /**
     * Set by makeGetUserExists to the email, or to the phone number with any plus signs removed;
     * it keys the fingerprint prompt and the saved credentials.
     */
    private String username = "";
    /**
     * Captured in loginClicked so handleLoginSuccess can offer to store it with username.
     */
    private String password = "";

    /**
     * First record from the last existence check, or null when it is unknown or no account exists;
     * a null value makes loginClicked skip the password check and sends a successful login to
     * verification.
     */
    Verified userVerified;
    /**
     * Written by forgotPassword so the password field is shown again when the view is rebuilt on
     * return.
     */
    boolean passVisible;

    enum LoginMode {UNINITIALIZED, PHONE, EMAIL}
    /**
     * UNINITIALIZED is handled like EMAIL by onStart and loginClicked.
     */
    private LoginMode loginMode = LoginMode.UNINITIALIZED;

    private OrganizationWebService organizationWebService;

    /**
     * Starts as the phone view's default code, then takes the code of the network's country and
     * later any country picked by the user; showTermsDialogForNewUsers branches on it.
     */
    private String phonecode   = ZensaRixEditTextPhone.DF_INT_CODE;

    /**
     * Creates the fragment with an empty arguments bundle, since it needs no launch parameters.
     */
    public static V2LoginFragment getInstance() {
        V2LoginFragment fragment = new V2LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because skipToVerifyScreen reads the injected loginState.
        NetComponent.getInstance().inject(this);

        skipToVerifyScreen(); // jump straight to verification screen if verification pending
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragLogInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public String getScreenName() {
        return "Onboarding_welcomeTo";
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // reference all views
        View v = getView();

        etEmail =           v.findViewById(R.id.ls_etEmail);
        etPassword =        v.findViewById(R.id.ls_etPassword);
        tvSubTitle =        v.findViewById(R.id.login_text_prompt);
        vaPrimaryField =    v.findViewById(R.id.vaPrimaryField);
        etPhone =           v.findViewById(R.id.ls_etPhone);
        vaSwitch =          v.findViewById(R.id.login_button_switchInput);
        // Tapping the switch flips between the phone and email fields.
        vaSwitch.setOnClickListener(v11 -> switchPrimaryField());
        vaPassword =        v.findViewById(R.id.vaPassword);
        tvDisclaimer =      v.findViewById(R.id.login_text_terms);

        organizationWebService = new OrganizationWebService(lsActivity);
        bSubmit =           v.findViewById(com.dorralio.R.id.bSubmit);

        // add a click listener for login button
        bSubmit.setOnClickListener(v1 -> loginClicked());

        // A tap on the top area runs the same existence check as the keyboard's Next or Enter.
        v.findViewById(com.dorralio.R.id.rlTop).setOnClickListener(v12 -> backgroundClicked());

        loginButtonForgotPassword = v.findViewById(R.id.login_button_forgotPassword);

        // add an click listener to the forgot password
        loginButtonForgotPassword.setOnClickListener(v14 -> forgotPasswordAuto());

        // Builds the disclaimer as plain text with two underlined, colored, clickable spans, each
        // opening its page through showDisclaimer.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(this.getResources().getString(com.dorralio.R.string.terms_text_start));
        ExtensionFunctionsKt.spansAppend(builder, this.getResources().getString(com.dorralio.R.string.terms_and_conditions),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                new ForegroundColorSpan(
                        ContextCompat.getColor(lsActivity, com.dorralio.R.color.action_blue)),
                new UnderlineSpan(),
                new ClickableSpan() {
                    @Override public void onClick(View widget) {
                        String URL =
                                "https://www.company.example/app-terms-of-use/";
                        showDisclaimer(URL);
                    }
                });

        builder.append(this.getResources().getString(com.dorralio.R.string.terms_and));
        ExtensionFunctionsKt.spansAppend(builder, this.getResources().getString(com.dorralio.R.string.privacy_policy),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                new ForegroundColorSpan(
                        ContextCompat.getColor(lsActivity, com.dorralio.R.color.action_blue)),
                new UnderlineSpan(),
                new ClickableSpan() {
                    @Override public void onClick(View widget) {
                        String URL =
                                "https://www.company.example/application-privacy-policy/";

                        showDisclaimer(URL);
                    }
                });



        // LinkMovementMethod is required for ClickableSpan taps to be delivered to the spans.
        tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        tvDisclaimer.setText(builder);

        // create animations
        Animation in_left = AnimationUtils.loadAnimation(lsActivity, android.R.anim.slide_in_left);
        Animation out_left = AnimationUtils.loadAnimation(lsActivity, android.R.anim.slide_out_right);
        Animation in_right = AnimationUtils.loadAnimation(lsActivity, R.anim.slide_in_right);
        Animation out_right = AnimationUtils.loadAnimation(lsActivity, R.anim.slide_out_left);
        Animation in_bottom = AnimationUtils.loadAnimation(lsActivity, R.anim.slide_in_bottom);
        Animation out_bottom = AnimationUtils.loadAnimation(lsActivity, R.anim.slide_out_bottom);

        // set initial prompt text
        tvSubTitle.setText(lsActivity.getString(R.string.dont_worry_reassurance));

        // set edittext listeners
        setupEditTextListeners();

        // Restores the password field when returning from the password reset screen.
        if(passVisible) {
            showPasswordField();
        }

        checkFields();

        // set animations
        vaPrimaryField.setInAnimation(in_left);
        vaPrimaryField.setOutAnimation(out_right);
        vaSwitch.setInAnimation(in_right);
        vaSwitch.setOutAnimation(out_left);
        vaPassword.setInAnimation(in_bottom);
        vaPassword.setOutAnimation(out_bottom);

        // Derives phonecode from the country of the mobile network through the country list.
        String isoCode =  telephonyManager.getNetworkCountryIso();
        phonecode = CountryList.create(lsActivity).getCountryByIso(isoCode).phonecode;

        // assign fixed ids to the inner edit texts
        etEmail.editText.setId(R.id.edit_text_1);
        etPassword.editText.setId(R.id.edit_text_2);
        etPhone.editText.setId(R.id.edit_text_3);

        // The phone field's ISO and international codes come from the stored login state, not from
        // the network country.
        etPhone.setIsoCode(loginState.getIsoCode());
        etPhone.setInternationalCode(loginState.getCountryCode());

        // The fingerprint helpers are created only when an activity is attached;
        // handleFingerprintLogin and handleLoginSuccess check for null.
        if(getActivity() != null) {
            fpSharedPrefs = getActivity().getSharedPreferences(
                    STORAGE_FILE_NAME, Context.MODE_PRIVATE);
            fingerprintUtils = new FingerprintUtils(fpSharedPrefs, getActivity() );
        }
    }

    /**
     * Re-applies loginMode to the animators on every start; anything but PHONE, including
     * UNINITIALIZED, shows the email field, and each switch reports a tracking event.
     */
    @Override public void onStart() {
        super.onStart();

        // update UI
        if (loginMode == LoginMode.PHONE) {
            switchToPhone();
        } else {
            switchToEmail();
        }
    }

    /**
     * Sets the button's LinearLayout weight; if its layout params are of another type, the cast
     * throws and the exception is caught and ignored.
     */
    private void setupButtonLayout(Button b, int weight) {
        try {
            // set the weight for this button based on number in use
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                    b.getLayoutParams();
            lp.weight = weight;
            b.setLayoutParams(lp);
        } catch(Exception e) {

        }
    }

    /**
     * Pre-fills the email and phone fields from the stored login state; with no stored phone, the
     * phone text is cleared.
     */
    private void checkFields() {

        if (!TextUtils.isEmpty(loginState.getEmail())) {
            etEmail.editText.setText(loginState.getEmail());
        }

        if (!TextUtils.isEmpty(loginState.getPhone())) {
            InternationalPhone internationalPhone = new InternationalPhone(phonecode, loginState.getPhone());
            etPhone.updateView(internationalPhone);
        } else {
            etPhone.editText.setText("");
        }
    }

    /**
     * Replaces this screen when the stored state says the user is mid-onboarding: with
     * VALIDATION_PENDING it opens email verification if an email is stored, else phone
     * verification, else stays; with VALIDATION_DONE it opens the user info screen; any other
     * status leaves the login screen showing.
     */
    private void skipToVerifyScreen() {

        CommonFragment fragment = null;

        if (loginState.getLoginStatus() == LoginState.LoginStatus.VALIDATION_PENDING) {

            if (!TextUtils.isEmpty(loginState.getEmail())) {
                fragment = EmailVerificationFragment.getInstance(loginState.getEmail());
            } else if (!TextUtils.isEmpty(loginState.getPhone())) {

                Bundle args = new Bundle();
                args.putParcelable("international_phone",
                        new InternationalPhone(loginState.getCountryCode(),loginState.getPhone()));
                fragment = PhoneVerificationFragment.getInstance(args);
            } else {
                return;
            }

        } else if (loginState.getLoginStatus() == LoginState.LoginStatus.VALIDATION_DONE) {
            fragment = UserInfoFragment.getInstance(loginState.isComposite());
        }

        if (fragment != null) {
            lsActivity.replaceFragment(fragment, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The country picker returns the new international code and ISO code as extras, and both
        // are pushed into the phone view.
        if(requestCode == SELECT_COUNTRY && resultCode == Activity.RESULT_OK) {
            phonecode = data.getStringExtra("com.zensarix.activities.sub.CountriesActivity.phonecode");
            etPhone.setInternationalCode(phonecode);
            etPhone.setIsoCode(data.getStringExtra("isoCodeExtra"));
        }else if(requestCode==DEFAULT_ORG_REQUEST && resultCode == Activity.RESULT_OK  ){
            startActivity(Ls8HomeActivity.createIntent(requireActivity()));
            lsActivity.finish();
        }
    }

    /**
     * Casts the host to ToolbarActivity, so a host of any other type throws ClassCastException
     * here.
     */
    @Override public void updateTopBar() {
        ((ToolbarActivity) lsActivity).showToolbar();
        ((ToolbarActivity) lsActivity).setHomeAsEnabled(false);
        ((ToolbarActivity) lsActivity).setToolbarTitle(
                lsActivity.getString(R.string.welcome_to_zensarix));

    }

    /**
     * An invalid email only shows an error; a valid one moves focus to the password and runs the
     * server check.
     */
    private void checkEmailExists() {

        if (!etEmail.isValid()) {
            etEmail.setErrorMessage();
        } else if (etEmail.isValid()) {
            etPassword.editText.requestFocus();
            makeGetUserExists(etEmail.getText(), null);
        }
    }

    /**
     * Same as checkEmailExists, but sends the parsed international phone instead of an email.
     */
    private void checkPhoneExists() {

        if (!etPhone.isValid()) {
            etPhone.setErrorMessage();
        } else if (etPhone.isValid()) {

            etPassword.editText.requestFocus();
            makeGetUserExists( null, etPhone.getPhoneNumber());
        }
    }

    private void setupEditTextListeners() {

        // handle the keyboard's "Next" action
        etEmail.editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the Next action, so focus does not move on by itself;
            // checkEmailExists moves it on a valid entry.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {

                if (!etEmail.isValid()) {
                    etEmail.setErrorMessage();
                } else {
                    checkEmailExists();
                }
                return true;
            }

            return false;
        });

        etPhone.editText.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_NEXT) {

                if (!etPhone.isValid()) {
                    etPhone.setErrorMessage();
                } else {
                    checkPhoneExists();
                }
                return true;
            }
            return false;
        });


        // handle the enter key
        etEmail.editText.setOnKeyListener((v, keyCode, event) -> {

            // Acts only on key release, so one Enter press runs the check once rather than on both
            // down and up.
            if (event.getAction() == android.view.KeyEvent.ACTION_UP &&
                    keyCode == android.view.KeyEvent.KEYCODE_ENTER) {

                if (!etEmail.isValid()) {
                    etEmail.setErrorMessage();
                } else {
                    checkEmailExists();
                }
                return true;
            }

            return false;
        });

        etPhone.editText.setOnKeyListener((v, keyCode, event) -> {

            if (event.getAction() == android.view.KeyEvent.ACTION_UP &&
                    keyCode == android.view.KeyEvent.KEYCODE_ENTER) {

                if (!etPhone.isValid()) {
                    etPhone.setErrorMessage();
                } else {
                    checkPhoneExists();
                }
                return true;
            }

            return false;
        });

        // when a field gains focus, hide the password field and show the switch
        etEmail.editText.setOnFocusChangeListener((v, hasFocus) -> {

            // Focusing an identifier field collapses and clears the password and shows the switch
            // again, so changing the identifier needs a fresh existence check.
            if (hasFocus) {
                InstrumentInjector.log_d(TAG, "has focus");
                if (isPasswordFieldShowing()) {
                    hidePasswordField();
                }
                vaSwitch.setVisibility(View.VISIBLE);
            } else {
                InstrumentInjector.log_d(TAG, "lost focus");
            }
        });

        etPhone.editText.setOnFocusChangeListener((v, hasFocus) -> {

            // The phone field behaves the same as the email field on focus, without logging.
            if (hasFocus) {
                if (isPasswordFieldShowing()) {
                    hidePasswordField();
                }
                vaSwitch.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Update Login UI based on User Object
     * @param verified
     */
    public void updateUI(Verified verified) {

        // email/phone entered, but not found a User account, hide password field
        if(verified == null) {
            // sign in
            loginClicked();
            // With no account, loginClicked starts sign-up through LoginAttempt with a null
            // userVerified, and a success opens verification instead of the password step.
            lsActivity.hideKeyboard();
            if(isPasswordFieldShowing()) {
                hidePasswordField();
            }

            vaSwitch.setVisibility(View.VISIBLE);
            return;
        }

        // show password field
        if(!isPasswordFieldShowing()) {
            showPasswordField();
        }

        // Hides the switch while the password is asked for, so the identifier type cannot change
        // after the account is found.
        vaSwitch.setVisibility(View.GONE);
    }

    /**
     * Checks if the Email/Phone Number currently exist or not
     */
    public void makeGetUserExists(String email, InternationalPhone phone) {
        // Clears any earlier result first, so loginClicked cannot pair a new identifier with an
        // old account record.
        userVerified = null;
        lsActivity.showProgress();

        // Both are stored even when one is null, so the login state holds only the identifier
        // being checked.
        loginState.setLoginPhone(phone);
        loginState.setLoginEmail(email);

        // An empty email means a phone was given, and the phone must then be non-null.
        if(!TextUtils.isEmpty(email)) {
            username = email;
        } else {
            username = phone.getPhoneWithoutInternationalCode().replace("+", "");
        }

        // If verification already finished, the user info screen opens without a server call.
        if (loginState.getLoginStatus() == LoginState.LoginStatus.VALIDATION_DONE) {
            lsActivity.hideProgress();
            lsActivity.replaceFragment(UserInfoFragment.getInstance(loginState.isComposite()), true);
        } else {
            // The phone goes to the server as its string form; the success handler hides progress
            // once all branches have run.
            app.api.userExist(email, phone != null ? phone.toString() : null).subscribe(response -> {
                InstrumentInjector.log_d("WSS", "success");

                // An empty list means no account exists, which starts the new-user path.
                if (response.verifiedList.size() == 0) {
                    // If record consent is already stored as given, the terms dialog opens
                    // directly; otherwise the data-policy dialog comes first, and both of its
                    // buttons lead on to the terms dialog.
                    if (AppSharedPrefs.getBoolean(requireActivity(), SharedPrefsTypes.IS_RECORD_CONSENT)) {
                        showTermsDialogForNewUsers(phone != null);
                    } else {
                        AlertUtils.INSTANCE.showUserDataPolicyComplianceAlertDialog(getActivity(), () -> {
                            showTermsDialogForNewUsers(phone != null);
                            return null;
                        }, () -> {
                            showTermsDialogForNewUsers(phone != null);
                            return null;
                        });
                    }
                } else {
                    // Only the first returned record is used; if it is unverified on both channels
                    // and a user id is stored, verification resumes.
                    if (response.verifiedList.get(0).isBothUnverified() &&
                            !TextUtils.isEmpty(loginState.getUserId())) {
                        skipToVerifyScreen();
                    } else {
                        // Resets the stored login state before keeping the record and showing the
                        // password field.
                        loginState.resetState();
                        userVerified = response.verifiedList.get(0);
                        updateUI(response.verifiedList.get(0));
                    }
                }

                lsActivity.hideProgress();

            }, e -> {
                // On failure the error is logged, progress is hidden and the server's error text
                // is shown in a long toast.
                Timber.e(e, "Login failed");
                e.printStackTrace();
                lsActivity.hideProgress();
                CharSequence text = Api.getErrorString(ZensaRixApplication.getInstance(), e);
                Toast toast = Toast.makeText(ZensaRixApplication.getInstance(), text, Toast.LENGTH_LONG);
                toast.show();
            });
        }
    }

    /**
     * Shows the terms dialog for new users
     */

    private void showTermsDialogForNewUsers(Boolean sms) {
        // The first callback runs on acceptance, the second on decline and does nothing, and the
        // third opens a linked document; each returns null to meet the Kotlin function type.
        DialogHelperKt.showTermsAndConditionsAlertDialog(getActivity(), sms, () -> {
            appConfigRepository.addAppConfig(etEmail.getText(),etPhone.getText());

            // With dialing code 1, acceptance starts sign-up at once; with any other code a second
            // terms dialog must be accepted first.
            if (phonecode.equals("1")) {
                updateUI(null);
            } else {
                OnboardingDialogFactory.zensaRixTermsDialog(lsActivity,
                        acceptTermsListener,
                        cancelTermsListener).show();
            }

            return null;
        }, () -> {
            return null;
        }, termsUrl -> {
            showDisclaimer(termsUrl);
            return null;
        });

    }

    /**
     * Terms and Agreement Dialog Listener.
     * Accepting the terms continues the login.
     */
    private DialogInterface.OnClickListener acceptTermsListener = (dialog, id) -> {
        // Continues sign-up exactly as the dialing-code-1 branch does.
        updateUI(null);
        dialog.dismiss();
    };

    /**
     * Active when user does not agree to the terms.
     * Possible when the user is not from the US.
     */
    private DialogInterface.OnClickListener cancelTermsListener = (dialog, id) -> {
        dialog.dismiss();
    };

    /**
     * Collects the active identifier and password and runs LoginAttempt, showing progress from
     * subscription until the stream ends and handling results on the main thread.
     */
    public void loginClicked() {
        String email = null, phoneNumber = null, isoCode = null;

        // The password is checked only for a known account, since sign-up goes through this method
        // with userVerified null.
        if(userVerified != null && !etPassword.checkInput()) {
            return;
        }

        // UNINITIALIZED reads the phone here, though onStart normally sets a mode first.
        if(loginMode == LoginMode.EMAIL) {
            email = etEmail.getText();
        } else {
            phoneNumber = etPhone.getPhoneNumber().toString();
            isoCode = etPhone.getPhoneNumber().getIsoCode();
        }

        // Kept for the fingerprint save offer after a successful login.
        password = etPassword.getText();

        new LoginAttempt(lsActivity, userVerified)
                .login(email, phoneNumber, isoCode, etPassword.getText())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> lsActivity.showProgress())
                .doOnTerminate(() -> lsActivity.hideProgress())
                .subscribe(userLoginSuccessful, userLoginFailed);
    }

    /**
     * A verified known account completes login; a new account, or one unverified on both channels,
     * goes to verification using the typed email or the phone stored in loginState.
     */
    private Action1<Organization>  userLoginSuccessful = (org) -> {

        if (userVerified != null && !userVerified.isBothUnverified()) {

            handleLoginSuccess(org);
        } else {

            CommonVerificationFragment fragment;

            tvSubTitle.setText(lsActivity.getString(R.string.email_verification_msg));
            tvSubTitle.setVisibility(View.VISIBLE);

            if (loginMode == LoginMode.EMAIL) {
                fragment = EmailVerificationFragment.getInstance(etEmail.getText());
            } else {

                Bundle args = new Bundle();
                args.putParcelable("international_phone", new InternationalPhone(getContext(), loginState.getCountryCode(), loginState.getPhone(), loginState.getIsoCode()));
                fragment = PhoneVerificationFragment.getInstance(args);
            }

            lsActivity.replaceFragment(fragment , true);
        }

        lsActivity.hideProgress();
    };

    /**
     * A server error shows its own message; any other failure shows a generic message, only while
     * the fragment is attached, because getString needs it.
     */
    private Action1<Throwable> userLoginFailed = (throwable) -> {

        lsActivity.hideProgress();

        throwable.printStackTrace();

        if(throwable instanceof LSResponseError) {
            LSResponseError lsResponseError = (LSResponseError) throwable;
            AlertUtils.showToast(lsActivity, lsResponseError.getMessage());
        } else {
            if (isAdded()) {
                lsActivity.runOnUiThread(() -> Toast.makeText(lsActivity,
                        getString(com.dorralio.R.string.error_contacting_server_message), Toast.LENGTH_LONG)
                        .show());
            }
        }
    };

    /**
     * The switch's child 0 leads to email and child 1 to phone; stale errors on both fields are
     * cleared.
     */
    public void switchPrimaryField() {
        if (vaSwitch.getDisplayedChild() == 0) {
            switchToEmail();
        } else {
            switchToPhone();
        }

        etEmail.hideErrorMessage();
        etPhone.hideErrorMessage();
    }

    /**
     * Child 0 of vaPrimaryField is the phone field and child 1 the email field; both animators
     * advance only when the phone is showing, so repeat calls do not toggle back.
     */
    private void switchToEmail() {

        if (vaPrimaryField.getDisplayedChild() == 0) {
            vaPrimaryField.showNext();
            vaSwitch.showNext();
        }

        loginMode = LoginMode.EMAIL;
        Utils.trackEvent(tracker, "ui", "inputEmail");
    }

    /**
     * Mirror of switchToEmail: it steps back only when the email field is showing.
     */
    private void switchToPhone() {

        if (vaPrimaryField.getDisplayedChild() == 1) {
            vaPrimaryField.showPrevious();
            vaSwitch.showPrevious();
        }
        loginMode = LoginMode.PHONE;
        Utils.trackEvent(tracker, "ui", "inputPhone");
    }

    /**
     * With the password field hidden, a valid identifier runs the existence check and an invalid
     * one shows its error; with it shown, the tap does nothing.
     */
    public void backgroundClicked() {
        if (vaPrimaryField.getDisplayedChild() == 1) { // 1 == email

            if(etEmail.isValid() && !isPasswordFieldShowing()) {
                etPassword.editText.requestFocus();
                makeGetUserExists(etEmail.getText(), null);
            }
            else if (!isPasswordFieldShowing()) {
                etEmail.setErrorMessage();
            }
        } else {

            if(etPhone.isValid() && !isPasswordFieldShowing()) {
                etPassword.editText.requestFocus();
                makeGetUserExists(null, etPhone.getPhoneNumber());
            }
            else if (!isPasswordFieldShowing()) {
                etPhone.setErrorMessage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Subscription to feature toggles made after an organization switch, removed in onStop.
     */
    private Subscriber<FeatureMap> featureSubscription;

    /**
     * Offers to store the credentials for fingerprint login, then continues once the offer is
     * dismissed, or at once if no offer is made.
     */
    private void handleLoginSuccess(Organization organization) {
        lsActivity.hideProgress();
            if (isAdded()) {
            AlertDialog dialog = null;
            // Without an activity or fingerprint helper, the offer is skipped.
            if (getActivity() != null && fingerprintUtils != null) {

                // The offer needs both values, which makeGetUserExists and loginClicked fill.
                if (!TextUtils.isEmpty(username)
                        && !TextUtils.isEmpty(password)) {
                    dialog = fingerprintUtils
                            .getDialogToDisplayToSaveCreds(getActivity(),
                                    username, password);
                    if (dialog != null) {
                        // Continuing on dismissal makes navigation wait until the user answers the
                        // offer.
                        dialog.setOnDismissListener(dialog12 -> handleAfterFingerprintPrompt(organization));
                        dialog.show();
                    } else {
                        handleAfterFingerprintPrompt(organization);
                    }
                }
            } else {
                handleAfterFingerprintPrompt(organization);
            }
        }
    }

    /**
     * A login with no organization sends the user to the organization picker; otherwise home opens
     * once the feature toggles for the now-current organization arrive.
     */
    private void handleAfterFingerprintPrompt(Organization organization) {
        if (organization == null) {
            startActivityForResult(CartelSelectActivity.createIntent(lsActivity), DEFAULT_ORG_REQUEST);
        } else {
            // Subscribing before the switch is reported means toggle maps published after this
            // point reach the listener; maps for any other organization are ignored.
            featureSubscription = FeatureToggle.getToggles().subscribe(featureMap -> {
                if (featureMap.getOrgId() == ZensaRixSDK.getInstance().getOrganizationId()) {
                    if (isAdded()) {
                        startActivity(Ls8HomeActivity.createIntent(requireActivity()));
                        lsActivity.finish();
                    }
                }
            });

            // Reports the organization from the login result to the data source's switch handler.
            organizationDataSource.onSuccessfulOrgSwitch.call(organization);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes the toggle subscription so a later emission cannot start navigation while the
        // fragment is stopped.
        if (featureSubscription != null) {
            FeatureToggle.getToggles().unsubscribe(featureSubscription);
        }
    }

    /**
     * Uses the phone reset flow only in PHONE mode; email otherwise.
     */
    public void forgotPasswordAuto() {
        forgotPassword(loginMode == LoginMode.PHONE);
    }

    /**
     * Hands the current identifier to the host, which must be a StartActivity, before opening the
     * matching reset screen.
     */
    public void forgotPassword(boolean usePhone) {
        CommonPasswordResetFrag fragment;

        if (usePhone) {
            ((StartActivity) lsActivity).forgotPasswordPhone = etPhone.getPhoneNumber();
            fragment = PhonePasswordResetFragment.getInstance();

        } else {
            ((StartActivity) lsActivity).forgotPasswordEmail = etEmail.getText();
            fragment = EmailPasswordResetFragment.getInstance();

        }

        // Saves the password field's visibility and the mode so onActivityCreated and onStart
        // restore them on return.
        passVisible = isPasswordFieldShowing();
        loginMode = usePhone ? LoginMode.PHONE : LoginMode.EMAIL;
        lsActivity.replaceFragment(fragment, true);
    }

    /**
     * Opens the page in a custom tab and reports the terms screen to both analytics paths.
     */
    public void showDisclaimer(String URL) {
        lsActivity.openCustomTab(URL);
        Utils.trackScreen(tracker,"Onboarding_termsAnd");

        AnalyticsManager.Companion.reportScreen("Onboarding_termsAnd");

    }

    /**
     * Child 1 of vaPassword is the visible password field; child 0 hides it.
     */
    private boolean isPasswordFieldShowing() {
        return vaPassword.getDisplayedChild() == 1;
    }

    /**
     * With accessibility enabled, a focus event is sent so assistive services notice the newly
     * shown field.
     */
    private void showPasswordField() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) lsActivity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            accessibilityManager.sendAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED));
        }

        vaPassword.setDisplayedChild(1);
        // May open the fingerprint dialog for the current username.
        handleFingerprintLogin();
    }

    private void handleFingerprintLogin() {
        if (getActivity() == null || fingerprintUtils == null) return;

        PermissionHelper permissionHelper = new PermissionHelper(getActivity());
        // The helper decides from the stored fingerprint data whether this username should get a
        // fingerprint prompt.
        if (permissionHelper.shouldPromptToEnterFingerPrint(username, fpSharedPrefs)) {
            FingerprintDialogFragment fingerprintDialogFragment = new FingerprintDialogFragment();
            fingerprintDialogFragment.setCallback(this);
            fingerprintDialogFragment.setUsername(username);
            fingerprintDialogFragment.show(lsActivity.getSupportFragmentManager(), null);
        }
    }

    private void hidePasswordField() {
        vaPassword.setDisplayedChild(0);
        // Clearing the text keeps a password typed for one identifier from being sent with
        // another.
        etPassword.editText.setText("");
    }

    /**
     * Fills the field with the password returned by the fingerprint dialog and logs in as if the
     * user had tapped submit.
     */
    @Override public void onAuthenticated(String password) {
        etPassword.editText.setText(password);
        loginClicked();
        InstrumentInjector.log_d(TAG, "onAuthenticated: ");
    }

    /**
     * Shows a fixed short toast.
     */
    @Override public void onError(String message) {
        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override public void onFail() {

    }

}
