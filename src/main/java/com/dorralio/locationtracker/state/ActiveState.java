/*
 * Builds the request for active tracking, reported as RequestingType.ACTIVE: high-accuracy updates
 * every 10 seconds, and updates as often as every 5 seconds.
 */
package com.dorralio.locationtracker.state;

import com.google.android.gms.location.LocationRequest;
import com.dorralio.locationtracker.RequestingType;

/**
 * Emergency tracking: high accuracy, frequent updates.
 */
public class ActiveState extends TrackingState {

    /**
     * Both intervals are in milliseconds: 10 * 1000 = 10,000 ms, which is 10 seconds.
     */
    private static final long UPDATE_INTERVAL = 10 * 1000L;
    private static final long FASTEST_UPDATE_INTERVAL = 5 * 1000L;

    @Override
    public RequestingType getRequestType() {
        return RequestingType.ACTIVE;
    }

    @Override
    public LocationRequest getLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL);
    }
}
