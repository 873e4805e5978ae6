/*
 * Opens a full-screen media screen for the attachments of one chat in a Connect conversation.
 * getScreen looks up the account, wraps it with the conversation id in ConnectInfo, and derives
 * the media URLs. It then builds a ConnectChatMediaVM keyed by chatUUID and wraps it in a
 * ConnectMediaScreen. onStartCalled only adds that screen to the activity.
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
 * The three constructor values fill the matching placeholders of the route pattern and are reused
 * for the screen URL.
 */
class ConnectChatMediaFeatureRoute(
    private val accountId: String,
    private val conversationId: String,
    private val chatUUID: String
): FeatureRoute<NoArgs>("zensarix://connect/accountId:String/conversationId:String/chats/chatUUID:String/media") {
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        // A fresh dependencies object is requested on each getScreen call.
        val connectDependencies = ConnectModule.getNewConnectDependencies()

        // An unknown accountId makes getScreen throw IllegalArgumentException instead of showing
        // an empty screen.
        val repo = ConnectModule.connectRepository
        // This should never be null
        val account = repo.getAccountByAccountId(this.accountId) ?: throw IllegalArgumentException("No Connect account found with ID $accountId")

        val connectInfo = ConnectInfo(this.conversationId, account)

        // The same URL set feeds both the screen model and the Glide loader, so both read the same
        // media endpoints.
        val urls = connectInfo.mediaUrls()
        val mediaScreenModel = FullScreenMediaModel(mediaUrls = urls)
        val connectChatMediaVM = ConnectChatMediaVM(
            mediaDownloader = ActualMediaDownloaderWithGlide(GlideRemoteMediaImageLoader(mediaUrls = urls)),
            model = mediaScreenModel,
            dependencies = connectDependencies,
            connectInfo = connectInfo,
            chatUUID = chatUUID
        )

        // The screen's own URL is built from the same account, conversation and chat ids the route
        // was opened with.
        return ConnectMediaScreen(
            connectChatMediaVM,
            connectInfo,
            ConnectUrls.getConnectConversationChatMedia(
                accountId,
                conversationId,
                chatUUID
            )
        )
    }
}
