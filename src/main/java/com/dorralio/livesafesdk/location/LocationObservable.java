/*
 * Reads the last cached device location once and exposes it through lastKnow as a stream of at
 * most one value. The lookup starts in the private constructor, so each call to lastKnow starts a
 * new one. Task listeners feed the result into a BehaviorSubject asynchronously. Without fine
 * location permission the stream completes empty, and a task failure is passed on as an error.
 */
package com.dorralio.livesafesdk.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class LocationObservable {

    /**
     * Keeps the result, so a subscriber that arrives after the task finished still receives it.
     */
    private final BehaviorSubject<Location> behaviorSubject = BehaviorSubject.create();

    private final FusedLocationProviderClient fusedLocationProviderClient;

    public static Observable<Location> lastKnow(Context context) {
        return new LocationObservable(context).behaviorSubject.take(1);
    }

    private LocationObservable(Context context) {
        this.behaviorSubject.subscribeOn(Schedulers.io());

        // The client is built from the passed context.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);

        // The permission check uses the SDK's context instead, so ZensaRixSDK.getInstance() must
        // be non-null here.
        if(ContextCompat.checkSelfPermission(ZensaRixSDK.getInstance().getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // No cached fix yields null, which becomes an error. A found location
                            // is emitted, and the stream returned by lastKnow completes after it.
                            if (location != null) {
                                behaviorSubject.onNext(location);
                            } else {
                                behaviorSubject.onError(new Exception("No location"));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            behaviorSubject.onError(e);
                        }
                    });
        } else {
            // Subscribers get onCompleted with no onNext, which they must treat as "no location".
            this.behaviorSubject.onCompleted();
        }
    }
}
