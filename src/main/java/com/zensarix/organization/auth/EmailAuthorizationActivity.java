/*
 * Screen where the user types an email address to join the last selected organization. A tap on
 * Send checks the field's own validity, then the organization's domain rule, and only then posts a
 * verification request. On success it opens the wait screen for a result. When that screen returns
 * OK, this one passes OK on to its caller and closes.
 */
package com.zensarix.organization.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.activities.common.BaseOnBoardingActivity;
import com.zensarix.organization.OrganizationDialogFactory;
import com.zensarix.utils.AlertUtils;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import timber.log.Timber;

public class EmailAuthorizationActivity extends BaseOnBoardingActivity {

    TextView tvTitle;
    ZensaRixEditText lsEtEmail;
    Button bSend;

    public static Intent createIntent(Context packageContext) {
        return new Intent(packageContext, EmailAuthorizationActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle = (TextView) findViewById(com.dorralio.R.id.tvTitle);
        lsEtEmail = (ZensaRixEditText) findViewById(R.id.lsEtEmail);
        bSend = (Button) findViewById(R.id.bSend);

        bSend.setOnClickListener(view -> sendEmail());

        initView();
    }

    private void initView() {
        setHomeAsEnabled(true);
        updateToolbar();

        setToolbarTitle(organizationDataSource.getLastSelected().getName());

        lsEtEmail.setHint(getString(R.string.enter_email_here));

        // The prompt's placeholder is filled with the organization's emailRegexText, so the text
        // shown depends on each organization's data.
        tvTitle.setText(String.format(getString(R.string.email_prompt), organizationDataSource.getLastSelected().getEmailRegexText()));

        setToolbarTitle(organizationDataSource.getLastSelected().getName());

    }

    @Override
    public String getScreenName() {
        return "Node_Email";
    }

    public void sendVerificationEmail() {
        String emailAddress = lsEtEmail.getText();
        // The address is read before the request starts, so the wait screen receives the address
        // that was sent. Progress is shown on subscribe and hidden on terminate, which covers both
        // success and error.
        new OrganizationAuthWebService(this, zensaRixRestAdapter).sendVerificationEmail(ZensaRixSDK.getInstance().getUser().getId(), emailAddress, organizationDataSource.getLastSelected().getId()).doOnSubscribe(this::showProgress).doOnTerminate(this::hideProgress).subscribe((v)-> {
            // Request code 10 is the one matched in onActivityResult.
            startActivityForResult(EmailAuthorizationWaitActivity.createIntent(this, emailAddress), 10);
        }, (e) -> {
            Timber.e(e);
            AlertUtils.showGenericError(this);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both checks are needed. A wait screen that closes without OK, or a result for any other
        // request code, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 10) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void sendEmail() {
        String emailAddress = lsEtEmail.getText();
        // Format is checked before domain, so an address that fails both only shows the field
        // error and not the invalid-domain dialog.
        if (!lsEtEmail.isValid()) {
            lsEtEmail.setErrorMessage(getString(R.string.email_desc));
        } else if (!organizationDataSource.getLastSelected().isValidDomain(emailAddress)){
            OrganizationDialogFactory.showInvalidEmailAddress(this);
        } else {
            sendVerificationEmail();
        }
    }
}
