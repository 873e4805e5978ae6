package com.dorralio.nxtenterprise.location

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass

/**
 * A point on the map in degrees.
 */
@JsonClass(generateAdapter = true)
data class Location(val latitude: Double, val longitude: Double) {

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    companion object {
        fun from(latLng: LatLng): Location = Location(latLng.latitude, latLng.longitude)

        fun from(location: android.location.Location): Location = Location(location.latitude, location.longitude)
    }
}
