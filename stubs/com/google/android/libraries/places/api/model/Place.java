// Stand-in for the Places SDK's Place.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public abstract class Place {
    /**
     * Keeps only five of the SDK's many Place.Field values.
     */
    public enum Field { ADDRESS, LAT_LNG, NAME, TYPES, VIEWPORT }

    public enum Type { ESTABLISHMENT }

    public abstract String getAddress();

    public abstract LatLng getLatLng();

    public abstract String getName();

    public abstract List<Type> getTypes();

    public abstract LatLngBounds getViewport();
}
