/*
 * Static helper that exposes reverse geocoding of a latitude and longitude as an RxJava 1
 * Observable of address lists.
 */
package com.zensarix.location;

import android.content.Context;
import android.location.Address;

import com.zensarix.location.rx.ReverseGeocodeObservable;

import java.util.List;

import rx.Observable;

public class LocationUtils {
    public static Observable<List<Address>> getReverseGeocodeObservable(Context context,
                                                                        double latitude,
                                                                        double longitude,
                                                                        int maxResults){
        // Forwards every argument unchanged; this method adds no checks on the coordinates or on
        // maxResults.
        return ReverseGeocodeObservable.createObservable(context,
                                                                latitude,
                                                                longitude,
                                                                maxResults);
    }
}
