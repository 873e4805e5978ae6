package com.zensarix.location.rx;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * Reverse geocoding with the platform Geocoder as an Observable: the lookup runs when subscribed
 * and emits the list of addresses (possibly empty), or the geocoder's IOException as an error.
 */
public class ReverseGeocodeObservable {

    public static Observable<List<Address>> createObservable(Context context, double latitude,
                                                             double longitude, int maxResults) {
        return Observable.fromCallable(() ->
                new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, maxResults));
    }
}
