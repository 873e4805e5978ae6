/*
 * Obtains high-accuracy location fixes from the fused location API through a GoogleApiClient and
 * pushes them into a BehaviorSubject. The constructor builds and connects the client. onConnected
 * requests updates if fine location permission is granted, and each fix is emitted. Missing
 * permission or a suspended connection completes the stream; a failed connection ends it with an
 * error. removeLocationUpdates disconnects the client, and getSingleFreshLocation arranges that
 * call on termination.
 */
package com.dorralio.livesafesdk.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class FreshLocationObservable implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * A BehaviorSubject replays its latest fix, so a fix that arrives before anyone subscribes is
     * not lost.
     */
    private final BehaviorSubject<Location> behaviorSubject;

    private final LocationRequest singleLocationRequest;

    private final GoogleApiClient googleApiClient;

    /**
     * Passed to setNumUpdates, so the request stops after one fix.
     */
    private static final int SINGLE_UPDATE = 1;

    public static final int FIVE_UPDATES = 5;

    private Context context;

    /**
     * The stream ends with its one fix, and the client is disconnected once it ends.
     */
    public static Observable<Location> getSingleFreshLocation(Context context) {
        FreshLocationObservable freshLocationObservable = new FreshLocationObservable(context, SINGLE_UPDATE);
        return freshLocationObservable.behaviorSubject.take(1).doOnTerminate(freshLocationObservable::removeLocationUpdates);
    }

    public FreshLocationObservable(Context context, int requestedNumUpdates) {
        this.context = context;
        this.behaviorSubject = BehaviorSubject.create();
        this.behaviorSubject.subscribeOn(Schedulers.io());

        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        singleLocationRequest = new LocationRequest();
        singleLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Requests updates every 1000 ms when more than one is asked for.
        singleLocationRequest.setInterval(1000L);
        singleLocationRequest.setNumUpdates(requestedNumUpdates);
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Permission is checked at connection time rather than at construction.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, singleLocationRequest, this);
        } else {
            // Completes without a value, so subscribers see onCompleted with no location.
            this.behaviorSubject.onCompleted();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.behaviorSubject.onNext(location);
    }

    @Override
    public void onConnectionSuspended(int i) {
        this.behaviorSubject.onCompleted();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        this.behaviorSubject.onError(new Exception("Could not connect to Google API client"));
    }

    public BehaviorSubject<Location> getBehaviorSubject() {
        return behaviorSubject;
    }

    /**
     * Disconnects only a connected client, then drops the Context reference so the instance no
     * longer holds it.
     */
    public void removeLocationUpdates(){
        if(googleApiClient != null && googleApiClient.isConnected()){
            googleApiClient.disconnect();
        }
        context = null;
    }
}
