/*
 * Holds one place result; formatted_address maps to formattedAddress, text fields default empty.
 */
package com.zensarix.searchBar

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("formatted_address") val formattedAddress: String = "",
    val name: String = "",
    val geometry: Geometry
)
