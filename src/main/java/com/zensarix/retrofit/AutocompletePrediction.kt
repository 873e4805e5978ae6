/*
 * Gson fills one prediction, reading JSON field place_id into id.
 */
package com.zensarix.retrofit

import com.google.gson.annotations.SerializedName

data class AutocompletePrediction(
    @SerializedName("place_id")
    val id: String,
    val description: String
)
