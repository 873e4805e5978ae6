/*
 * Builds a tag from a selected MultiItem, copying its labelId and display name.
 */
package com.zensarix.nxttips.api.models.requests

import com.dorralio.chatscreen.labelselect.MultiItem

class TipTag(val id: Long, val displayName: String) {

    companion object {
        fun from(multiItem: MultiItem): TipTag {
            return TipTag(multiItem.labelId, multiItem.displayName)
        }
    }


}
