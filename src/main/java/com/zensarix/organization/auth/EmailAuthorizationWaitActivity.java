/*
 * Screen shown after a verification email has been sent; it reads the address from its launch
 * intent. The user can resend the email or ask to be authorized. Authorization is also tried again
 * each time the screen resumes after its first showing, for example on returning from another app.
 * A successful authorization records the organization as authorized, returns OK to the caller and
 * closes.
 */
package com.zensarix.organization.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.zensarix.activities.R;
import com.zensarix.activities.common.BaseOnBoardingActivity;
import com.zensarix.utils.AlertUtils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import timber.log.Timber;

public class EmailAuthorizationWaitActivity extends BaseOnBoardingActivity {

    public static final String EMAIL = "email";

    AppCompatButton bOnNext;
    TextView bResend;

    public static Intent createIntent(Context context, String emailAddress) {
        Intent intent = new Intent(context, EmailAuthorizationWaitActivity.class);
        intent.putExtra(EMAIL, emailAddress);
        return intent;
    }

    private String email;

    /**
     * Starts true so that the first onResume, which follows onCreate, skips the automatic attempt.
     * Every later resume tries to authorize.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bOnNext = (AppCompatButton) findViewById(R.id.bOnNext);
        bResend = (TextView) findViewById(R.id.bResend);

        bOnNext.setOnClickListener(view -> {
            onNext(view);
        });

        bResend.setOnClickListener(view -> {
            resend();
        });

        // getExtras is used without a null check. Launching through createIntent always puts the
        // address, so that path meets the assumption.
        email = getIntent().getExtras().getString(EMAIL);

        setHomeAsEnabled(true);
        updateToolbar();
        setToolbarTitle(organizationDataSource.getLastSelected().getName());
    }

    @Override
    public String getScreenName() {
        return "Node_ConfirmEmail";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstLoad) {
            authorizeUser();
        }
        firstLoad = false;
    }

    public void onNext(View view) {
        authorizeUser();
    }

    public void resend() {
        // Resend shows no progress indicator; success and failure each give only a toast.
        new OrganizationAuthWebService(this, zensaRixRestAdapter).sendVerificationEmail(ZensaRixSDK.getInstance().getUser().getId(), email, organizationDataSource.getLastSelected().getId()).subscribe((v) -> {
            Toast.makeText(this, getString(R.string.resent_email), Toast.LENGTH_LONG).show();
        }, (e) -> {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.er_unknown_timeout), Toast.LENGTH_LONG).show();
        });
    }

    public void authorizeUser() {
        // The only credential sent is the stored email, so every attempt, whether from the button
        // or from resume, sends the same request.
        OrganizationAuthorization oa = new OrganizationAuthorization.Builder(organizationDataSource.getLastSelected().getId()).setEmail(email).build();
        new OrganizationAuthWebService(this, zensaRixRestAdapter).authorizeOrganization(oa).doOnSubscribe(this::showProgress).doOnTerminate(this::hideProgress).subscribe((v) -> {
            // The organization is recorded before finishing, so the caller that receives RESULT_OK
            // sees the updated authorized set.
            organizationDataSource.addAuthorized(organizationDataSource.getLastSelected());
            setResult(RESULT_OK);
            finish();
        }, (e -> {
            e.printStackTrace();
            Timber.e(e);
            AlertUtils.showToast(this, getString(R.string.authorization_failed));
        }));
    }
}
