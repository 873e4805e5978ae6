package com.zensarix.controller.utils;

import android.location.Address;

import com.zensarix.model.webservice.ApiConstantsv2;
import com.zensarix.searchBar.GoogleKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import timber.log.Timber;

/**
 * Reverse geocoding through the Google Geocoding web API, for when the platform Geocoder has no
 * answer. Blocking: call it off the main thread.
 */
public class GetReverseGeoCoding {

    /**
     * The placeholders are latitude, longitude and key. The path has no leading slash, so the base
     * it is appended to must end in one.
     */
    private static final String GEOCODE_PATH = "maps/api/geocode/json?latlng=%s,%s&key=%s";

    private final double latitude;
    private final double longitude;

    public GetReverseGeoCoding(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The first result as an Address, or null when there is none or the request fails.
     */
    public Address getAddress() {
        HttpURLConnection connection = null;
        try {
            // The local build points the Google web APIs at its server, as GoogleMapApiRestAdapter does.
            String base = ApiConstantsv2.getLOCAL_SERVER_URL() != null ? ApiConstantsv2.getLOCAL_SERVER_URL() : "https://maps.googleapis.com/";
            // Doubles format as Double.toString, so 40.7 and -74.0 give latlng=40.7,-74.0.
            URL url = new URL(base + String.format(Locale.US, GEOCODE_PATH, latitude, longitude, GoogleKey.getApiKey()));
            connection = (HttpURLConnection) url.openConnection();
            StringBuilder body = new StringBuilder();
            // getInputStream throws for an HTTP error status, and the catch below turns that into
            // null.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) body.append(line);
            }
            JSONArray results = new JSONObject(body.toString()).optJSONArray("results");
            if (results == null || results.length() == 0) return null;
            JSONObject result = results.getJSONObject(0);

            // The coordinates are copied from the request, not from the reply.
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, result.optString("formatted_address"));
            JSONArray components = result.optJSONArray("address_components");
            for (int i = 0; components != null && i < components.length(); i++) {
                JSONObject component = components.getJSONObject(i);
                // The types array is matched as JSON text with the quotes included, so
                // "sublocality" does not match "locality". For each component, the first matching
                // branch wins.
                String types = component.optJSONArray("types") == null ? "" : component.getJSONArray("types").toString();
                String longName = component.optString("long_name");
                if (types.contains("\"street_number\"")) address.setSubThoroughfare(longName);
                else if (types.contains("\"route\"")) address.setThoroughfare(longName);
                else if (types.contains("\"locality\"")) address.setLocality(longName);
                else if (types.contains("\"administrative_area_level_1\"")) address.setAdminArea(longName);
                else if (types.contains("\"postal_code\"")) address.setPostalCode(longName);
                else if (types.contains("\"country\"")) {
                    address.setCountryName(longName);
                    // The country component's short_name, such as US, becomes the country code.
                    address.setCountryCode(component.optString("short_name"));
                }
            }
            return address;
        } catch (Exception e) {
            Timber.e(e, "Reverse geocoding failed");
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
