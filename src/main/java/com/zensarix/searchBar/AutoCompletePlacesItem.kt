/*
 * Splits a prediction's description at commas into a list item's name and address.
 */
package com.zensarix.searchBar

import com.zensarix.retrofit.AutocompletePrediction

data class AutoCompletePlacesItem(
    val name:String = "",
    val address:String = "",
    val id:String
) {
    companion object {
        fun from(input: AutocompletePrediction): AutoCompletePlacesItem {
            val addressList = input.description.split(",")
            val name = addressList[0]
            // For "A, B, C" this gives name "A" and address " B,  C", since each part keeps its
            // spaces.
            val address = if (addressList.isNotEmpty()) addressList.drop(1).joinToString { it }
            else ""
            return AutoCompletePlacesItem(name, address, input.id)
        }
    }
}
