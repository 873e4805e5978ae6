/*
 * Holds a latitude, a longitude and an integer reason code for one location update, with a
 * generated Moshi adapter for JSON.
 */
package com.dorralio.livesafesdk.location

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationUpdateRequest(
    val latitude: Double,
    val longitude: Double,
    val locationUpdateReason: Int = LOCATION_UPDATE_REASON_SCHEDULED
) {
    companion object {
        /**
         * The reason is a plain Int, so values outside these three constants still serialize
         * unchanged.
         */
        const val LOCATION_UPDATE_REASON_UNDEFINED = 0
        const val LOCATION_UPDATE_REASON_SCHEDULED = 1
        const val LOCATION_UPDATE_REASON_TRIGGERED = 2
    }
}
