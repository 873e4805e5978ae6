/*
 * A Moshi-serializable form of ToggleItem that converts both ways, copying id, uuid, toggle state
 * and text.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SerializableToggleItem(
        var id: Long? = null,
        var uuid: UUID = UUID.randomUUID(),
        var toggleIsOn: Boolean,
        val toggleText: String
) {
    fun toToggleItem(): ToggleItem {
        // ToggleItem's third argument isn't stored here, so it always comes back as null.
        return ToggleItem(id, uuid, null, toggleIsOn, toggleText)
    }

    companion object {
        fun fromToggleItem(toggleItem: ToggleItem): SerializableToggleItem {
            return SerializableToggleItem(toggleItem.id, toggleItem.uuid, toggleItem.toggleIsOn, toggleItem.toggleText)
        }
    }
}
