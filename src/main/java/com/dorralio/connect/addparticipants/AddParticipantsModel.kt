/*
 * Picks the first participants of a conversation being created, choosing from the sorted previous
 * participants.
 */
package com.dorralio.connect.addparticipants

import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.map
import com.dorralio.connect.OngoingCreateConversationData

class AddParticipantsModel(val conversationData: OngoingCreateConversationData) : AddOrEditParticipantsModel(conversationData.creatorAccount) {
    override val sortedAvailableParticipants = sortedPreviousParticipants

    /**
     * Enabled once at least one participant is selected or added.
     */
    val nextButtonEnabled by lazy { selectedParticipantsSorted.map { it.isNotEmpty() }.also { it.pushIfEmpty(false) } }

    override fun unsubscribeAll() {
        super.unsubscribeAll()
        nextButtonEnabled.unsubscribeAll()
    }
}
