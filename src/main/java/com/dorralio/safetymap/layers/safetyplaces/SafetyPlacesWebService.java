/*
 * Finds the places near a point for the safety-places map layer using the Google Places
 * nearby-search endpoint, through a Retrofit client built by GoogleDirectionsRestAdapter.
 * fetchSafetyPlaces runs one search for each place type and converts every response into Place
 * objects. It returns a single combined list, working on the io scheduler and delivering the
 * result on the main thread. The private static classes mirror the fields of the JSON response.
 */
package com.dorralio.safetymap.layers.safetyplaces;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.retrofit.restadapter.GoogleDirectionsRestAdapter;
import com.dorralio.livesafesdk.auth.GoogleKey;
import com.dorralio.safetymap.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds police stations, hospitals and fire stations near a point with the Google Places nearby
 * search.
 */
public final class SafetyPlacesWebService {

    /**
     * Searched in this order, one request per type.
     */
    private static final String[] SAFETY_PLACE_TYPES = {"police", "hospital", "fire_station"};
    /**
     * Search radius around the centre, 5 km.
     */
    private static final int RADIUS_METERS = 5000;

    private final PlacesService placesService;

    public SafetyPlacesWebService(Context context) {
        // Same Google Maps host and client set-up as the directions lookups.
        placesService = new GoogleDirectionsRestAdapter().build().create(PlacesService.class);
    }

    /**
     * Emits one list with the places of every type around center, on the main thread.
     */
    public Observable<List<Place>> fetchSafetyPlaces(LatLng center) {
        // Locale.US keeps the decimal point a dot whatever the device locale. %f gives six
        // decimals, for example "51.500000,-0.120000".
        final String location = String.format(Locale.US, "%f,%f", center.latitude, center.longitude);
        final String key = GoogleKey.getApiKey();
        // concatMap runs the three searches one after another and flattens their places into one
        // stream. toList emits a single list only after all three finish, so an error in any
        // search fails the whole fetch.
        return Observable.from(SAFETY_PLACE_TYPES)
                .concatMap(type -> placesService.nearbySearch(location, RADIUS_METERS, type, key)
                        .flatMap(response -> Observable.from(response.toPlaces())))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private interface PlacesService {
        /**
         * Relative path, resolved against the base URL of the Retrofit client built in the
         * constructor.
         */
        @GET("maps/api/place/nearbysearch/json")
        Observable<NearbySearchResponse> nearbySearch(@Query("location") String location,
                                                      @Query("radius") int radius,
                                                      @Query("type") String type,
                                                      @Query("key") String key);
    }

    private static final class NearbySearchResponse {
        List<Result> results;

        /**
         * Results without a geometry or location are dropped, and null results give an empty list.
         */
        List<Place> toPlaces() {
            List<Place> places = new ArrayList<>();
            if (results != null) {
                for (Result result : results) {
                    if (result.geometry != null && result.geometry.location != null) {
                        LatLng latLng = new LatLng(result.geometry.location.lat, result.geometry.location.lng);
                        // Place's equals and hashCode need a description: the place's first type, as words.
                        String description = result.types == null || result.types.isEmpty() ? "" : result.types.get(0).replace('_', ' ');
                        // For example, types ["fire_station", "point_of_interest"] give the
                        // description "fire station". The name, icon url and vicinity come
                        // straight from the result.
                        places.add(new Place(result.name, "", description, latLng, result.icon, result.vicinity, true, null));
                    }
                }
            }
            return places;
        }
    }

    /**
     * Only the result fields this class reads are declared.
     */
    private static final class Result {
        String name;
        String vicinity;
        String icon;
        List<String> types;
        Geometry geometry;
    }

    private static final class Geometry {
        Location location;
    }

    private static final class Location {
        double lat;
        double lng;
    }
}
