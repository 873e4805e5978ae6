/*
 * Declares a callback for a found map location, plus a private check that treats a null list as
 * empty.
 */
package com.zensarix.model.safewalk;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Places {

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
    public interface PlaceSearchListener {
        void onGetLocation(LatLng latLng);
    }
}
