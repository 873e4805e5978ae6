package com.dorralio.livesafesdk.utils;

import android.location.Address;
import android.location.Location;

import com.dorralio.livesafesdk.location.LatLng;

/**
 * Conversions between Android location types and the SDK's own.
 */
public final class Convert {

    private Convert() {
    }

    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Joins the address lines with ", ", e.g. "1 Main St, Springfield, VA 22150, USA".
     */
    public static String toOneLine(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(address.getAddressLine(i));
        }
        return sb.toString();
    }
}
