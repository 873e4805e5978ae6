/*
 * Builds the screen for editing one conversation's participants. It looks up the account, then
 * loads the conversation and its participants with that account's auth token. It wraps both in
 * EditParticipantsModel and EditParticipantsVM and returns the screen. onStartCalled adds that
 * screen to the activity.
 */
package com.dorralio.connect.addparticipants

import com.dorralio.annotations.NoArgs
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class EditParticipantsRoute(
    val accountId: String,
    val conversationId: String
) : FeatureRoute<NoArgs>(
    url = "zensarix://connect/accountId:String/conversationId:String/participants/edit"
) {
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        val account = ConnectModule.connectRepository.getAccountByAccountId(accountId)
        // Stops screen creation with an IllegalArgumentException if no account has this ID.
        requireNotNull(account) { "No Connect account found with ID $accountId" }
        val conversationData = ConnectModule.connectRepository
            .getConversationAndParticipants(conversationId, account.authToken)
            .toNullable()
        // The conversation must be found, or creation fails the same way.
        requireNotNull(conversationData) { "Cannot find Connect conversation $conversationId" }
        // The model reads the account and accountId from this ConnectInfo to decide ownership.
        val editParticipantsModel = EditParticipantsModel(conversationData, ConnectInfo(conversationId, account))

        val editParticipantsVM = EditParticipantsVM(
            model = editParticipantsModel,
            deps = ConnectModule.getNewConnectDependencies()
        )

        return EditParticipantsScreen(vm = editParticipantsVM)
    }
}
