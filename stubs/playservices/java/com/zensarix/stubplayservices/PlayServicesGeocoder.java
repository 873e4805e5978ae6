// Stand-in for Google Play services' geocoder on the device: the provider that answers android.location.Geocoder.
package com.zensarix.stubplayservices;

import android.location.Address;
import android.location.Geocoder;

import com.zensarix.activities.BuildConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * On a phone, Play services answers the platform Geocoder by asking Google's geocoding service. Robolectric's
 * device has none, so this shadow asks the Google Geocoding web API at the build's server setting
 * (BuildConfig.SERVER_URL) and turns each result into an Address: the formatted address as its one line,
 * the address components as its fields. A request that fails throws an IOException, as the platform's
 * Geocoder does; no result is an empty list. Named in robolectric.properties, so the start and every test
 * run with it.
 */
@Implements(Geocoder.class)
public class PlayServicesGeocoder {
    /** The key Play services sends with its own requests. */
    private static final String KEY = "play-services";

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        URL url = new URL(String.format(Locale.US, "%smaps/api/geocode/json?latlng=%s,%s&key=%s",
                BuildConfig.SERVER_URL, latitude, longitude, KEY));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String status = answer.optString("status");
            if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) throw new IOException("geocoding answered " + status);
            JSONArray results = answer.getJSONArray("results");
            List<Address> addresses = new ArrayList<>();
            for (int i = 0; i < results.length() && i < maxResults; i++) addresses.add(address(results.getJSONObject(i)));
            return addresses;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    private static Address address(JSONObject result) throws org.json.JSONException {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, result.getString("formatted_address"));
        JSONObject at = result.getJSONObject("geometry").getJSONObject("location");
        address.setLatitude(at.getDouble("lat"));
        address.setLongitude(at.getDouble("lng"));
        JSONArray components = result.optJSONArray("address_components");
        for (int i = 0; components != null && i < components.length(); i++) {
            JSONObject component = components.getJSONObject(i);
            String name = component.getString("long_name");
            switch (component.getJSONArray("types").optString(0)) {
                case "street_number": address.setSubThoroughfare(name); break;
                case "route": address.setThoroughfare(name); break;
                case "locality": address.setLocality(name); break;
                case "administrative_area_level_1": address.setAdminArea(name); break;
                case "postal_code": address.setPostalCode(name); break;
                case "country": address.setCountryName(name); address.setCountryCode(component.getString("short_name")); break;
                default: break;
            }
        }
        return address;
    }
}
