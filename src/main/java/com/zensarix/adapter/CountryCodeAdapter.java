/*
 * Lists countries with their phone codes, loaded from the countries.json asset and sorted by name,
 * and reports taps through CountryListener. The constructor parses the JSON with Gson into Country
 * objects and sorts them once. Each bound row shows a country's name and code. Tapping a row hands
 * that Country to the listener.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.app.Country;
import com.dorralio.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> {

    Context context;
    ArrayList<Country> countries;
    CountryListener countryListener;

    /**
     * Uses plain String.compareTo, so ordering is case-sensitive by character code: "Zambia" sorts
     * before "algeria".
     */
    public class AlphaCountrySort implements Comparator<Country> {
        @Override
        public int compare(Country left, Country right) {
            return left.countryname.compareTo(right.countryname);
        }
    }

    public CountryCodeAdapter(Context context, CountryListener countryListener) {
        this.context = context;
        this.countryListener = countryListener;
        Gson gson = new Gson();

        //This is the type of data we are expecting to receive (a list of Country Objects)
        Type countriesType = new TypeToken<List<Country>>() {
        }.getType();

        //Load JSON Dictionary from Assets Folder
        String json = ZensaRixApplication.loadJSONFromAsset(context, "countries.json");

        countries = gson.fromJson(json, countriesType);

        // Sorting in the constructor means positions in onBindViewHolder and getItem follow
        // alphabetical order.
        Collections.sort(countries, new AlphaCountrySort());
    }

    @Override
    public CountryCodeAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_item_country, parent, false);
        return new CountryCodeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CountryCodeAdapter.ViewHolder viewHolder, int i) {

        final Country country = countries.get(i);

        viewHolder.tvCountry.setText(country.countryname);

        viewHolder.tvCode.setText(country.phonecode);

        // The listener captures the Country bound here; a recycled holder gets a new listener with
        // its new Country on the next bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryListener.onCountryClicked(country);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCountry, tvCode;

        public ViewHolder(View v) {
            super(v);

            tvCountry = v.findViewById(R.id.tvCountry);
            tvCode = v.findViewById(R.id.tvCode);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, for example when the JSON parses to nothing, shows as an empty list.
        if (countries != null) {
            return countries.size();
        } else {
            return 0;
        }
    }

    public Country getItem(int i) {
        return countries.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which stays valid because the sorted list never changes
        // after construction.
        return position;
    }


    public interface CountryListener {
        void onCountryClicked(Country country);
    }
}
