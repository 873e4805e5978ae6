/*
 * Builds the full-screen media screen for a whole Connect conversation. It follows the same steps
 * as the chat route, but without a chat UUID. It looks up the account, builds ConnectInfo and the
 * shared media URLs, and creates a ConnectConversationMediaVM from them. The screen URL comes from
 * the account and conversation ids alone.
 */
package com.dorralio.connect.media

import com.dorralio.annotations.NoArgs
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectUrls
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.media.ActualMediaDownloaderWithGlide
import com.dorralio.nxtenterprise.media.GlideRemoteMediaImageLoader
import com.dorralio.nxtenterprise.media.fullscreenmediascreen.FullScreenMediaModel
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

/**
 * Class to route to media screen when from a Connect conversation
 */
class ConnectConversationMediaFeatureRoute(
    private val accountId: String,
    private val conversationId: String
): FeatureRoute<NoArgs>("zensarix://connect/accountId:String/conversationId:String/media") {
    /**
     * Adds the screen built by getScreen directly to the wrapped activity.
     */
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        val connectDependencies = ConnectModule.getNewConnectDependencies()

        // An account missing from the repository stops the route with IllegalArgumentException.
        val repo = ConnectModule.connectRepository
        // This should never be null
        val account = repo.getAccountByAccountId(this.accountId) ?: throw IllegalArgumentException("No Connect account found with ID $accountId")

        // ConnectInfo pairs the route's conversation id with the resolved account.
        val connectInfo = ConnectInfo(this.conversationId, account)

        // The URL set is computed once and given to both the model and the Glide image loader.
        val urls = connectInfo.mediaUrls()
        val mediaScreenModel = FullScreenMediaModel(mediaUrls = urls)
        // Unlike the chat route, no chat id is passed, so the view model only knows the
        // conversation.
        val connectChatMediaVM = ConnectConversationMediaVM(
            mediaDownloader = ActualMediaDownloaderWithGlide(GlideRemoteMediaImageLoader(mediaUrls = urls)),
            model = mediaScreenModel,
            dependencies = connectDependencies,
            connectInfo = connectInfo
        )

        // The screen URL is built from accountId and conversationId only, matching this route's
        // pattern.
        return ConnectMediaScreen(
            connectChatMediaVM,
            connectInfo,
            ConnectUrls.getConnectConversationMedia(
                accountId,
                conversationId
            )
        )
    }
}
