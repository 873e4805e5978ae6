/*
 * Suspending wrapper that passes a conversation entity to the repository's update call and returns
 * that call's result.
 */
package com.dorralio.connect

import com.dorralio.connect.db.model.ConversationAndParticipants

internal class ConversationAndParticipantsUpdater(private val repository: ConnectRepository) {
    suspend operator fun invoke(entity: ConversationAndParticipants) =
        repository.updateConversationAndParticipants(entity)
}
