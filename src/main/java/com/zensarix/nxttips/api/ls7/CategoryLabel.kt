/*
 * Moshi-serialized label whose id, name and confidence flag convert directly into a MultiItem for
 * selection.
 */
package com.zensarix.nxttips.api.ls7

import com.dorralio.chatscreen.labelselect.MultiItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryLabel(val id: Long, val name: String, val isConfident: Boolean) {
    fun toMultiItem(): MultiItem {
        return MultiItem(id, name, isConfident)
    }
}
