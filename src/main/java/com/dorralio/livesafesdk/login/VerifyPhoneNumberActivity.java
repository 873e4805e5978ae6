/*
 * Reads the PhoneNumber and verification id that createIntent put in the intent, then watches the
 * PinEntryView. A complete code is sent automatically through the SDK user's
 * submitPhoneVerificationCode. Resending calls setPhoneNumber again and replaces the stored
 * verificationId, so later submissions pair the code with the newest id. A failed submit clears
 * the pin and shows an error dialog. The name form is the next child of a ViewAnimator and saves
 * the name through setName before returning RESULT_OK.
 */
package com.dorralio.livesafesdk.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.User;
import com.dorralio.livesafesdk.common.Name;
import com.dorralio.livesafesdk.common.PhoneNumber;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.utils.AnalyticsUtils;
import com.dorralio.livesafesdk.utils.Validate;

import me.philio.pinentry.PinEntryView;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Second onboarding step. The user enters a four-character code. On success it either finishes
 * with RESULT_OK or, for users who are not yet ZensaRix users, shows a name form first.
 */
public final class VerifyPhoneNumberActivity extends ThemedActivity implements TextWatcher {

    /**
     * The keys are shared by createIntent, which writes the extras, and the private getters, which
     * read them.
     */
    private static final String VERIFICATION_ID_EXTRA = "verificationIdExtra";
    private static final String PHONE_NUMBER_EXTRA = "phoneNumberExtra";

    private PinEntryView pinEntryView;
    private PhoneNumber phoneNumber;
    /**
     * Always above zero once onCreate has read it. A successful resend overwrites it.
     */
    private int verificationId;

    public static Intent createIntent(Context context, int verificationId, PhoneNumber phoneNumber) {
        Validate.notNull(context, "context");
        // Fails fast while building the intent, and the getters check the same values again on
        // read.
        Validate.bool(verificationId > 0, "invalid verification id: " + verificationId);
        Validate.notNull(phoneNumber, "phoneNumber");

        Intent outIntent = new Intent(context, VerifyPhoneNumberActivity.class);
        outIntent.putExtra(PHONE_NUMBER_EXTRA, phoneNumber);
        outIntent.putExtra(VERIFICATION_ID_EXTRA, verificationId);
        return outIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ls_activity_verify_phone_number);

        // Both getters throw through Validate if the intent was not built by createIntent.
        phoneNumber = getPhoneNumber();
        verificationId = getVerificationId();

        pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_simple);
        pinEntryView.addTextChangedListener(this);
        // Forces the soft keyboard open only if the pin view actually took focus.
        if (pinEntryView.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        AnalyticsUtils.trackScreen(null, "SDK_verifyPhone");

        customize();
    }

    @Override
    public void customize() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submits when the length is exactly four. resetPinField clears the field to zero
        // characters, which does not submit, so the next four characters typed resubmit.
        if (s.length() == 4) {
            onSubmitVerificationCode();
        }
    }

    public void onResendVerificationCode(View view) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.sending));
        progressDialog.show();

        final String snackbarText = getString(R.string.activity_verify_phone_number_snackbar_text);
        // The doOnNext steps run in order on each new id: clear the pin, then show the snackbar.
        // Only then does the subscriber store the id.
        ZensaRixSDK.getInstance().getUser().setPhoneNumber(this, phoneNumber)
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        resetPinField();
                    }
                })
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        View rootView = findViewById(R.id.rootView);
                        Snackbar.make(rootView, snackbarText, Snackbar.LENGTH_SHORT).show();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doOnTerminate closes the dialog on both completion and error.
                        progressDialog.cancel();
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer verificationId) {
                        // From here on, submissions send the code with the new id instead of the
                        // original one.
                        VerifyPhoneNumberActivity.this.verificationId = verificationId;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorDialog();
                    }
                });
    }

    public void onSubmitVerificationCode() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.sending));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The code is read from the pin view at submit time, so it is the full four characters
        // that triggered the submit.
        String verificationCode = pinEntryView.getText().toString();

        ZensaRixSDK.getInstance().getUser()
                .submitPhoneVerificationCode(this, verificationId, verificationCode)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.cancel();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        resetPinField();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // The emitted User is not used; onVerifyPhoneSuccess checks the SDK's
                        // current user instead.
                        onVerifyPhoneSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorDialog();
                    }
                });
    }

    private void onVerifyPhoneSuccess() {
        // Existing ZensaRix users are done here. Everyone else must give a name before the result
        // is set.
        if (ZensaRixSDK.getInstance().getUser().isZensaRixUser()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ViewAnimator viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator);
            viewAnimator.setInAnimation(this, R.anim.slide_up_from_bottom);
            viewAnimator.setOutAnimation(this, R.anim.slide_out_to_top);
            // Moves to the name form. No result is set yet, so leaving now gives the caller the
            // default canceled result.
            viewAnimator.showNext();

            AnalyticsUtils.trackScreen(null, "SDK_finishProfile");
        }
    }

    public void onSubmitName(View view) {

        String firstName = ((TextView) findViewById(R.id.firstName)).getText().toString();
        // First name is required here, as UserWebService.updateUser also requires it; last name
        // may be empty.
        if (TextUtils.isEmpty(firstName)) {
            Toast.makeText(
                    this,
                    getString(R.string.activity_verify_phone_number_not_first_name_message),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            String lastName = ((TextView) findViewById(R.id.lastName)).getText().toString();
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.sending));
            progressDialog.setCancelable(false);
            progressDialog.show();

            ZensaRixSDK.getInstance().getUser().setName(this, firstName, lastName)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            progressDialog.show();
                        }
                    })
                    .finallyDo(new Action0() {
                        @Override
                        public void call() {
                            progressDialog.cancel();
                        }
                    })
                    .subscribe(new Action1<Name>() {
                        @Override
                        public void call(Name name) {
                            // RESULT_OK is set only after the name has been saved, which completes
                            // the onboarding flow.
                            setResult(RESULT_OK);
                            AnalyticsUtils.trackEvent(null, "system", "SDK_authorizationComplete");
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showErrorDialog();
                        }
                    });
        }
    }

    private void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activity_verify_phone_number_verify_call_failed_message)
                .setPositiveButton(R.string.error_okay, new DialogInterface.OnClickListener() {
                    // Empty listener: the button only dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    private void resetPinField() {
        PinEntryView pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_simple);
        // Clearing the text fires afterTextChanged with length zero, which does not submit.
        pinEntryView.getText().clear();
    }

    private PhoneNumber getPhoneNumber() {
        PhoneNumber phoneNumber = getIntent().getParcelableExtra(PHONE_NUMBER_EXTRA);
        // Null means the extra is missing, so the check fails with the intent message.
        Validate.bool(phoneNumber != null, "invalid intent! Did you forget to call createIntent()?");
        return phoneNumber;
    }

    private int getVerificationId() {
        // A missing extra gives -1, which fails the positive-id check.
        int verificationId = getIntent().getIntExtra(VERIFICATION_ID_EXTRA, -1);
        Validate.bool(verificationId > 0, "invalid intent! Did you forget to call createIntent()?");
        return verificationId;
    }


}
