/*
 * Holds the chats of one response and maps each, in order, to a conversation item for the given
 * account id.
 */
package com.dorralio.connect.api.responses

import com.dorralio.core.ConversationItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectChatResponse(
    val data: List<ConnectChat>
) {

    fun toMessages(myAccountId: String): List<ConversationItem> =
        data.map {
            it.toConversationItemChat(myAccountId)
        }

}
