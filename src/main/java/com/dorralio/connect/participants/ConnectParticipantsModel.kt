/*
 * Holds the reactive state of the participants screen. The participant count, the owner flag and
 * the display list are all mapped from conversationAndParticipants, so pushing one value refreshes
 * all three. unsubscribeAll releases the source, each derived stream, the alert signal, the
 * loading flag and the error.
 */
package com.dorralio.connect.participants

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Signal
import com.zensarix.reactive.Subject
import com.zensarix.reactive.map
import com.zensarix.reactive.toList
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.displayui.Model

class ConnectParticipantsModel(
    var initialTopicText: String,
    val connectInfo: ConnectInfo
) : Model {
    val conversationAndParticipants = MultiSubject<ConversationAndParticipants>()
    val numberOfParticipants = conversationAndParticipants.map {
        it.participants.size
    }

    /**
     * Moves the first participant marked as owner to the front and keeps the others in order: [A,
     * B(owner), C] becomes [B, A, C]. With no owner, the list is unchanged.
     */
    private fun ownerFirst(items: List<ViewParticipantsListItem>): List<ViewParticipantsListItem> {
        val owner = listOfNotNull(items.firstOrNull { it.isOwner })
        val rest = items.filter { it.isOwner == false }
        return owner + rest
    }

    /**
     * True when connectInfo's account ID matches the conversation's owner ID.
     */
    val iAmOwner = conversationAndParticipants
                    .map { it.conversation.accountIdOfOwner == connectInfo.accountId }

    val listItems = conversationAndParticipants
        .map { data ->
            ownerFirst(data.participants.map {
                // Marks a participant as owner when its account ID equals the conversation's owner
                // ID.
                ViewParticipantsListItem(it.displayName, data.conversation.accountIdOfOwner == it.accountId)
            })
        }

    val showLeaveConversationAlert = Signal()

    /**
     * Starts as false when empty, so subscribers get a value before any load.
     */
    val isLoading = Subject<Boolean>().pushIfEmpty(false)
    val error = FutureSubject<SnackbarErrorModel>()

    override fun unsubscribeAll() {
        conversationAndParticipants.unsubscribeAll()
        numberOfParticipants.unsubscribeAll()
        iAmOwner.unsubscribeAll()
        listItems.unsubscribeAll()
        showLeaveConversationAlert.unsubscribeAll()
        isLoading.unsubscribeAll()
        error.unsubscribeAll()
    }

}
