/*
 * Loads the country list from the bundled countries.json once and sorts it by name. Each row shows
 * the name and "+" plus the dialling code, and tapping a row hands that Country to the listener,
 * which decides what the selection does.
 */
package com.dorralio.livesafesdk.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.common.Country;
import com.dorralio.livesafesdk.utils.Assets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The countries of the bundled countries.json by name, each with its dialling code; a tap reports
 * the country to the listener.
 */
final class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> {

    /**
     * Called from a row's click handler with the tapped country.
     */
    interface CountryListener {
        void onCountryClicked(Country country);
    }

    private final List<Country> countries;
    private final CountryListener countryListener;

    CountryCodeAdapter(Context context, CountryListener countryListener) {
        this.countryListener = countryListener;
        String json = Assets.readFile(context, "countries.json");
        // Assets.readFile returns null for a missing or unreadable asset, and Gson returns null
        // for a JSON null. Both cases fall back to an empty list that shows no rows.
        List<Country> parsed = json == null ? null
                : new Gson().<List<Country>>fromJson(json, new TypeToken<List<Country>>() { }.getType());
        countries = parsed == null ? new ArrayList<Country>() : parsed;
        // String.compareTo orders by UTF-16 code units, so the order is case-sensitive and
        // accented names sort after plain letters, e.g. "Åland" comes after "Zimbabwe".
        Collections.sort(countries, (left, right) -> left.getName().compareTo(right.getName()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_item_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Country country = countries.get(position);
        holder.tvCountry.setText(country.getName());
        holder.tvCode.setText("+" + country.getPhoneCode());
        // Each bind replaces the click listener, so a recycled holder reports the country it shows
        // now, not the one it first held.
        holder.itemView.setOnClickListener(v -> countryListener.onCountryClicked(country));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCountry;
        final TextView tvCode;

        ViewHolder(View v) {
            super(v);
            tvCountry = v.findViewById(R.id.tvCountry);
            tvCode = v.findViewById(R.id.tvCode);
        }
    }
}
