/*
 * Builds the participants screen for one conversation and shows it. getScreen looks up the
 * account, fetches the conversation to read its topic, then wires the model, view model and screen
 * together. onStartCalled adds that screen to the activity wrapper.
 */
package com.dorralio.connect.participants

import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class ConnectParticipantFeatureRoute(val accountId: String, val conversationId: String) :
    FeatureRoute<ConnectParticipantArgs>(
        "zensarix://connect/accountId:String/conversationId:String/participants"
    ){
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {

        // Throws instead of continuing when no account has this ID, so no screen is built for an
        // unknown account.
        val account: ConnectAccount = ConnectModule.connectRepository.getAccountByAccountId(accountId) ?:
        throw IllegalArgumentException("No Connect account found with ID $accountId")
        val connectInfo = ConnectInfo(conversationId, account)

        val data = ConnectModule.connectRepository.getConversationAndParticipants(
            conversationId,
            connectInfo.authToken
        ).toNullable()
        // If the fetch converts to null, or the conversation has no topic, the model starts with
        // an empty topic.
        val initialTopicText = data?.conversation?.topic ?: ""

        val model = ConnectParticipantsModel(
            initialTopicText,
            connectInfo
        )

        val viewModel = ConnectParticipantsVM(
            model,
            connectInfo
        )

        return ConnectParticipantsScreen(viewModel)

    }
}
