// Stand-in for the Places SDK's PlacesClient: Google's Places servers are not reachable from here, so each request
// asks the Google Places web API (place autocomplete and details) at the build's server setting and answers with what it returns.
package com.google.android.libraries.places.api.net;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.zensarix.activities.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    /**
     * Sends the key given to Places.initialize with each request, off the main thread, to the server the app's Google
     * web API adapters use (BuildConfig.SERVER_URL in the local build). A prediction's primary text is its description
     * up to the first comma, the rest its secondary text; a place carries the fields the request names. An answer
     * other than OK (or ZERO_RESULTS, no predictions) fails with its status, a request that fails as a network error.
     */
    final class Web implements PlacesClient {
        private static final Executor REQUESTS = Executors.newCachedThreadPool();

        private final String key;

        public Web(String key) {
            this.key = key;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            RectangularBounds bias = request.getLocationBias();
            // The bias box is cut to its centre with no radius sent, whereas the SDK biases toward
            // the whole rectangle; southwest 10,20 and northeast 12,24 give location=11.0,22.0,
            // and no bias leaves location= empty.
            String location = bias == null ? "" : String.format(Locale.US, "%s,%s",
                    (bias.getSouthwest().latitude + bias.getNortheast().latitude) / 2, (bias.getSouthwest().longitude + bias.getNortheast().longitude) / 2);
            return Tasks.call(REQUESTS, () -> {
                JSONArray found = get("autocomplete", "input=" + encode(request.getQuery()) + "&location=" + location).optJSONArray("predictions");
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (int i = 0; found != null && i < found.length(); i++) predictions.add(prediction(found.getJSONObject(i)));
                return new FindAutocompletePredictionsResponse() {
                    @Override
                    public List<AutocompletePrediction> getAutocompletePredictions() { return predictions; }
                };
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.call(REQUESTS, () -> {
                Place place = place(get("details", "place_id=" + encode(request.getPlaceId())).getJSONObject("result"), request.getPlaceFields());
                return new FetchPlaceResponse() {
                    @Override
                    public Place getPlace() { return place; }
                };
            });
        }

        private JSONObject get(String api, String query) throws ApiException, JSONException {
            // Only the local build type uses SERVER_URL; any other build asks maps.googleapis.com
            // directly.
            String host = "local".equals(BuildConfig.BUILD_TYPE) ? BuildConfig.SERVER_URL : "https://maps.googleapis.com/";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(host + "maps/api/place/" + api + "/json?" + query + "&key=" + encode(key)).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    String status = answer.optString("status");
                    if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) throw new ApiException(new Status(CommonStatusCodes.ERROR, status));
                    return answer;
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                throw new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString()));
            }
        }

        private static String encode(String value) {
            return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
        }

        private static AutocompletePrediction prediction(JSONObject found) throws JSONException {
            String id = found.getString("place_id"), description = found.getString("description");
            int comma = description.indexOf(", ");
            // The description splits at the first comma and space, so "Main St, Springfield, IL"
            // gives primary "Main St" and secondary "Springfield, IL"; matchStyle is ignored here,
            // while the SDK styles the matched parts.
            String primary = comma < 0 ? description : description.substring(0, comma), secondary = comma < 0 ? "" : description.substring(comma + 2);
            return new AutocompletePrediction() {
                @Override
                public String getPlaceId() { return id; }

                @Override
                public SpannableString getPrimaryText(CharacterStyle matchStyle) { return new SpannableString(primary); }

                @Override
                public SpannableString getSecondaryText(CharacterStyle matchStyle) { return new SpannableString(secondary); }
            };
        }

        private static Place place(JSONObject found, List<Place.Field> fields) throws JSONException {
            JSONObject geometry = found.optJSONObject("geometry");
            JSONObject at = geometry == null ? null : geometry.optJSONObject("location");
            JSONObject viewport = geometry == null ? null : geometry.optJSONObject("viewport");
            String address = fields.contains(Place.Field.ADDRESS) ? found.optString("formatted_address", null) : null;
            String name = fields.contains(Place.Field.NAME) ? found.optString("name", null) : null;
            LatLng latLng = fields.contains(Place.Field.LAT_LNG) && at != null ? latLng(at) : null;
            LatLngBounds bounds = fields.contains(Place.Field.VIEWPORT) && viewport != null
                    ? new LatLngBounds(latLng(viewport.getJSONObject("southwest")), latLng(viewport.getJSONObject("northeast"))) : null;
            List<Place.Type> types = null;
            JSONArray named = found.optJSONArray("types");
            if (fields.contains(Place.Field.TYPES) && named != null) {
                types = new ArrayList<>();
                for (int i = 0; i < named.length(); i++) {
                    // Names match the enum ignoring case, so only "establishment" is kept and
                    // other types are dropped; an empty list comes back when none match.
                    for (Place.Type type : Place.Type.values()) if (type.name().equalsIgnoreCase(named.getString(i))) types.add(type);
                }
            }
            List<Place.Type> placeTypes = types;
            return new Place() {
                @Override
                public String getAddress() { return address; }

                @Override
                public LatLng getLatLng() { return latLng; }

                @Override
                public String getName() { return name; }

                @Override
                public List<Type> getTypes() { return placeTypes; }

                @Override
                public LatLngBounds getViewport() { return bounds; }
            };
        }

        private static LatLng latLng(JSONObject at) throws JSONException {
            return new LatLng(at.getDouble("lat"), at.getDouble("lng"));
        }
    }
}
