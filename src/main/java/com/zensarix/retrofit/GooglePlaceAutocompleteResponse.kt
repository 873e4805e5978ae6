/*
 * Gson parses the autocomplete response body into this predictions list.
 */
package com.zensarix.retrofit

data class GooglePlaceAutocompleteResponse(
    val predictions: List<AutocompletePrediction>
)
