package com.zensarix.searchBar

/**
 * Maps the place details reply; result is the only field it keeps.
 */
data class GooglePlaceDetailsResponse(
    val result: Result
)
