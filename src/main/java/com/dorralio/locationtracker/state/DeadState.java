package com.dorralio.locationtracker.state;

import com.google.android.gms.location.LocationRequest;
import com.dorralio.locationtracker.RequestingType;

/**
 * No tracking: nothing is requested.
 */
public class DeadState extends TrackingState {

    @Override
    public RequestingType getRequestType() {
        return RequestingType.DEAD;
    }

    /**
     * The passive (no power) request: a dead tracker never asks for locations itself.
     */
    @Override
    public LocationRequest getLocationRequest() {
        return LocationRequest.create().setPriority(LocationRequest.PRIORITY_NO_POWER);
    }
}
