/*
 * Holds the autocomplete predictions list parsed from a place autocomplete reply.
 */
package com.zensarix.searchBar

data class GooglePlaceAutocompleteResponse(
    val predictions: List<AutocompletePrediction>
)
