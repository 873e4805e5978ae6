/*
 * Routes the loading deep link to a new loading screen, built from the token, conversation id and
 * participant id set on this route.
 */
package com.dorralio.connect.chatscreen.loadingscreen

import com.dorralio.annotations.NoArgs
import com.dorralio.connect.ConnectModule
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class ConnectLoadingRoute : FeatureRoute<NoArgs>("zensarix://connect/loading") {
    /**
     * These start empty and are copied only when getScreen runs, so they need to be set before
     * onStartCalled.
     */
    var token: String = ""
    var conversationId: String = ""
    var participantId: String = ""

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        // The token fills oneTimeUse, and getNewConnectDependencies is called again for each
        // screen built.
        return ConnectChatLoadingScreen(ConnectChatLoadingVM(ConnectChatLoadingModel(), ConnectModule.getNewConnectDependencies(), ConnectDeeplinkResult(token, conversationId, participantId)))
    }
}
