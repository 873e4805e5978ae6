/*
 * Builds a list of Country entries by having Gson parse the bundled countries.json asset, and
 * looks entries up by country name or ISO code.
 */
package com.zensarix.model.user.phone;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.app.Country;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Defines a simple static class to parse a countries.json list of countries and their
 * respective iso codes and calling codes
 */
public class CountryList extends ArrayList<Country> {
    public static final Country UNITED_STATES = new Country("United States", "1", "US");

    public static final CountryList create(Context context) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson returns a
        // CountryList rather than a plain list.
        Type listType = new TypeToken<CountryList>() {
        }.getType();

        return new Gson().fromJson(
                ZensaRixApplication.loadJSONFromAsset(context, "countries.json"), listType);
    }

    public Country getCountryByName(String name) {
        for (Country country : this) {
            // The match is exact and case-sensitive, and the first match wins.
            if (country.countryname.equals(name)) {
                return country;
            }
        }
        // With no match, the fixed United States entry is returned, so lookups never return null.
        return UNITED_STATES;
    }

    public Country getCountryByIso(String isoCode) {
        for (Country country : this) {
            if (country.countrycode.equals(isoCode)) {
                return country;
            }
        }
        return UNITED_STATES;
    }
}
