package com.zensarix.controller.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Map geometry helpers.
 */
public class MapsExtensionsUtils {

    private static final double METERS_PER_DEGREE_LATITUDE = 111320d;

    /**
     * Bounds centred on center that span latDistance meters north to south and lngDistance meters
     * east to west.
     */
    public static LatLngBounds boundsWithCenterAndLatLngDistance(LatLng center, int latDistance, int lngDistance) {
        double halfLat = latDistance / 2d / METERS_PER_DEGREE_LATITUDE;
        double halfLng = lngDistance / 2d / (METERS_PER_DEGREE_LATITUDE * Math.cos(Math.toRadians(center.latitude)));
        return new LatLngBounds(
                new LatLng(center.latitude - halfLat, center.longitude - halfLng),
                new LatLng(center.latitude + halfLat, center.longitude + halfLng));
    }
}
