/*
 * Builds the balanced-power request for background tracking, reported as RequestingType.PASSIVE.
 */
package com.dorralio.locationtracker.state;

import com.google.android.gms.location.LocationRequest;
import com.dorralio.locationtracker.RequestingType;

/**
 * Background tracking: low power, infrequent updates.
 */
public class PassiveState extends TrackingState {

    /**
     * In milliseconds: 15 * 60 * 1000 = 900,000 ms, which is 15 minutes. Updates requested by
     * other apps may still arrive as often as every 60,000 ms.
     */
    private static final long UPDATE_INTERVAL = 15 * 60 * 1000L;
    private static final long FASTEST_UPDATE_INTERVAL = 60 * 1000L;
    /**
     * Twice the interval, 1,800,000 ms (30 minutes), so locations may be delivered in batches of
     * about two.
     */
    private static final long MAX_WAIT_TIME = UPDATE_INTERVAL * 2;

    @Override
    public RequestingType getRequestType() {
        return RequestingType.PASSIVE;
    }

    @Override
    public LocationRequest getLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL)
                .setMaxWaitTime(MAX_WAIT_TIME);
    }
}
