/*
 * Shows the country list from CountryCodeAdapter and returns the tapped Country to the caller as a
 * Parcelable extra with RESULT_OK. getCountry reads that extra back, so callers never need the
 * private key.
 */
package com.dorralio.livesafesdk.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.common.Country;
import com.dorralio.livesafesdk.common.ThemedActivity;

public class SelectCountryActivity extends ThemedActivity implements CountryCodeAdapter.CountryListener {

    private static final String COUNTRY_EXTRA = "countryExtra";

    public static Country getCountry(Intent countryCodeIntent) {
        // Pair of onCountryClicked: reads the Country stored under the same key.
        return countryCodeIntent.getParcelableExtra(COUNTRY_EXTRA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_activity_select_country);

        RecyclerView countriesRecyclerView = (RecyclerView) findViewById(R.id.countriesRecyclerView);
        // The activity acts as both the context and the click listener for the adapter.
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this, this);
        countriesRecyclerView.setAdapter(countryCodeAdapter);
        countriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCountryClicked(Country country) {
        Intent countryIntent = new Intent();
        countryIntent.putExtra(COUNTRY_EXTRA, country);
        setResult(RESULT_OK, countryIntent);
        // Finishes as soon as a country is tapped. Leaving by back keeps the default canceled
        // result, which RegisterUserActivity ignores.
        finish();
    }

    @Override
    public void customize() {

    }
}
