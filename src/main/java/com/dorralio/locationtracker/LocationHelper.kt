package com.dorralio.locationtracker

import android.location.Location

class LocationHelper {
    companion object {
        /**
         * Attempts to find the Location in the list that has the greatest time value and an accuracy
         * below the [maxDistanceFilter]. If a valid [Location] cannot be found, the last Location
         * in [locations] is returned.
         */
        fun filterLocationsByAccuracy(maxDistanceFilter: Long, locations: List<Location>): Location {
            // Throws NoSuchElementException on an empty list. Accuracy must be strictly below the
            // filter. The fallback is the last item in input order, not the newest.
            return locations
                .sortedByDescending { it.time }
                .find { it.hasAccuracy() && it.accuracy < maxDistanceFilter }
                ?: locations.last()
        }
    }
}
