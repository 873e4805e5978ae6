/*
 * Builds the tip review screen from the route's arguments and shows it, wiring a model, view model
 * and screen around the shared location view model and chat manager.
 */
package com.zensarix.nxttips.chatbot.tipreview

import com.zensarix.nxttips.chatbot.ChatbotChatManager
import com.dorralio.chatscreen.tipsummary.TipReviewArgs
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TipReviewRoute(val userId: String) : FeatureRoute<TipReviewArgs>("zensarix://chatbot/userId:String/review") {

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        // Throws if the arguments were never set or are no longer held.
        val args = argsWR!!.get()!!
        // Throws ClassCastException unless the chat manager is a ChatbotChatManager, whose state
        // supplies the initial labels and media.
        val manager = args.chatManager as ChatbotChatManager
        return TipReviewScreen(
            TipReviewVM(
                TipReviewModel(
                    args.mapComplex.locationVM.model,
                    args.item,
                    manager.state.tags,
                    manager.state.mediaAttachedToTip
                ),
                args.mapComplex.locationVM,
                args.chatManager
            ),
            args.mapComplex.mapView
        )
    }
}
