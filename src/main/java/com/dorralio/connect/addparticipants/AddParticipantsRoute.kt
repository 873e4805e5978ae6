/*
 * Opens the create-conversation flow at its add-participants step. Building the screen needs an
 * account that may create conversations; that account goes into fresh conversation data, which
 * passes through a model and view model into the screen. Starting the route adds the built screen
 * to the activity wrapper.
 */
package com.dorralio.connect.addparticipants

import com.dorralio.annotations.NoArgs
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.OngoingCreateConversationData
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import kotlinx.coroutines.runBlocking

class AddParticipantsRoute : FeatureRoute<NoArgs>("zensarix://connect/create/addparticipants") {

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        // Waits for the lookup here; with no account, the IllegalStateException stops the flow
        // before any screen exists.
        val account = runBlocking { ConnectModule.connectRepository.findCreatorAccount() }
            ?: throw IllegalStateException("Trying to enter create conversation flow, but no account has create conversation permissions")
        // Each call starts from new conversation data, so re-entering the route drops earlier
        // choices.
        val newConversation = OngoingCreateConversationData(account)
        val model = AddParticipantsModel(newConversation)
        val vm = AddParticipantsVM(model, ConnectModule.getNewConnectDependencies())
        return AddParticipantsScreen(vm)
    }
}
