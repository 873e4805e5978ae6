package com.zensarix.searchBar

/**
 * A "location" object of the Google web APIs.
 */
data class GoogleLatLng(
    val lat: Double,
    val lng: Double
)
