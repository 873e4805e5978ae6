/*
 * Moshi-serializable wrapper holding a chat's serializable attachment media list.
 */
package com.zensarix.healthpass.db

import com.dorralio.chatscreen.Chat
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthPassMediaList(
    val media: List<Chat.Attachment.SerializableAttachment>
)
