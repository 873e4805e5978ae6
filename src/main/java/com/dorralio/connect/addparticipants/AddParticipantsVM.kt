/*
 * Handles actions from the add-participants screen. Next copies the selected participants' emails
 * into the shared conversation data, then pushes a navigation event carrying add-location
 * arguments. The base view model handles every other action. The navigation emitter is injected in
 * init, so it is set before any action arrives.
 */
package com.dorralio.connect.addparticipants

import com.zensarix.reactive.getOrEmpty
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.addlocation.AddLocationArgs
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import javax.inject.Inject

class AddParticipantsVM(override val model: AddParticipantsModel, deps: ConnectDependencies) : AddOrEditParticipantsVM<AddParticipantsModel, AddParticipantsVM>(model, deps) {

    @Inject
    lateinit var nav: NavigationEventEmitter

    init{
        ConnectComponent.instance.inject(this)
    }

    /**
     * Only NextButtonClicked is handled here; base actions keep their shared behaviour.
     */
    override fun handleActions(action: AddOrEditParticipantsScreen.Actions) = when (action) {
        is AddParticipantsScreen.Actions.NextButtonClicked -> handleNextButtonClicked()
        else -> super.handleActions(action)
    }

    /**
     * Carries the same conversation data and dependencies forward to the add-location step.
     */
    class NextClickedOnAddParticipantsScreen(val args: AddLocationArgs) : NavigationEvent()

    private fun handleNextButtonClicked() {

        /**
         * Overwrites participantEmails with the selected participants' emails, in the model's
         * sorted order.
         */
        model.conversationData.participantEmails = model.selectedParticipantsSorted.getOrEmpty().map { it.email }

        val event = NextClickedOnAddParticipantsScreen(AddLocationArgs(model.conversationData, deps))
        /**
         * The source tag is this class's simple name.
         */
        nav.pushFromSource(event, javaClass.simpleName)
    }
}
