/*
 * Pre-selects each current member of the conversation except the owner. It merges them with the
 * base model's previous participants into one list, deduplicated by email. Data flows through a
 * chain of subjects: existingParticipants, then the sorted list, then the combined available list,
 * then the filter that keeps only the selected items. unsubscribeAll releases the subjects this
 * class declares before calling the base class.
 */
package com.dorralio.connect.addparticipants

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Signal
import com.zensarix.reactive.Subject
import com.zensarix.reactive.combine
import com.zensarix.reactive.map
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel

class EditParticipantsModel(
    val conversationAndParticipants: ConversationAndParticipants,
    val connectInfo: ConnectInfo
) : AddOrEditParticipantsModel(connectInfo.account) {

    var myParticipantId: String? = null
    val existingParticipants: MultiSubject<List<AddOrEditParticipantsListItem>> = MultiSubject()

    init {
        // Runs at construction, before the property initializers below it, so the members are
        // already pushed when the derived subjects are created.
        existingParticipants.pushIfEmpty(getExistingParticipants())
    }

    val sortedExistingParticipants = existingParticipants.map {
        // Sorts by display name ignoring case, then keeps the first entry for each email, so "bob"
        // and "Alice" become Alice, bob.
        it.sortedBy { it.displayName.lowercase() }.distinctBy { it.email }
    }
    /**
     * Existing members come first, so when an email appears on both sides, distinctBy keeps the
     * selected existing entry. A null side counts as empty.
     */
    override val sortedAvailableParticipants = sortedExistingParticipants.combine(sortedPreviousParticipants) { existing, previous ->
        (existing ?: emptyList()) + (previous ?: emptyList())
    }.map {
        it.distinctBy { participant -> participant.email }
    }
    val selectedAvailableParticipants = sortedAvailableParticipants.map { it.filter { participantsListItem -> participantsListItem.selected } }
    val isLoading = Subject<Boolean>()
    val error = FutureSubject<SnackbarErrorModel>()
    val showLeavingConversationAlert = Signal()

    val iAmOwner = conversationAndParticipants.conversation.accountIdOfOwner == connectInfo.accountId

    private fun getExistingParticipants(): List<AddOrEditParticipantsListItem> {
        // The owner is left out, and every remaining member starts selected.
        return conversationAndParticipants.participants.filter { !it.isOwner() }
            .map { it.toAddParticipantsListItem(selected = true) }
    }

    private fun ConnectParticipant.isOwner() =
        this.accountId == conversationAndParticipants.conversation.accountIdOfOwner

    override fun unsubscribeAll() {
        existingParticipants.unsubscribeAll()
        sortedExistingParticipants.unsubscribeAll()
        isLoading.unsubscribeAll()
        error.unsubscribeAll()
        showLeavingConversationAlert.unsubscribeAll()
        selectedAvailableParticipants.unsubscribeAll()
        super.unsubscribeAll()
    }

}
