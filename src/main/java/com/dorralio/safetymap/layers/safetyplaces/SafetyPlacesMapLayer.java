/*
 * A map layer of nearby police stations, hospitals and fire stations. It queries
 * SafetyPlacesWebService around the centre of the visible region each time the layer is shown or
 * the region changes. Places not already in the layer are added and passed to onMapLayerChange. A
 * single subscription field lets each new query cancel the one before it.
 */
package com.dorralio.safetymap.layers.safetyplaces;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLngBounds;
import com.dorralio.safetymap.Place;
import com.dorralio.safetymap.R;
import com.dorralio.safetymap.SafetyMapFragment;
import com.dorralio.safetymap.layers.PlaceMapLayer;

import java.util.List;

import rx.Subscription;

/**
 * Police, hospitals and fire stations around the part of the map in view; new ones are looked up
 * whenever the visible region changes.
 */
public class SafetyPlacesMapLayer extends PlaceMapLayer {

    private final Context context;
    private final SafetyPlacesWebService safetyPlacesWebService;
    /**
     * The lookup for the latest region, or null before the first one.
     */
    private Subscription subscription;

    public SafetyPlacesMapLayer(Context context) {
        super();
        this.context = context;
        this.safetyPlacesWebService = new SafetyPlacesWebService(context);
    }

    @Override
    public void onShow(SafetyMapFragment safetyMapFragment, LatLngBounds bounds) {
        // Showing the layer and moving the map both go through fetch, so both query the region
        // currently in view.
        fetch(safetyMapFragment, bounds);
    }

    @Override
    public void onHide() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onMapRegionChange(SafetyMapFragment safetyMapFragment, LatLngBounds visibleRegion) {
        fetch(safetyMapFragment, visibleRegion);
    }

    /**
     * A new region replaces a lookup still running; only places not yet on the map are added.
     */
    private void fetch(final SafetyMapFragment safetyMapFragment, LatLngBounds region) {
        // A null region is ignored and any running lookup keeps going.
        if (region == null) {
            return;
        }
        // Cancelling first means that, when the map moves quickly, only the results for the newest
        // region arrive.
        onHide();
        // Only the region's centre is sent; the service searches a fixed radius around that point.
        subscription = safetyPlacesWebService.fetchSafetyPlaces(region.getCenter())
                .subscribe(places -> {
                    List<Place> added = addItems(places);
                    // Results that are all already on the map cause no fragment call.
                    if (!added.isEmpty()) {
                        safetyMapFragment.onMapLayerChange(SafetyPlacesMapLayer.this, added);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public String getName() {
        return context.getString(R.string.safety_places_layer_name);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(context, R.drawable.map_layer_icon_safety_places);
    }
}
