/*
 * Moshi-serializable wrapper for a tip's attachment list, stored as one JSON field.
 */
package com.zensarix.nxttips.classictip.db.model

import com.dorralio.chatscreen.Chat
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipMediaList(
    val media: List<Chat.Attachment.SerializableAttachment>
)
