/*
 * Builds a ConnectInfo for a fixed conversation id by asking the repository for the account that
 * belongs to the conversation's enterprise.
 */
package com.dorralio.connect

import com.dorralio.connect.db.model.ConversationAndParticipants

internal class ConnectInfoLoader(private val conversationId: String, private val repository: ConnectRepository) {
    suspend operator fun invoke(conversation: ConversationAndParticipants): ConnectInfo {
        val enterpriseId = conversation.conversation.enterpriseId
        // The !! throws NullPointerException when the repository returns no account for this
        // enterprise id.
        val account = repository.getAccountByEnterpriseId(enterpriseId)!!
        // The id comes from the constructor, not from the conversation that was passed in.
        return ConnectInfo(conversationId, account)
    }
}
