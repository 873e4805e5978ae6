/*
 * Map layer over a fixed list of places given at construction. The constructor stores the name and
 * icon path and adds each place to the layer once. The region-change, show and hide hooks do
 * nothing, so the layer never reloads or changes its items.
 */
package com.zensarix.map.layer;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLngBounds;
import com.dorralio.safetymap.Place;
import com.dorralio.safetymap.SafetyMapFragment;
import com.dorralio.safetymap.layers.PlaceMapLayer;

import java.util.List;

public class ListSuppliedLayer extends PlaceMapLayer {

    private List<Place> placeList;
    private String layerName;
    private String iconPath;

    @Override
    public String getName() {
        return layerName;
    }

    @Override
    public Drawable getIcon() {
        // Decodes the icon from a file path on every call; createFromPath returns null when the
        // path is null or cannot be decoded.
        return BitmapDrawable.createFromPath(iconPath);
    }

    public ListSuppliedLayer(List<Place> placeList, String layerName, String iconPath){
        this.placeList = placeList;
        this.layerName = layerName;
        this.iconPath = iconPath;
        addItems(placeList);
    }

    @Override
    public void onMapRegionChange(SafetyMapFragment mapFragment, LatLngBounds latLngBounds) {

    }

    @Override
    public void onShow(SafetyMapFragment mapFragment, LatLngBounds latLngBounds) {

    }

    @Override
    public void onHide() {

    }
}
