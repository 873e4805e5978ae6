/*
 * One place result; Gson reads formatted_address into formattedAddress, plus name and geometry.
 */
package com.zensarix.retrofit

import com.google.gson.annotations.SerializedName
import com.zensarix.searchBar.Geometry

data class Result(
    @SerializedName("formatted_address")
    val formattedAddress: String = "",
    val name: String = "",
    val geometry: Geometry
)
