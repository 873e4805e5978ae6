package com.dorralio.locationtracker.state;

import android.app.PendingIntent;

import com.google.android.gms.location.LocationRequest;
import com.dorralio.locationtracker.RequestingType;

/**
 * One mode of the location tracker: how updates are requested and where they are delivered.
 */
public abstract class TrackingState {

    private PendingIntent pendingIntent;

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public abstract RequestingType getRequestType();

    public abstract LocationRequest getLocationRequest();
}
