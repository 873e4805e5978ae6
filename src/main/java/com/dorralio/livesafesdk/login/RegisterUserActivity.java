/*
 * Runs the first onboarding step: the user picks a country and types a phone number, which is sent
 * through the SDK user's setPhoneNumber. A returned verification id launches
 * VerifyPhoneNumberActivity for a result. Country choice goes through SelectCountryActivity, and
 * its result updates both the country field and the visible dialing code. When verification
 * reports RESULT_OK, this screen finishes with RESULT_OK and starts the optional feature passed in
 * its intent. A user who is already registered gets RESULT_OK at once, without any input.
 */
package com.dorralio.livesafesdk.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.Fone;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.Country;
import com.dorralio.livesafesdk.common.PhoneNumber;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.sidekick.ZensaRixFeature;
import com.dorralio.livesafesdk.sidekick.ZensaRixFeatureManager;
import com.dorralio.livesafesdk.utils.AnalyticsUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public final class RegisterUserActivity extends ThemedActivity {

    /**
     * Public request code for callers that start this screen for a result; nothing in this class
     * reads it.
     */
    public static final int REGISTER_USER_REQUEST_CODE = 2;
    private static final String FEATURE_KEY = "featureKey";

    private static final String TAG = "RegisterUserActivity";
    /**
     * The two child request codes must differ so that onActivityResult can tell a verification
     * result from a country pick.
     */
    private final int VERIFY_PHONE_REQUEST_CODE = 3;
    private final int COUNTRY_CODE_REQUEST_CODE = 4;

    private ZensaRixFeature zensaRixFeature;

    /**
     * Defaults to US until the user picks another country. Its ISO code goes into PhoneNumber,
     * while the dialing prefix comes from countryCodeTextView, so onActivityResult updates both
     * together.
     */
    private Country country = Country.US;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterUserActivity.class);
    }

    /**
     * Stores the feature as a Serializable extra, which onCreate reads back into zensaRixFeature.
     */
    public static Intent createIntent(Context context, ZensaRixFeature feature) {
        Intent outIntent = new Intent(context, RegisterUserActivity.class);
        outIntent.putExtra(FEATURE_KEY, feature);

        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from the application context
        // rather than from an activity.
        if (context == context.getApplicationContext()) {
            outIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return outIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feature extra is optional. The one-argument createIntent leaves it out, and
        // zensaRixFeature then stays null. A bad cast is caught and only logged.
        try {
            zensaRixFeature = (ZensaRixFeature) getIntent().getSerializableExtra(FEATURE_KEY);
        } catch (Exception e) {
            InstrumentInjector.log_d(TAG, "onCreate: No ZensaRixFeature found");
        }

        setContentView(R.layout.ls_activity_add_phone_number);

        // Runs after setContentView because customize looks up subtitleTextView in the inflated
        // layout.
        customize();

        // An already registered user never sees the form, and the onboarding screen is tracked
        // only for users who go on to fill it in.
        if (ZensaRixSDK.isUserRegistered()) {
            setResult(RESULT_OK);
            finish();
        } else {
            AnalyticsUtils.trackScreen(null, "SDK_startOnboarding");
        }
    }

    @Override
    public void customize() {
        // The subtitle is replaced only when the organization has a non-empty name; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(ZensaRixSDK.getInstance().getOrganization().getName())) {
            String formattedSubtitle =
                    String.format(
                            getString(R.string.activity_add_phone_number_subtitle_format),
                            ZensaRixSDK.getInstance().getOrganization().getName());
            TextView subtitle = (TextView) findViewById(R.id.subtitleTextView);
            subtitle.setText(formattedSubtitle);
        }
    }

    public void onSubmitPhoneNumber(View view) {

        // Reads the number and the displayed dialing code, such as "+1", as raw text at submit
        // time.
        final String phone = ((EditText) findViewById(R.id.phoneNumber)).getText().toString();
        final String formattedCountryCode = ((TextView) findViewById(R.id.countryCodeTextView)).getText().toString();
        final Fone fone = new Fone(formattedCountryCode, phone);

        // Invalid input only shows a toast, and no request is sent.
        if (!fone.isValid()) {
            Toast.makeText(this, R.string.activity_add_phone_number_empty_edit_text_toast, Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.sending));
            // A non-cancelable dialog keeps the user on this screen while the request is in
            // flight.
            progressDialog.setCancelable(false);
            progressDialog.show();

            final PhoneNumber phoneNumber = new PhoneNumber(country.getIsoCode(), formattedCountryCode, phone);
            ZensaRixSDK.getInstance().getUser().setPhoneNumber(RegisterUserActivity.this, phoneNumber)
                    .finallyDo(new Action0() {
                        @Override
                        public void call() {
                            progressDialog.cancel();
                        }
                    })
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer verificationId) {
                            // The server's verification id and the same PhoneNumber are handed to
                            // the verification screen, which needs both.
                            showVerificationActivity(verificationId, phoneNumber);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            showErrorDialog();
                        }
                    });
        }
    }

    public void onSelectCountryCode(View view) {
        // The pick comes back in onActivityResult under COUNTRY_CODE_REQUEST_CODE.
        startActivityForResult(new Intent(this, SelectCountryActivity.class), COUNTRY_CODE_REQUEST_CODE);
    }

    private void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_contacting_server_message)
                .setPositiveButton(R.string.error_okay, new DialogInterface.OnClickListener() {
                    // Empty listener: the button only dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    private void showVerificationActivity(int verificationId, PhoneNumber phoneNumber) {
        startActivityForResult(
                VerifyPhoneNumberActivity.createIntent(RegisterUserActivity.this, verificationId, phoneNumber),
                VERIFY_PHONE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result from either child, such as a back press, leaves this screen and its
        // fields as they were.
        if (requestCode == COUNTRY_CODE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Country resultCountry = SelectCountryActivity.getCountry(data);
                // Updating the field keeps the ISO code sent in PhoneNumber matched to the dialing
                // code shown below.
                country = resultCountry;
                // Prefixes a plus sign to the phone code: a phone code of 44 shows as "+44".
                String formattedCountryCode = String.format("+%s", resultCountry.getPhoneCode());
                TextView countryCodeTextView = (TextView) findViewById(R.id.countryCodeTextView);
                countryCodeTextView.setText(formattedCountryCode);

                TextView countryNameTextView = (TextView) findViewById(R.id.countryNameTextView);
                countryNameTextView.setText(resultCountry.getName());
            }
        } else if (requestCode == VERIFY_PHONE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();

                // Runs only when a feature extra was supplied. The error callback is empty, so a
                // failure to start the feature is ignored here.
                if (zensaRixFeature != null) {
                    ZensaRixFeatureManager.start(zensaRixFeature, new Result<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    }, RegisterUserActivity.this);
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_CANCELED with an empty Intent rather than null data.
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }
}
