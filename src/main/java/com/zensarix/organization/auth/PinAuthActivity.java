/*
 * Screen that takes a PIN for the last selected organization and submits it as the single
 * credential. The Next button is enabled only while the field holds text, and each edit clears any
 * error shown. On success the organization is recorded as authorized and its leaves are reloaded,
 * and then the screen returns OK. A rejected request keeps the screen open with an error on the
 * field.
 */
package com.zensarix.organization.auth;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zensarix.activities.R;
import com.zensarix.activities.common.BaseOnBoardingActivity;
import com.zensarix.utils.BitmapUtils;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.LsButton;

import rx.Observable;

public class PinAuthActivity extends BaseOnBoardingActivity {

    private static final int PIN_TEXT_SIZE = 14;

    TextView tvTitle;
    ZensaRixEditText lsEtPin;
    LsButton bNext;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_org_sign_in_pin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.pin_description);
        lsEtPin = (ZensaRixEditText) findViewById(R.id.lsEtPin);
        bNext = (LsButton) findViewById(R.id.bNext);

        bNext.setOnClickListener((view) -> {
            authorizeOrganization();
        });

        setHomeAsEnabled(true);
        updateToolbar();
        setToolbarTitle(organizationDataSource.getLastSelected().getName());

        // A plain TextView is rendered to a drawable and placed at the start of the edit text. It
        // then shows as a fixed label inside the field, separate from any hint.
        TextView textView = new TextView(this);

        textView.setTextSize(PIN_TEXT_SIZE);
        textView.setTextColor(ContextCompat.getColor(this, com.dorralio.R.color.ex_ex_light_gray));
        textView.setText(getString(R.string.pin));

        lsEtPin.editText.setCompoundDrawablesWithIntrinsicBounds(BitmapUtils.convertViewToDrawable(this, textView), null, null, null);
        lsEtPin.editText.setCompoundDrawablePadding((int) getResources().getDimension(com.dorralio.R.dimen.item_spacing));

        tvTitle.setText(String.format(getString(R.string.pin_prompt), organizationDataSource.getLastSelected().getName()));

        // RxTextView emits the current text as soon as it is subscribed, so an empty field starts
        // with Next disabled.
        RxTextView.textChanges(lsEtPin.editText).subscribe(charSequence -> {
            lsEtPin.hideErrorMessage();
            bNext.setEnabled(charSequence.length() > 0);
        },throwable -> throwable.printStackTrace());
    }

    @Override
    public String getScreenName() {
        return "Node_PIN";
    }

    public void authorizeOrganization() {
        String pin = lsEtPin.getText();
        // The PIN is read when Next is tapped. Any error from the request, whatever its cause, is
        // shown as the invalid-PIN message.
        new OrganizationAuthWebService(this, zensaRixRestAdapter).authorizeOrganization(new OrganizationAuthorization.Builder(organizationDataSource.getLastSelected().getId()).setPin(pin).build()).doOnSubscribe(this::showProgress).doOnTerminate(this::hideProgress).subscribe((v) -> {
            // The organization is recorded before the reload starts, so the authorized set holds
            // it whatever the reload's outcome.
            organizationDataSource.addAuthorized(organizationDataSource.getLastSelected());
            // Both branches set RESULT_OK. A failed leaves reload therefore does not undo an
            // authorization that already succeeded; deferred, a reload that cannot start (no
            // current cartel once Manage organizations has reset the data source) fails there too.
            Observable.defer(organizationDataSource::getLeaves).subscribe(
                    leaves -> {
                        setResult(RESULT_OK);
                        finish();
                    }, throwable -> {
                        throwable.printStackTrace();
                        setResult(RESULT_OK);
                        finish();
                    }
            );
        }, (e) -> {
            e.printStackTrace();
            lsEtPin.setErrorMessage(getString(R.string.invalid_pin));
        });
    }
}
