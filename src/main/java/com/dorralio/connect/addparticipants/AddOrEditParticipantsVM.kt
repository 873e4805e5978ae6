/*
 * Serves as the base view model for the add or edit participants screen, routing each screen
 * action to a handler that updates the model's reactive state. That state covers previously
 * invited participants, participants newly typed in by email, the filter text and the bubble
 * colors. Entering the screen or retrying subscribes to the repository's invited participants
 * across all accounts. Each success pushes those participants into the previous list, deduplicated
 * by email, and each error shows an alert. Colors are assigned before selection is toggled, so the
 * color handler sees the item's state from before the click.
 */
package com.dorralio.connect.addparticipants

import android.util.Patterns

import com.zensarix.reactive.Subject
import com.zensarix.reactive.mergeAndPush
import com.zensarix.reactive.modify
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.api.responses.GetParticipantsResponse
import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.mapAsync
import com.dorralio.nxtenterprise.utils.withIoContext

abstract class AddOrEditParticipantsVM<M : AddOrEditParticipantsModel, Self : AddOrEditParticipantsVM<M, Self>>(
    override val model: M,
    protected val deps: ConnectDependencies
) : VM<AddOrEditParticipantsScreen.Actions, M>(model) {

    override fun handleActions(action: AddOrEditParticipantsScreen.Actions) {
        when (action) {
            is AddOrEditParticipantsScreen.Actions.EnteringScreen -> handleEnteringScreen()
            is AddOrEditParticipantsScreen.Actions.ListItemClicked -> handleListItemClicked(action.item)
            is AddOrEditParticipantsScreen.Actions.RetryClicked -> handleRetryClicked()
            is AddOrEditParticipantsScreen.Actions.ParticipantBubbleClicked -> handleParticipantBubbleClicked(action.item)
            is AddOrEditParticipantsScreen.Actions.FilterTextChanged -> handleFilterTextChanged(action.newText)
            is AddOrEditParticipantsScreen.Actions.AddNewParticipantClicked -> handleAddNewParticipantClicked(action.email)
        }
    }

    /**
     * The color step runs first because it reads item.selected as the state before the click, then
     * the toggle flips it.
     */
    protected open fun handleListItemClicked(item: AddOrEditParticipantsListItem) {
        handleBubbleColorsForItemClicked(item)
        model.previousParticipants.modify {
            it.toggleItemSelected(item)
        }
    }

    /**
     * A bubble click only deselects: it clears the flag in the previous list and drops the item
     * from the newly added list, whichever list holds it.
     */
    protected open fun handleParticipantBubbleClicked(item: AddOrEditParticipantsListItem) {
        handleBubbleColorsForItemClicked(item)
        model.previousParticipants.modify {
            it.map { participant ->
                when (participant.matches(item)) {
                    true -> participant.copy(selected = false)
                    false -> participant
                }
            }
        }
        model.newlyAddedParticipants.modify {
            it.filterNot { participant -> participant.matches(item) }
        }
    }

    private fun handleAddNewParticipantClicked(email: String) {
        ConnectAnalytics.trackParticipantAdded(model.account, "new")

        // The email is trimmed before storing and tagged with the current account's enterprise,
        // and the search text is cleared only after the item is added.
        model.newlyAddedParticipants.modify {
            it + AddOrEditParticipantsListItem(
                email = email.trim(),
                enterpriseId = model.account.enterpriseId
            )
        }

        model.clearSearchText.send()
    }

    private fun handleFilterTextChanged(newText: String) {
        model.filterText.push(newText)
        model.textIsEmailAddress.push(Patterns.EMAIL_ADDRESS.matcher(newText.trim()).matches())
    }

    /**
     * Handle the logic about which colored bubble will be assigned to the [item] passed in.
     */
    private fun handleBubbleColorsForItemClicked(item: AddOrEditParticipantsListItem) {
        // The key is always the selected copy, so selecting and later deselecting the same item
        // address one entry, and deselecting stores null rather than removing it.
        model.bubbleColors[item.copy(selected = true)] = when (item.selected) {
            false -> {
                // The user is selecting this item, so assign it one of the least used colors
                AddOrEditParticipantsModel.rainbowColors.associateWith { color ->
                    model.bubbleColors.values.count { it == color }
                }.let { countsByColor ->
                    val lowestCount = countsByColor.values.minOrNull() ?: 0
                    countsByColor.filter { it.value == lowestCount }.keys.random()
                }
            }
            true -> null // The user is deselecting this item, so it gets no color
        }
    }

    private fun handleEnteringScreen() {
        launchCoroutineOnMain {
            getAndPushItems()
        }
    }

    private suspend fun getAndPushItems() {
        // Dropping the previous subscription first keeps repeated entering or retrying from
        // stacking listeners that would each push the same data.
        participantDataSubject?.unsubscribeAll()
        val subject = ConnectModule.connectRepository.getInvitedParticipantsForAllAccountsAsSubject()
        subject.subscribeWith {
            // Each emission is handled in its own coroutine on the main dispatcher before touching
            // the model.
            launchCoroutineOnMain {
                when (it) {
                    is CoreResponse.Error -> {
                        model.showErrorAlert.send()
                    }
                    is CoreResponse.Success -> {
                        // distinctBy keeps the first item for each email, so a participant invited
                        // from several accounts appears once.
                        model.previousParticipants.mergeAndPush(
                            it.data
                                .map { it.toAddParticipantsListItem() }
                                .distinctBy { it.email }
                        )
                    }
                }
            }
        }
        // Kept after subscribing so the next refresh can unsubscribe it.
        participantDataSubject = subject
    }

    /**
     * Transform a list of [AddOrEditParticipantsListItem] into an updated list
     * with the [item] having its selection toggled.
     */
    protected fun List<AddOrEditParticipantsListItem>.toggleItemSelected(item: AddOrEditParticipantsListItem): List<AddOrEditParticipantsListItem> {
        // Only matching items change; analytics fires just when an unselected item becomes
        // selected, not on deselection.
        return map {
            when(it.matches(item)) {
                true -> it.also {
                    if (!it.selected) {
                        ConnectAnalytics.trackParticipantAdded(model.account,"previous")
                    }
                }.copy(
                    selected = !it.selected
                )
                false -> it
            }
        }
    }

    /**
     * Null until the first load, which the safe call on unsubscribeAll allows for.
     */
    private var participantDataSubject: Subject<CoreResponse<List<ConnectParticipant>>>? = null

    private fun handleRetryClicked() {
        launchCoroutineOnMain {
            getAndPushItems()
        }
    }

    /**
     * Requests participants for each account using that account's auth token, running on the IO
     * context.
     */
    private suspend fun getParticipantsFromNetwork(): List<CoreResponse<List<GetParticipantsResponse>>> {
        return withIoContext {
            ConnectModule.connectRepository.getAllAccounts().mapAsync(this) {
                deps.connectRequests.getParticipants.invokeCatching(it.authToken)
            }
        }
    }
}
