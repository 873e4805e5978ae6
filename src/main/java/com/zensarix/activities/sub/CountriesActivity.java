/*
 * Lets the user pick a country from a list and returns its phone code and ISO code to the calling
 * activity. The activity hosts CountryListFragment in its toolbar layout and presets a cancelled
 * result. The fragment fills a RecyclerView through CountryCodeAdapter. When a row is tapped, it
 * replaces that result with RESULT_OK plus both extras and finishes the activity.
 */
package com.zensarix.activities.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity;
import com.zensarix.activities.databinding.FragCountriesBinding;
import com.zensarix.adapter.CountryCodeAdapter;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.model.app.Country;

public class CountriesActivity extends ToolbarActivity {

  public static final String EXTRA_COUNTRY_PHONE_CODE = "com.zensarix.activities.sub.CountriesActivity.phonecode";
  public static final String EXTRA_ISO_CODE = "isoCodeExtra";
  /**
   * Request code callers can use when starting this activity for a result; this class never reads
   * it.
   */
  public static final int REQUEST_COUNTRY = 898;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Add the fragment only on a fresh start; after recreation the fragment manager restores the
    // existing one, and adding again would stack a second list.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new CountryListFragment()).commit();
    }
    initCommonViews();
    showToolbar();
    setToolbarTitle(getString(R.string.countries_title));
    setHomeAsEnabled(true);
    // Default result, so leaving without a choice reports RESULT_CANCELED to the caller.
    setResult(RESULT_CANCELED);
  }

  @Override
  public String getScreenName() {
    return "Onboarding_countryCode";
  }

  public static class CountryListFragment extends CommonFragment implements CountryCodeAdapter.CountryListener {

    private FragCountriesBinding binding;
    CountryCodeAdapter countryCodeAdapter;
    RecyclerView rvCountries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = FragCountriesBinding.inflate(inflater, container, false);
      return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      View view = getView();
      // The fragment is the adapter's listener, so row taps arrive in onCountryClicked.
      countryCodeAdapter = new CountryCodeAdapter(lsActivity, this);

      rvCountries = (RecyclerView) view.findViewById(R.id.rvCountries);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      rvCountries.setLayoutManager(layoutManager);
      rvCountries.setAdapter(countryCodeAdapter);
    }

    @Override
    public void onCountryClicked(Country country) {
      Intent returnIntent = new Intent();
      returnIntent.putExtra(EXTRA_COUNTRY_PHONE_CODE, country.phonecode);
      returnIntent.putExtra(EXTRA_ISO_CODE, country.countrycode);
      // The result is set on the host activity, because the caller receives the activity's result,
      // not the fragment's.
      lsActivity.setResult(Activity.RESULT_OK, returnIntent);
      lsActivity.finish();
    }
  }
}
