/*
 * Drops every chat history item of one conversation, and turns a null list into an empty one.
 */
package com.dorralio.connect

import com.dorralio.connect.activity.ConnectChatHistoryItem

internal class ConnectRepositoryDeleteConversationFilter(private val conversationId: String) : Function1<List<ConnectChatHistoryItem>?, List<ConnectChatHistoryItem>> {
    /**
     * For example, items with ids [a, b, a] and conversationId a leave only the b item.
     */
    override fun invoke(it: List<ConnectChatHistoryItem>?) =
        it?.filter { item -> item.connectInfo.conversationId != conversationId }
            ?: emptyList()
}
