/*
 * Gson model of one prediction; JSON place_id fills id.
 */
package com.zensarix.searchBar

import com.google.gson.annotations.SerializedName

data class AutocompletePrediction(
   @SerializedName("place_id") val id: String,
   val description: String
)
