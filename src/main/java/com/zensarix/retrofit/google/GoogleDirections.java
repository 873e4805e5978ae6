/*
 * Gets a travel time between two coordinates from the Google Directions service and attaches it to
 * the returned Directions. The constructor builds one GoogleService from
 * GoogleDirectionsRestAdapter, and both public methods use it. Each method formats the two points,
 * calls eta with a travel mode and GoogleKey's key, then sets the travel type and travel time in a
 * map step. When the response has no routes, the time is estimated from straight-line distance
 * instead. The network call and the map run on the io scheduler, and results are delivered on the
 * Android main thread.
 */
package com.zensarix.retrofit.google;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.map.MapLogic;
import com.zensarix.model.safewalk.SafeWalkTravelType;
import com.zensarix.model.utils.MyDateUtils;
import com.zensarix.retrofit.GoogleService;
import com.zensarix.retrofit.constant.ValueGoogle;
import com.zensarix.retrofit.response.google.Directions;
import com.zensarix.retrofit.restadapter.GoogleDirectionsRestAdapter;
import com.zensarix.utils.Utils;
import com.dorralio.livesafesdk.auth.GoogleKey;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.Locale;

/**
 * Looks up walking and driving directions from the Google Directions service.
 */

public final class GoogleDirections {
    // 3 mph in meters per second
    final double WALKING_RATE_METERS_PER_SECOND = 1.34112;

    // 30 mph in meters per second
    final double DRIVING_RATE_METERS_PER_SECOND = 13.41120;

    /**
     * Multiplies the straight-line estimate by 1.4 to allow for roads and paths that are longer
     * than the direct line.
     */
    private final double PADDING_FACTOR = 1.4;


    private GoogleService googleService;

    public GoogleDirections(Context context) {
        GoogleDirectionsRestAdapter directionsRestClient = new GoogleDirectionsRestAdapter();
        googleService = directionsRestClient.build().create(GoogleService.class);
    }

    /**
     * Get walking direction from current origin to the given destination
     */
    public Observable<Directions> getWalkingDirections(final LatLng origin, final LatLng destination) {
        // Locale.US keeps a decimal point in every locale, and %f gives six decimals, so (40.7128,
        // -74.006) becomes "40.712800" and "-74.006000".
        final String origins = String.format(Locale.US, "%f,%f", origin.latitude, origin.longitude);
        final String destinations = String.format(Locale.US, "%f,%f", destination.latitude, destination.longitude);
        // Because observeOn comes after map, map runs on the io thread, and only subscribers
        // receive results on the main thread.
        return googleService.eta(ValueGoogle.MODE_WALKING, origins, destinations, GoogleKey.getApiKey())
                .map(new Func1<Directions, Directions>() {
                    @Override
                    public Directions call(Directions directions) {
                        directions.setTravelType(SafeWalkTravelType.WALKING);
                        // Uses the duration of the first leg of the first route only; it is
                        // treated as seconds, and the 1000L makes the conversion to milliseconds a
                        // long multiplication.
                        if (directions.routes.length > 0) {
                            directions.setTravelTimeInMillis(directions.routes[0].legs[0].duration.value * 1000L);
                        } else {
                            //Unable to get eta from places, try estimation
                            Utils.trackEvent(ZensaRixApplication.getInstance().getTracker(), "ui", "directionsLookUpFail");
                            directions.setTravelTimeInMillis(createEstimatedEta(MapLogic.toLocation(origin), MapLogic.toLocation(destination), WALKING_RATE_METERS_PER_SECOND));
                            // Forces the status to OK so the estimated result looks like a
                            // successful lookup to subscribers.
                            directions.setStatus(Directions.Status.OK.getValue());
                        }
                        return directions;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same steps as the walking lookup, but with driving mode and the 30 mph rate for the
     * fallback.
     */
    public Observable<Directions> getDrivingDirections(final LatLng origin, final LatLng destination) {
        final String origins = String.format(Locale.US, "%f,%f", origin.latitude, origin.longitude);
        final String destinations = String.format(Locale.US, "%f,%f", destination.latitude, destination.longitude);
        return googleService.eta(ValueGoogle.MODE_DRIVING, origins, destinations, GoogleKey.getApiKey())
                .map(new Func1<Directions, Directions>() {
                    @Override
                    public Directions call(Directions directions) {
                        directions.setTravelType(SafeWalkTravelType.DRIVING);
                        if (directions.routes.length > 0) {
                            directions.setTravelTimeInMillis(directions.routes[0].legs[0].duration.value * 1000L);
                        } else {
                            //Unable to get eta from places, try estimation
                            Utils.trackEvent(ZensaRixApplication.getInstance().getTracker(), "ui", "directionsLookUpFail");
                            directions.setTravelTimeInMillis(createEstimatedEta(MapLogic.toLocation(origin), MapLogic.toLocation(destination), DRIVING_RATE_METERS_PER_SECOND));
                            directions.setStatus(Directions.Status.OK.getValue());
                        }
                        return directions;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * distanceTo gives straight-line metres; dividing by the rate gives seconds, then the value is
     * padded and turned into milliseconds. For example, 1000 m walking gives 745.65 s, times 1.4
     * is 1043.9 s, and the cast gives 1043904 ms before minute rounding.
     */
    long createEstimatedEta(Location start, Location destination, double rateMetersPerSecond) {
        double distance = start.distanceTo(destination);
        //estimate the time to destination, pad it and round to the nearest minute
        return MyDateUtils.toNearestWholeMinute((long) ((distance / rateMetersPerSecond) * PADDING_FACTOR * 1000));
    }
}
