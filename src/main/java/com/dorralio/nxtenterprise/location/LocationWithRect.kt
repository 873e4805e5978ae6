/*
 * Holds a map area as southwest and northeast corners plus one featured point, and converts to and
 * from Google Maps LatLngBounds and LatLng.
 */
package com.dorralio.nxtenterprise.location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class LocationWithRect(
    val southwest: Location,
    val northeast: Location,
    val featuredLocation: Location
) {

    /**
     * Rebuilt from the two corners on every read.
     */
    val latLngBounds: LatLngBounds
        get() = LatLngBounds(southwest.toLatLng(), northeast.toLatLng())

    companion object {
        fun fromGoogleModels(latLngBounds: LatLngBounds, latLng: LatLng): LocationWithRect {
            val southwest = Location.from(latLngBounds.southwest)
            val northeast = Location.from(latLngBounds.northeast)
            val center = Location.from(latLng)
            return LocationWithRect(southwest, northeast, center)
        }
    }
}
