/*
 * Maps a chat message read from JSON into the chat screen's Chat model, choosing the Mine or
 * Theirs variant from the message type.
 */
package com.zensarix.nxttips.api.ls7

import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.livesafesdk.chat.Chat.ChatType
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Ls7Chat(
    val chatType: String,
    val dateCreated: Long,
    val messageId: Long,
    val text: String,
    val userId: Long,
    val senderUserName: String?
) {
    fun toChat(): Chat {
        // dateCreated is in seconds
        val message = Message(text, senderUserName, Date(dateCreated * 1000), true)
        return when (chatType) {
            // Only the user chat type yields Chat.Mine. Every other string, including unknown
            // ones, falls through to Chat.Theirs.
            ChatType.USER.get() -> Chat.Mine(message, messageId)
            else -> Chat.Theirs(message, messageId)
        }
    }
}
