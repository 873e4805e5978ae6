/*
 * Keeps one process-wide tracker that moves location updates between a passive and an active
 * TrackingState, or stops them in a dead state. Each switch records the new requesting type
 * through LocationRequestHelper. requestLocationUpdates then removes the pending intent of the
 * state not in use and registers the current state's request and pending intent with the fused
 * location client. Callers hand each start method the PendingIntent that will receive updates. The
 * start methods skip all work when the recorded type already matches, and throw when fine location
 * permission is missing.
 */
package com.dorralio.locationtracker;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.dorralio.locationtracker.state.ActiveState;
import com.dorralio.locationtracker.state.DeadState;
import com.dorralio.locationtracker.state.PassiveState;
import com.dorralio.locationtracker.state.TrackingState;

/**
 * Singleton that switches location updates between passive, active and dead tracking states.
 */
public class LocationTracker implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status> {

    private static final String TAG = "LocationTracker";
    /**
     * Created on the first getInstance call and kept for the life of the process. The Context
     * passed on that first call is the one kept; Contexts passed on later calls are ignored.
     */
    private static LocationTracker INSTANCE;
    private PassiveState passiveState;
    private ActiveState activeState;
    private DeadState deadState;
    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Starts as passiveState and is only ever assigned one of the three state objects.
     */
    private TrackingState trackingState;

    private Context context;

    private LocationTracker(Context context) {
        this.context = context;
        this.passiveState = new PassiveState();
        this.activeState = new ActiveState();
        this.deadState = new DeadState();
        this.trackingState = passiveState;
        if (fusedLocationProviderClient == null) {
            this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        }
    }

    public static LocationTracker getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LocationTracker(context);
        }
        return INSTANCE;
    }

    private void startTracking() {
        // The type is recorded before the request, so the early-return checks in the start methods
        // see the new mode on their next call.
        LocationRequestHelper.setRequestingType(this.context, this.trackingState.getRequestType());
        requestLocationUpdates();
    }

    public void startPassiveTracking(PendingIntent pendingIntent) throws IllegalStateException {
        // The intent is stored even when the early return below is taken, but it is only
        // registered on the next startTracking.
        passiveState.setPendingIntent(pendingIntent);
        // The check compares the recorded type, not trackingState. So after killTracking, or after
        // a SecurityException has recorded DEAD, this call goes on to restart tracking.
        if (LocationRequestHelper.getRequestingType(this.context) == RequestingType.PASSIVE) {
            return;
        }
        if (!checkPermissions()) {
            throw new IllegalStateException(context.getString(R.string.permission_denied_explanation));
        } else {
            this.trackingState = passiveState;
            startTracking();
        }
    }

    public void startActiveTracking(PendingIntent pendingIntent) throws IllegalStateException {
        activeState.setPendingIntent(pendingIntent);
        if (LocationRequestHelper.getRequestingType(this.context) == RequestingType.ACTIVE) {
            return;
        }
        if (!checkPermissions()) {
            throw new IllegalStateException(context.getString(R.string.permission_denied_explanation));
        } else {
            this.trackingState = activeState;
            startTracking();
        }
    }

    /**
     * Records DEAD so that a later start call of either kind is not skipped by its early return.
     */
    public void killTracking() {
        this.trackingState = deadState;
        LocationRequestHelper.setRequestingType(this.context, RequestingType.DEAD);
        fusedLocationProviderClient.removeLocationUpdates(this.trackingState.getPendingIntent());
    }

    public void stopActiveTracking() {
        // Falls back to passive without the permission check the start methods make; a missing
        // permission surfaces as the SecurityException handled in requestLocationUpdates.
        this.trackingState = passiveState;
        startTracking();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        InstrumentInjector.log_i(TAG, "GoogleApiClient connected");
        requestLocationUpdates();
    }

    private void requestLocationUpdates() {
        try {
            // Stop the updates of the state that is not current before requesting new ones
            PendingIntent oldPendingIntent;
            // For any state other than passiveState, the passive intent is treated as the old one
            // to remove.
            if (trackingState.equals(passiveState)) {
                oldPendingIntent = activeState.getPendingIntent();
            } else {
                oldPendingIntent = passiveState.getPendingIntent();
            }
            if (oldPendingIntent != null)
                fusedLocationProviderClient.removeLocationUpdates(oldPendingIntent);
            InstrumentInjector.log_i(TAG, "Starting location updates");
            fusedLocationProviderClient.requestLocationUpdates(trackingState.getLocationRequest(), trackingState.getPendingIntent());

        } catch (SecurityException e) {
            // The recorded type becomes DEAD so that the next start call is not short-circuited.
            // trackingState itself keeps the state that failed.
            LocationRequestHelper.setRequestingType(this.context, RequestingType.DEAD);
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        InstrumentInjector.log_w(TAG, "Connection suspended: Error code: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        InstrumentInjector.log_w(TAG, "Exception while connecting to Google Play services: " +
                result.getErrorMessage());
    }

    @Override
    public void onResult(Status status) {
        InstrumentInjector.log_d(TAG, "Geofence add result" + status.getStatusMessage());
    }

    private boolean checkPermissions() {
        // Only fine location is checked, so a grant of coarse location alone counts as denied
        // here.
        return ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
