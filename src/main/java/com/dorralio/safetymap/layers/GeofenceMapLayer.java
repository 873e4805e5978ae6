/*
 * A map layer that loads the organization's geofences once from GeofenceWebService and stores them
 * as its items. It passes the newly added ones to SafetyMapFragment.onMapLayerChange for drawing.
 * The subscription field ties a fetch to the layer's visibility: onShow starts a fetch and onHide
 * cancels one that is still running.
 */
package com.dorralio.safetymap.layers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLngBounds;
import com.dorralio.safetymap.R;
import com.dorralio.safetymap.SafetyMapFragment;
import com.dorralio.safetymap.layers.geofence.Geofence;
import com.dorralio.safetymap.layers.geofence.GeofenceWebService;

import java.util.List;

import rx.Subscription;

/**
 * The organization's geofences, fetched once and drawn as circles or polygons.
 */
public class GeofenceMapLayer extends MapLayer<Geofence> {

    private final Context context;
    private final GeofenceWebService geofenceWebService;
    /**
     * The current or last geofence fetch, or null before the first onShow.
     */
    private Subscription subscription;

    public GeofenceMapLayer(Context context) {
        super();
        this.context = context;
        this.geofenceWebService = new GeofenceWebService(context);
    }

    /**
     * Fetches while the layer holds no geofences; the new ones go to the map.
     */
    @Override
    public void onShow(final SafetyMapFragment safetyMapFragment, LatLngBounds bounds) {
        // A fetch starts only when the layer is still empty and no fetch is running. A second
        // onShow during a fetch, or one after the geofences have arrived, does nothing.
        if (getItems().isEmpty() && (subscription == null || subscription.isUnsubscribed())) {
            subscription = geofenceWebService.getGeofences()
                    .subscribe(geofences -> {
                        // Only the geofences returned by addItems are passed on to the fragment to
                        // draw. Errors are just printed, which leaves the layer empty.
                        List<Geofence> added = addItems(geofences);
                        safetyMapFragment.onMapLayerChange(GeofenceMapLayer.this, added);
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Drops a fetch still in flight.
     */
    @Override
    public void onHide() {
        // Stops a running fetch so its result never reaches the fragment. A later onShow fetches
        // again if nothing was added.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onMapRegionChange(SafetyMapFragment safetyMapFragment, LatLngBounds visibleRegion) {
        // geofences do not depend on the visible region
    }

    @Override
    public String getName() {
        // The display name is read from string resources each time it is asked for.
        return context.getString(R.string.geofences_layer_name);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(context, R.drawable.map_layer_icon_geofences);
    }
}
