package com.dorralio.livesafesdk.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Looks up the street address of a point with the platform Geocoder, off the main thread.
 */
public final class ReverseGeocodeObservable {

    private ReverseGeocodeObservable() {
    }

    /**
     * Emits the first address found for latLng, or an error when the lookup fails or finds none.
     */
    public static Observable<Address> create(final Context context, final LatLng latLng) {
        return Observable.fromCallable(new Callable<Address>() {
            @Override
            public Address call() throws Exception {
                if (!Geocoder.isPresent()) {
                    throw new IOException("no geocoder available");
                }
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses == null || addresses.isEmpty()) {
                    throw new IOException("no address found for " + latLng);
                }
                return addresses.get(0);
            }
        }).subscribeOn(Schedulers.io());
    }
}
