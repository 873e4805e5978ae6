/*
 * Wraps the toConversationAndParticipants extension as a function value, so it can be passed
 * wherever a response mapper is expected.
 */
package com.dorralio.connect

import com.dorralio.connect.api.responses.GetConversationResponse
import com.dorralio.connect.db.model.ConversationAndParticipants

internal object ConversationAndParticipantsMapper : Function1<GetConversationResponse, ConversationAndParticipants> {
    override fun invoke(it: GetConversationResponse) = it.toConversationAndParticipants()
}
