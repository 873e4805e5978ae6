package com.zensarix.model.safewalk;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.retrofit.google.GoogleDirections;
import com.zensarix.retrofit.response.google.Directions;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.searchBar.AutoCompletePlacev2;
import com.zensarix.view.custom.AutocompletePlacesWidget;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;

import java.util.Date;

import rx.functions.Action1;

/**
 * Contains the callback that a host needs to implement to react to changes in what the destination
 * is. This handles requesting directions to a selected destination.
 */
public class DestinationManager implements AutocompletePlacesWidget.AutocompleteListener, AutoCompletePlacev2.AutocompleteListener {
    private Context context;
    protected Listener listener;
    /**
     * Bound through this, so a subclass override of directionsCallSuccess is the one the retry
     * handler calls.
     */
    protected Action1<Directions> onDirectionsCallSuccess = this::directionsCallSuccess;
    protected Destination pendingDestination;
    protected Destination destination; // current active destination

    // Use this class to make the API call.
    protected GoogleDirections googleDirections;

    protected RetryRequestHandler retryRequestHandler;

    public interface Listener {
        /**
         * Callback that informs listener about new destination.
         * @param destination The destination object containing the name of the place as well as the
         * directions information.
         * @param eta The generated ETA.
         */
        void onDestinationSet(Destination destination, Date eta);

        /**
         * Callback that is called whenever ZensaRix encounters a non-walkable destination.
         */
        void onInvalidDestination();

        /**
         * Callback that requests the current location.
         * @return BreadcrumbLatLng containing latitude/longitude data of current location.
         */
        BreadcrumbLatLng requestLocation();
    }

    public DestinationManager(Context context, Listener listener, RetryRequestHandler retryRequestHandler) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        if (retryRequestHandler == null) {
            throw new IllegalArgumentException("retryRequestHandler cannot be null");
        }
        this.retryRequestHandler = retryRequestHandler;
        // Only the application context is passed on, so the caller's context is not held here.
        this.googleDirections = new GoogleDirections(context.getApplicationContext());
        this.listener = listener;
    }

    /**
     * Get the current destination.
     * @return
     * NOTE: caller of this method should call hasDestination().
     */
    public Destination getDestination() {
        return destination;
    }

    /**
     * Check whether there is a current destination.  Should call this before getDestination().
     * @return true if there is a current destination.
     */
    public boolean hasDestination() {
        return destination != null;
    }

    /**
     * Helper method used to retry last attempted Direction call.
     * @param safeWalkTravelType setting.
     */
    public void retry(SafeWalkTravelType safeWalkTravelType) {
        // This needs a pending destination, and it requests directions to that one, which is the
        // latest selection.
        if (pendingDestination != null) {
            getDirections(safeWalkTravelType);
        }
    }

    @Override
    public void onDestinationCleared() {
    }

    @Override
    public void onDestinationSelected(CharSequence destinationDescription) {
        pendingDestination = new Destination();
        pendingDestination.setDescription(destinationDescription.toString());
    }

    @Override
    public void onDestinationLocationFound(LatLng destinationLatLng) {
        // Expects onDestinationSelected to have created pendingDestination first; otherwise this
        // throws a NullPointerException.
        pendingDestination.setLatLng(destinationLatLng);
        getDirections(WalkerDataSource.getInstance().getSafeWalkTravelType());
    }

    @Override
    public void onDestinationSelectedV2(CharSequence destinationDescription) {
        // In the V2 flow the location arrives first, so this names the Destination created by
        // onDestinationLocationFoundV2.
        pendingDestination.setDescription(destinationDescription.toString());
    }

    @Override
    public void onDestinationLocationFoundV2(LatLng destinationLatLng) {
        pendingDestination = new Destination();
        pendingDestination.setLatLng(destinationLatLng);
        getDirections(WalkerDataSource.getInstance().getSafeWalkTravelType());
    }

    /**
     * Requests walking directions from the current location to the pending destination.
     * @param safeWalkTravelType settings.
     */
    protected void getDirections(SafeWalkTravelType safeWalkTravelType) {
        // Always requests walking directions, whatever travel type is passed; the subclass uses
        // the type.
        retryRequestHandler.make(googleDirections.getWalkingDirections(listener.requestLocation().getLatLng(), pendingDestination.getLatLng()), onDirectionsCallSuccess);
    }

    public void directionsCallSuccess(Directions directions) {
        // The travel type is saved before the walkable check, so it is kept even when the route is
        // rejected.
        WalkerDataSource.getInstance().setSafeWalkTravelType(directions.getSafeWalkTravelType());
        // The ETA is now plus the travel time. For example, a 600,000 ms route gives an ETA ten
        // minutes ahead and stores 600 seconds.
        Date eta = new Date(directions.getTravelTimeInMillis() + System.currentTimeMillis());
        if(directions.isWalkableRoute()) {
            destination = pendingDestination;
            destination.setDirections(directions);
            WalkerDataSource.getInstance().setWalkTravelTimeInSeconds(directions.getTravelTimeInMillis() / 1000);
            listener.onDestinationSet(destination, eta);
        } else {
            // An unwalkable route leaves the previous destination in place.
            listener.onInvalidDestination();
        }
    }
}
