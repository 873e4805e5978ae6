/*
 * Public entry points for saving the device location. Each update validates the user and its
 * input, rejects out-of-range coordinates locally, then sends the location through a new
 * LocationWebService and reports the outcome by callback. The deprecated Location overload calls
 * onError with null, while the LatLng overload passes the Throwable on. Both print the stack trace
 * of a network error before the error callback runs, and both callbacks arrive on the main thread.
 */
package com.dorralio.livesafesdk.location;

import android.location.Location;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.Date;

import rx.functions.Action1;

/**
 * Class used for location related API access
 */
public final class ZensaRixLocation {

    /**
     * Save a new location
     *
     * @param location   location to be saved
     * @param onSuccess  callback for successful requests
     * @param onError    callback for failed requests
     *
     * @deprecated use {@link #update(LatLng, Result, Result)}
     */
    @Deprecated
    public static void update(Location location,
                              final Result<Void> onSuccess,
                              final Result<Void> onError) {

        // No try block surrounds these checks, unlike the LatLng overload, so anything they throw
        // reaches the caller.
        Validate.userExists();
        Validate.notNull(location, "location");
        // Out-of-range coordinates fail without any network call, and onError receives null.
        if (!isValidLatLng(location)) {
            onError.call(null);
            return;
        }
        // A new service and REST adapter are built for each call, and the update reason is fixed
        // to SCHEDULED.
        new LocationWebService(ZensaRixSDK.getInstance().getContext())
                .update(location, LocationUpdateRequest.LOCATION_UPDATE_REASON_SCHEDULED)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        onSuccess.call(null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError.call(null);
                    }
                });

    }


    /**
     * Save a new location
     * @param latLng  location to be saved
     * @param onSuccess  callback for successful requests
     * @param onError    callback for failed requests
     */
    public static void update(LatLng latLng,
                              final Result<Void> onSuccess,
                              final Result<Throwable> onError) {
        try {
            Validate.userExists();
            Validate.notNull(latLng, "latLng");
        } catch (IllegalStateException e) {
            onError.call(e);
            return;
        }

        if (!isValidLatLng(latLng.latitude, latLng.longitude)) {
            // The message comes from the SDK's string resource.
            onError.call(new Exception(ZensaRixSDK.getInstance().getContext().getString(R.string.invalid_location_error)));
            return;
        }
        // This overload sends the SCHEDULED reason through LocationWebService.update(LatLng),
        // which relies on the user check above.
        new LocationWebService(ZensaRixSDK.getInstance().getContext())
                .update(latLng)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .subscribe(new Action1<Date>() {
                    @Override
                    public void call(Date date) {
                        onSuccess.call(null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError.call(throwable);
                    }
                });

    }

    static boolean isValidLatLng(Location location) {
        return isValidLatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Both ranges are inclusive. For example, (91, 0) fails on latitude, (0, 181) fails on
     * longitude, and (90, -180) passes.
     */
    static boolean isValidLatLng(double latitude, double longitude) {
        if (latitude < -90.0 || latitude > 90.0) {
            return false;
        }
        if (longitude < -180.0 || longitude > 180.0) {
            return false;
        }
        return true;
    }

}
