/*
 * A map layer that shows the signed-in user's tips as places. onShow asks the SDK for the tips,
 * turns those with a location into Place objects, and adds them as items. The new ones go to
 * onMapLayerChange, but only while the layer is still shown and the fragment is attached. The
 * visible flag, set by onShow and onHide, is the state shared between them and the async tips
 * callback.
 */
package com.dorralio.safetymap.layers.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.safetymap.Place;
import com.dorralio.safetymap.R;
import com.dorralio.safetymap.SafetyMapFragment;
import com.dorralio.safetymap.layers.PlaceMapLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own reported tips that carry a location, each marked with its tip type's map icon.
 */
public class ReportMapLayer extends PlaceMapLayer {

    /**
     * Fallback target for the tips callback when onShow is given no fragment.
     */
    private final SafetyMapFragment safetyMapFragment;
    private final Context context;
    /**
     * Checked when the tips arrive, so tips that load after onHide are not pushed to the map.
     */
    private boolean visible;

    public ReportMapLayer(SafetyMapFragment safetyMapFragment, Context context) {
        super();
        this.safetyMapFragment = safetyMapFragment;
        this.context = context;
    }

    /**
     * Loads the user's tips; those not yet on the map are added while the layer is shown.
     */
    @Override
    public void onShow(SafetyMapFragment mapFragment, LatLngBounds bounds) {
        visible = true;
        // With no SDK instance or no signed-in user nothing is loaded, although the layer still
        // counts as visible.
        if (ZensaRixSDK.getInstance() == null || ZensaRixSDK.getInstance().getUser() == null) {
            return;
        }
        ZensaRixSDK.getInstance().getTips(tips -> {
            // Tips are added as items even when the layer was hidden in the meantime; only the map
            // update is skipped.
            List<Place> added = addItems(toPlaces(tips));
            SafetyMapFragment target = mapFragment != null ? mapFragment : safetyMapFragment;
            // isAdded keeps the layer from updating a fragment that has been detached. An empty
            // added list means every tip was already present, so the map is not asked to change.
            if (visible && !added.isEmpty() && target != null && target.isAdded()) {
                target.onMapLayerChange(ReportMapLayer.this, added);
            }
        });
    }

    @Override
    public void onHide() {
        visible = false;
    }

    @Override
    public void onMapRegionChange(SafetyMapFragment mapFragment, LatLngBounds visibleRegion) {
        // the user's tips do not depend on the visible region
    }

    /**
     * A null list gives an empty list, and tips without a location are skipped.
     */
    private List<Place> toPlaces(List<Tip> tips) {
        List<Place> places = new ArrayList<>();
        if (tips == null) {
            return places;
        }
        for (Tip tip : tips) {
            if (tip.getLatLng() == null) {
                continue;
            }
            LatLng latLng = new LatLng(tip.getLatLng().latitude, tip.getLatLng().longitude);
            String title = tip.getType() != null ? tip.getType().getName() : null;
            String iconUrl = tip.getType() != null ? tip.getType().getMapIcon() : null;
            // Converts the creation time into a relative phrase such as "5 minutes ago", or null
            // if the tip has no date.
            String when = tip.getDateCreated() != null
                    ? DateUtils.getRelativeTimeSpanString(tip.getDateCreated().getTime()).toString() : null;
            // Each place carries the tip type's name and map icon url, the relative time, the
            // tip's description and its position. A tip with no type gets no title and no icon.
            places.add(new Place(title, when, tip.getDescription(), latLng, iconUrl, null, false, null));
        }
        return places;
    }

    @Override
    public String getName() {
        return context.getString(R.string.reports_layer_name);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(context, R.drawable.map_layer_icon_reports);
    }
}
