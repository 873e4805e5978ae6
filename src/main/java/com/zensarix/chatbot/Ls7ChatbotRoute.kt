/*
 * Routes to the chatbot chat screen for one user. When the route starts, it builds a screen and
 * adds it to the activity wrapper. The screen's view model gets a model and chat dependencies
 * built from the route's mutable settings. It also gets a factory that makes a push handler for a
 * given tip id, tagged LS7_CHAT. The settings are read inside getScreen, so they must be set
 * before onStartCalled runs.
 */
package com.zensarix.chatbot

import com.zensarix.nxttips.chatbot.ChatbotChatManager
import com.zensarix.nxttips.chatbot.ChatbotChatModel
import com.zensarix.nxttips.chatbot.ChatbotChatScreen
import com.zensarix.nxttips.chatbot.ChatbotChatVM
import com.zensarix.nxttips.routes.Ls7ChatbotUrls
import com.dorralio.annotations.NoArgs
import com.dorralio.chatscreen.ChatDependencies
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushType
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class Ls7ChatbotRoute(val userId: Long) :
    FeatureRoute<NoArgs>("zensarix://ls7chatbot/userId:Long") {

    var chatMediaSupported: Boolean = false
    /**
     * Zero means no tip: getScreen passes null as existingTipId, but the URL still receives the
     * raw 0.
     */
    var tipId: Long = 0L
    var anonymityEnabled: Boolean = true

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        val model = ChatbotChatModel(
            userId = userId,
            chatMediaSupported = chatMediaSupported,
            anonymityEnabled = anonymityEnabled,
            // a tip id of 0 means no tip
            existingTipId = tipId.takeIf { it != 0L }
        )
        val deps = ChatDependencies(
            chatManager = ChatbotChatManager(
                userId,
                ZensaRixSDK.getInstance().organization
            ),
            moshi = AppSession.appDependencies.moshiAdapter
        )
        // The push handler factory pairs an in-chat handler for the supplied tip id with the
        // LS7_CHAT type. The URL is built from the same four values as the model.
        return ChatbotChatScreen(
            ChatbotChatVM(
                model = model,
                deps = deps,
                pushHandler = { chatDeps: ChatDependencies<ChatbotChatModel, ChatbotChatVM>, handlerTipId: Long ->
                    Pair(createLs7InChatHandler(chatDeps, handlerTipId), PushType.LS7_CHAT)
                }
            ),
            url = Ls7ChatbotUrls.getTipChatbotUrl(
                userId,
                chatMediaSupported,
                tipId,
                anonymityEnabled
            )
        )
    }

    private fun createLs7InChatHandler(
        deps: ChatDependencies<ChatbotChatModel, ChatbotChatVM>,
        tipId: Long
    ): PushHandler {
        return Ls7InChatbotChatHandler(deps.chatManager, deps.moshi, tipId)
    }
}
