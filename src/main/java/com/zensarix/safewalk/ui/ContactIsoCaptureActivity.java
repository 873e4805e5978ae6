/*
 * Lets the user correct the country of one contact's phone number. The contact comes in as a
 * parcelable extra, and its number is wrapped in an InternationalPhone seeded with the user's own
 * international code and ISO code. Every field on screen is drawn from that object. Picking a
 * country goes through CountriesActivity and returns through onActivityResult, which updates the
 * same object and redraws. Submitting writes the new number and ISO code into the matching pending
 * contacts of SafeWalkDataSource, then finishes.
 */
package com.zensarix.safewalk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.sub.CountriesActivity;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.objects.user.InternationalPhone;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.user.phone.CountryList;
import com.zensarix.utils.AlertUtils;
import com.zensarix.view.custom.safewalk.SafeWalkActionBar;

import javax.inject.Inject;

import timber.log.Timber;

public class ContactIsoCaptureActivity extends ZensaRixActivity {
    public static final String EXTRA_CONTACT = "contactExtra";
    public static final int REQUEST_ACTIVITY = 1;

    @Inject PrefUserInfo prefUserInfo;

    SafeWalkActionBar actionBar;
    InternationalPhone internationalPhone;
    TextView tvCountryCode, tvCountryName, tvSubTitle;
    EditText etPhoneNumber;
    Button bSubmit;
    private CountryList countries;
    private String regex;
    private Contact contact;

    public static Intent createIntent(Context context, Contact contact) {
        Intent intent = new Intent(context, ContactIsoCaptureActivity.class);
        intent.putExtra(EXTRA_CONTACT, contact);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetComponent.getInstance().inject(this);

        setContentView(com.zensarix.activities.R.layout.view_phone_entry);
        actionBar = (SafeWalkActionBar) findViewById(com.zensarix.activities.R.id.safeWalkActionBar);

        // views
        tvCountryCode = (TextView) findViewById(com.dorralio.R.id.countryCodeTextView);
        tvCountryName = (TextView) findViewById(com.dorralio.R.id.countryNameTextView);
        tvSubTitle = (TextView) findViewById(com.dorralio.R.id.subtitleTextView);
        etPhoneNumber = (EditText) findViewById(com.dorralio.R.id.phoneNumber);
        bSubmit = (Button) findViewById(com.dorralio.R.id.bSubmit);

        // Defaults the result to cancelled, so leaving by back or by the error path reports no
        // change. Only onSubmitPhoneNumber switches the result to RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        findViewById(com.zensarix.activities.R.id.bellButton).setVisibility(View.INVISIBLE);

        countries = CountryList.create(this);

        regex = getString(com.dorralio.R.string.regex_phone);

        // get the contact from the intent
        contact = getIntent().getParcelableExtra(EXTRA_CONTACT);

        // check to see what the users configured country code is -- its used for the user setting
        InternationalPhone userIp = new InternationalPhone(this, null, prefUserInfo.getPhoneNumber(), prefUserInfo.getIsoCode());
        // A missing contact extra makes contact.phonenumber throw NullPointerException. The screen
        // then shows a generic error and closes before any field is filled.
        try {
            internationalPhone = new InternationalPhone(this, null, contact.phonenumber, contact.isoCode);
        } catch (NullPointerException e) {
            Timber.e(e);
            AlertUtils.showGenericError(this);
            finish();
            return;
        }
        // The contact takes the user's international code here and the user's ISO code just below,
        // so the screen opens on the user's country.
        internationalPhone.setIntlCode(userIp.getIntlCode());

        // assume the contact uses the same country as the user
        internationalPhone.setIsoCode(prefUserInfo.getIsoCode());

        updateViews();
        addTextListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Rebuilds every field from internationalPhone, so it must run after each change to that
     * object. The number field shows the number without its international prefix.
     */
    private void updateViews() {
        tvCountryCode.setText(String.format("+%s", internationalPhone.getIntlCode()));
        tvCountryName.setText(countries.getCountryByIso(internationalPhone.getIsoCode()).countryname);
        etPhoneNumber.setText(internationalPhone.getPhoneWithoutInternationalCode());
        // The subtitle is personalised only when the first part of the split name is non-empty;
        // otherwise the layout's own text stays.
        String[] contactName = Contact.splitName(contact.name);
        if (!TextUtils.isEmpty(contactName[0])) {
            tvSubTitle.setText(String.format(getString(com.zensarix.activities.R.string.iso_code_title_user), contactName[0]));
        }
    }

    /**
     * Pending contacts are matched by the number this contact had on arrival. Every pending entry
     * with that number, duplicates included, gets the rewritten number and ISO code. If none
     * match, nothing is changed, but the result is still RESULT_OK.
     */
    public void onSubmitPhoneNumber(View v) {
        setResult(Activity.RESULT_OK);

        internationalPhone.setPhone(etPhoneNumber.getText().toString());

        SafeWalkDataSource sw = SafeWalkDataSource.getInstance();
        for (Contact c : sw.getPendingContacts()) {
            if (c.phonenumber.equals(this.contact.phonenumber)) {
                c.phonenumber = internationalPhone.toString();
                c.isoCode = internationalPhone.getIsoCode();
            }
        }

        finish();
    }

    /**
     * The typed number is saved into internationalPhone first. On return, updateViews rebuilds the
     * field from that object and would otherwise drop the edit.
     */
    public void onSelectCountryCode(View v) {
        internationalPhone.setPhone(etPhoneNumber.getText().toString());
        Intent intent = new Intent(this, CountriesActivity.class);
        startActivityForResult(intent, CountriesActivity.REQUEST_COUNTRY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled picker leaves the country unchanged. On success, the international code and
        // the ISO code come from two separate extras.
        if (requestCode == CountriesActivity.REQUEST_COUNTRY && resultCode == Activity.RESULT_OK) {
            String intlCode = intent.getStringExtra("com.zensarix.activities.sub.CountriesActivity.phonecode");
            this.internationalPhone.setIntlCode(intlCode);
            this.internationalPhone.setIsoCode(intent.getStringExtra("isoCodeExtra"));
            updateViews();
        }
    }

    /**
     * When hideKeyboard returns true, the tap only does that, and a second tap navigates back.
     */
    public void onABBackButtonClicked(View v) {
        if (!hideKeyboard()) {
            onBackPressed();
        }
    }

    private void addTextListener() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is skipped while regex is null, which leaves the submit button in its
                // current state.
                if (regex != null) {
                    checkRegex();
                }
            }
        });
    }

    /**
     * The displayed country code, plus sign included, is joined to the typed digits before
     * matching. For example, "+44" and "7700900123" are tested as "+447700900123". An empty field
     * disables submit even if the joined text matches.
     */
    private void checkRegex() {
        if ((tvCountryCode.getText() + etPhoneNumber.getText().toString()).matches(regex) && !etPhoneNumber.getText().toString().isEmpty()) {
            bSubmit.setEnabled(true);
        } else {
            bSubmit.setEnabled(false);
        }
    }

}
