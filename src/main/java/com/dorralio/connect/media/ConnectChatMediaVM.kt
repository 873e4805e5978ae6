/*
 * Supplies the media list for the full-screen viewer from a single chat item. getMedia reads the
 * conversation's items from the repository and picks the one whose uuid string equals chatUUID. A
 * Chat's attachments are converted one by one to ChatMedia. A ConnectMapAndMediaCard's attachments
 * are returned as they are, and any other case gives an empty list.
 */
package com.dorralio.connect.media

import android.content.ContentResolver
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ConnectMapAndMediaCard
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.MediaDownloader
import com.dorralio.nxtenterprise.media.fullscreenmediascreen.FullScreenMediaModel
import com.dorralio.nxtenterprise.media.fullscreenmediascreen.FullScreenMediaVM
import com.dorralio.nxtenterprise.media.getMimeType

/**
 * VM class which displays all media for a single chat bubble
 */
class ConnectChatMediaVM(
    mediaDownloader: MediaDownloader,
    model: FullScreenMediaModel,
    val dependencies: ConnectDependencies,
    val connectInfo: ConnectInfo,
    val chatUUID: String
): FullScreenMediaVM(mediaDownloader, model) {

    /**
     * The ContentResolver is used only to work out MIME types for attachments that carry no
     * content type of their own.
     */
    override suspend fun getMedia(cr: ContentResolver): List<ChatMedia> {
        val repository = ConnectModule.connectRepository
        val conversationItems = repository.getConnectChats(connectInfo.conversationId)

        // A null item list or no matching uuid both leave conversationItem null, which ends in an
        // empty list.
        val conversationItem = conversationItems?.find {
            it.uuid.toString() == chatUUID
        }

        // The Chat cast is tried first; when it yields no attachments, the item is tried as a
        // ConnectMapAndMediaCard instead.
        val attachments = (conversationItem as? Chat)?.attachments
        val viewModelList = if(attachments != null) {
            attachments.map { attachment ->
                attachment.toChatMedia(connectInfo.authToken, cr)
            }
        } else {
            (conversationItem as? ConnectMapAndMediaCard)?.attachments
        }

        // Never returns null; every missing case collapses to an empty list.
        return viewModelList ?: listOf()
    }

    /**
     * Only Uploaded keeps its mediaId and content type. Failed and NotStarted get a null mediaId
     * and a MIME type read from the uri. The fallback branch accepts a null uri and then uses ""
     * as the content type.
     */
    fun Chat.Attachment.toChatMedia(authToken: String, cr: ContentResolver): ChatMedia =
        when (this) {
            is Chat.Attachment.Failed -> ChatMedia(uri = uri, mediaId = null, mediaContentType = uri.getMimeType(cr))
            is Chat.Attachment.Uploaded -> ChatMedia(uri = uri, mediaId = mediaId, mediaContentType = contentType)
            is Chat.Attachment.NotStarted -> ChatMedia(uri = uri, mediaId = null, mediaContentType = uri.getMimeType(cr))
            else ->
                ChatMedia(
                    uri = uri,
                    mediaId = null,
                    mediaContentType = uri?.getMimeType(cr) ?: ""
                )
        }
}
