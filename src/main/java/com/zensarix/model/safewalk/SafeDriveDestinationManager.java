/*
 * Requests driving or walking directions based on the travel type. When a reply arrives, it
 * commits the pending destination if the route is a drive or is walkable, and stores the travel
 * time in seconds under the matching setting. Unlike DestinationManager, it attaches the
 * directions to the pending destination before the check and does not store the reply's travel
 * type.
 */
package com.zensarix.model.safewalk;

import android.content.Context;

import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.retrofit.response.google.Directions;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;

import java.util.Date;

/**
 * SafeDriveDestinationManager is the variation of {@link DestinationManager} that requests driving
 * or walking directions based on the travel type.
 */
public class SafeDriveDestinationManager extends DestinationManager {

    public SafeDriveDestinationManager(Context context, Listener listener, RetryRequestHandler retryRequestHandler) {
        super(context, listener, retryRequestHandler);
    }

    @Override
    protected void getDirections(SafeWalkTravelType safeWalkTravelType) {
        // Any type other than DRIVING, null included, falls back to walking directions.
        if (safeWalkTravelType == SafeWalkTravelType.DRIVING) {
            retryRequestHandler.make(googleDirections.getDrivingDirections(listener.requestLocation().getLatLng(), pendingDestination.getLatLng()), onDirectionsCallSuccess);
        } else {
            retryRequestHandler.make(googleDirections.getWalkingDirections(listener.requestLocation().getLatLng(), pendingDestination.getLatLng()), onDirectionsCallSuccess);
        }
    }

    @Override
    public void directionsCallSuccess(Directions directions) {
        // Directions are attached before the route check, so a rejected route still leaves them on
        // the pending destination.
        pendingDestination.setDirections(directions);
        // The ETA is the current time plus the travel time, so 600000 ms gives ten minutes from
        // now.
        Date eta = new Date(directions.getTravelTimeInMillis() + System.currentTimeMillis());
        // A driving reply is accepted without the walkable check.
        if(directions.getSafeWalkTravelType() == SafeWalkTravelType.DRIVING) {
            destination = pendingDestination;
            // Integer division drops the remainder, so 95500 ms is stored as 95 seconds.
            WalkerDataSource.getInstance().setDriveTravelTimeInSeconds(directions.getTravelTimeInMillis() / 1000);
            listener.onDestinationSet(destination, eta);
        } else if(directions.isWalkableRoute()) {
            destination = pendingDestination;
            WalkerDataSource.getInstance().setWalkTravelTimeInSeconds(directions.getTravelTimeInMillis() / 1000);
            listener.onDestinationSet(destination, eta);
        }  else {
            listener.onInvalidDestination();
        }

    }
}
