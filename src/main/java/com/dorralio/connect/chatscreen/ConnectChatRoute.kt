/*
 * Builds and opens a Connect chat screen for a route that carries an account ID and a conversation
 * ID. getScreen looks the account up in ConnectModule's repository, pairs it with the conversation
 * ID in a ConnectInfo, and passes that to the companion factory. The factory wires a
 * ConnectChatManager, the app's Moshi adapter and a ConnectChatModel into the view model. It gives
 * the screen a URL rebuilt from the ConnectInfo's own IDs. onStartCalled simply pushes the built
 * screen onto the activity wrapper.
 */
package com.dorralio.connect.chatscreen

import com.dorralio.chatscreen.ChatDependencies
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectUrls
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class ConnectChatRoute(val accountId: String, val conversationId: String) :
    FeatureRoute<ConnectChatArgs>(
        url = "zensarix://connect/accountId:String/conversationId:String/chat"
    ) {
    override suspend fun getScreen(): ConnectChatScreen =
        with(ConnectModule) {
            val account = connectRepository.getAccountByAccountId(accountId)

            // A missing account throws IllegalArgumentException here, so onStartCalled fails
            // instead of adding a screen or showing an alert.
            requireNotNull(account) { "No Connect account found with ID $accountId" }

            val connectInfo = ConnectInfo(conversationId, account)

            getConnectChatScreenFromConnectInfo(connectInfo)
        }

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    companion object {
        /**
         * ConnectChatRouteWithEnterprise also calls this, so both routes get identically wired
         * screens and differ only in how the account is found.
         */
        fun getConnectChatScreenFromConnectInfo(connectInfo: ConnectInfo): ConnectChatScreen {
            return ConnectChatScreen(
                vm = ConnectChatVM(
                    model = ConnectChatModel(connectInfo = connectInfo),
                    deps = ChatDependencies(
                        chatManager = with(ConnectModule) {
                            // The manager and its media processor receive the same connectRequests
                            // and connectInfo, so both act on one account and conversation.
                            ConnectChatManager(
                                api = connectRequests,
                                storage = connectRepository,
                                connectInfo = connectInfo,
                                chatMediaProcessor = connectChatMediaProcessor(connectRequests, connectInfo)
                            )
                        },
                        moshi = AppSession.appDependencies.moshiAdapter
                    ),
                    connectInfo = connectInfo
                ),
                url = ConnectUrls.getConnectChatRoute(
                    accountId = connectInfo.accountId,
                    conversationId = connectInfo.conversationId
                )
            )
        }
    }
}
