/*
 * Saves edits to an existing conversation's participant list. A Save click first checks, off the
 * main thread, whether the current user is still selected; if so the save runs at once, otherwise
 * a leaving-conversation alert is sent and the save waits for a SaveConfirmed action. The
 * confirmed save sends an update request built from the selected and newly added participants,
 * then on success records analytics, updates local storage and emits a navigation event chosen by
 * whether the user stays. List and bubble clicks keep existingParticipants' selection in step with
 * the base class.
 */
package com.dorralio.connect.addparticipants

import com.zensarix.reactive.getOrEmpty
import com.zensarix.reactive.modify
import com.zensarix.reactive.toList
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.api.requests.UpdateParticipantsRequest
import com.dorralio.connect.api.requests.UpdateParticipantsRequestContent
import com.dorralio.connect.api.responses.GetConversationResponse
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.connect.participants.ConnectParticipantsVM
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.withIoContext
import com.dorralio.nxtenterprise.utils.withMainContext

import javax.inject.Inject

import timber.log.Timber

class EditParticipantsVM(override val model: EditParticipantsModel, deps: ConnectDependencies) :
    AddOrEditParticipantsVM<EditParticipantsModel, EditParticipantsVM>(model, deps) {
    @Inject
    lateinit var nav: NavigationEventEmitter

    init {
        // Fills nav, which handleSaveConfirmed needs before it can emit any navigation event.
        ConnectComponent.instance.inject(this)
    }

    override fun handleActions(action: AddOrEditParticipantsScreen.Actions) {
        when (action) {
            is EditParticipantsScreen.Actions.SaveClicked -> handleSaveClicked()
            is EditParticipantsScreen.Actions.SaveConfirmed -> launchCoroutineOnMain { handleSaveConfirmed() }
            else -> super.handleActions(action)
        }
    }

    /**
     * Loading is set before the coroutine starts and cleared once either branch returns; on the
     * direct-save path handleSaveConfirmed has already cleared it.
     */
    private fun handleSaveClicked() {
        model.isLoading.push(true)
        launchCoroutineOnMain {
            val iAmSelected = withIoContext { iAmSelected() }
            if (iAmSelected) {
                handleSaveConfirmed()
            } else {
                // show warning dialog.
                model.showLeavingConversationAlert.send()
            }
            model.isLoading.push(false)
        }
    }

    /**
     * An owner counts as selected without any lookup. Anyone else counts only if their participant
     * id is known and a selected existing participant has that id, so an unknown id is treated as
     * leaving.
     */
    internal suspend fun iAmSelected(): Boolean {
        return when {
            model.iAmOwner -> true
            else -> {
                val myId = getMyParticipantId()
                when (myId) {
                    null -> false
                    else -> {
                        model.existingParticipants.getOrEmpty().any {
                            it.selected && it.id == myId
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a non-null id is cached, so a failed storage lookup is tried again on the next call.
     */
    private suspend fun getMyParticipantId(): String? {
        return model.myParticipantId ?: run {
            val conversationAndParticipants = ConnectModule.connectRepository.getConversationAndParticipantsFromStorage(model.connectInfo.conversationId)
            val myParticipant = conversationAndParticipants?.participants?.firstOrNull {
                it.accountId == model.connectInfo.accountId
            }
            val id = myParticipant?.participantId
            if (id != null) {
                model.myParticipantId = id
            }
            id
        }
    }

    private suspend fun handleSaveConfirmed() {
        model.isLoading.push(true)
        withIoContext {
            val result = deps.connectRequests.updateParticipants.invokeCatching(model.connectInfo.authToken, model.connectInfo.conversationId, getUpdateParticipantsRequest())
            when (result) {
                is CoreResponse.Success -> {
                    trackParticipantsChanged()
                    // iAmSelected reads the current selection each time it is called, so these
                    // checks agree only while the selection is not changed during the save.
                    if (!iAmSelected()) {
                        ConnectAnalytics.trackLeavingConversation(model.connectInfo, "editParticipants")
                    }
                    // Local storage is updated before the navigation event is emitted.
                    saveChangesToParticipants(result.data)
                    withMainContext {
                        model.isLoading.push(false)
                        nav.pushFromSource(if (iAmSelected()) {
                            ConnectParticipantsChangedButNotLeavingConversation(model.connectInfo)
                        } else {
                            ConnectParticipantsVM.LeftConnectConversation(model.connectInfo)
                        }, this@EditParticipantsVM::class.java.simpleName)
                    }
                }
                is CoreResponse.Error -> {
                    withMainContext {
                        model.isLoading.push(false)
                        model.error.push(SnackbarErrorModel(R.string.error, R.string.system_issue))
                    }
                    // Logged after the snackbar error is pushed, with the whole result text.
                    Timber.e(RuntimeException("$result"))
                }
            }
        }
    }

    override fun handleListItemClicked(item: AddOrEditParticipantsListItem) {
        super.handleListItemClicked(item)
        // Keeps the existing-participants list in step with the base class's selection handling.
        model.existingParticipants.modify {
            it.toggleItemSelected(item)
        }
    }

    override fun handleParticipantBubbleClicked(item: AddOrEditParticipantsListItem) {
        super.handleParticipantBubbleClicked(item)
        model.existingParticipants.modify {
            // A bubble click only deselects the matching participant and never selects one.
            it.map { participant -> if (participant.matches(item)) participant.copy(selected = false) else participant }
        }
    }

    private fun getUpdateParticipantsRequest(): UpdateParticipantsRequest {
        // Selections from the account's own enterprise are sent by id; any that have a null id are
        // dropped here.
        val selectedEmailsForEnterpriseAccounts = model.selectedAvailableParticipants.getOrEmpty().filter {
            it.enterpriseId == model.account.enterpriseId
        }.mapNotNull { it.id }

        // This is the complement of the filter above, so a same-enterprise selection with a null
        // id is sent by email. Example: selections A (own enterprise, id 7), B (own enterprise, no
        // id) and C (other enterprise) give ids [7] and emails [B, C].
        val selectedNonEnterpriseEmails = model.selectedAvailableParticipants.getOrEmpty().filterNot {
            it.enterpriseId == model.account.enterpriseId && it.id != null
        }.map { it.email }

        val newlyAddedParticipants = model.newlyAddedParticipants.getOrEmpty().map { it.email }
        // Emails of newly added participants are appended to the email list.
        return UpdateParticipantsRequest(UpdateParticipantsRequestContent(selectedEmailsForEnterpriseAccounts, selectedNonEnterpriseEmails + newlyAddedParticipants))
    }

    private suspend fun saveChangesToParticipants(response: GetConversationResponse) {
        val repo = ConnectModule.connectRepository
        // A user who left has the conversation deleted locally; otherwise the server's response
        // replaces the stored copy.
        if (!iAmSelected()) {
            repo.deleteConversation(model.connectInfo.conversationId)
        } else {
            repo.saveConversationAndParticipants(response.toConversationAndParticipants())
        }
    }

    private suspend fun trackParticipantsChanged() {
        val old = model.conversationAndParticipants
        // The owner's email is taken from the pre-edit data and added to the new list; distinct
        // removes it if it is already selected.
        val currentUser = old.participants.firstOrNull {
            it.accountId == old.conversation.accountIdOfOwner
        }?.emailAddress
        ConnectAnalytics.trackParticipantsChanged(
            model.connectInfo,
            oldParticipantEmails = model.conversationAndParticipants.participants.map { it.emailAddress },
            newParticipantEmails = (model.selectedAvailableParticipants.getOrEmpty()
                .map { it.email } + listOfNotNull(currentUser)).distinct()
        )
    }

    /**
     * Emitted when the save keeps the current user in the conversation.
     */
    class ConnectParticipantsChangedButNotLeavingConversation(val connectInfo: ConnectInfo) : NavigationEvent()
}
