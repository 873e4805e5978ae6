package com.dorralio.core

import com.zensarix.reactive.getOrEmpty
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.MessageStatus
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.MediaUploadResponse
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.utils.withIoContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * When false, failed uploads only animate the failed icon and the message status is unchanged.
 */
abstract class ChatMediaProcessor(val uriProcessor: UriProcessor, val markChatFailedOnFailedMediaUpload: Boolean = false) {

    /**
     * Upload all media attachments of this [chat] that have not been started yet, in parallel.
     *
     * Each attachment is first prepared with [prepareMediaUpload]; if that succeeds it is
     * uploaded with [uploadMedia] and the attachment is updated: to uploaded (with the returned
     * media id and its content type) on success, or to failed on error.
     *
     * If any attachment fails, the chat's failed icon is set to animate and, if
     * [markChatFailedOnFailedMediaUpload] is set, the chat's status is set to [MessageStatus.Failed].
     *
     * @return The current copy of [chat] in the list of chats once the uploads complete, or `null`
     * if that chat was not found
     */
    suspend fun uploadAllMedia(vm: BaseChatVM<*, *>, chat: Chat): Chat? {

        // Exceptions thrown by either step, rather than returned as Error, propagate out of
        // awaitAll.
        val responses = withIoContext {
            // Only attachments still NotStarted are picked up, so uploaded, failed or in-progress
            // ones are never resent. With none, the list is empty and the chat is left unmarked.
            chat.attachments.filterIsInstance<Chat.Attachment.NotStarted>().map {
                async {
                    // A failed preparation skips uploading and leaves the attachment state
                    // untouched, but its error still counts toward the failure check below.
                    when (val response = prepareMediaUpload(vm, chat, it)) {
                        is CoreResponse.Success -> {
                            val media_response = uploadMedia(chat, it)
                            // Each attachment is updated as soon as its own upload finishes, not
                            // after all uploads complete.
                            updateChatForUploadResult(vm, chat, it, media_response)
                            media_response
                        }
                        is CoreResponse.Error -> response.cast()
                    }
                }
            }.awaitAll()
        }

        // A single failed attachment marks the whole chat.
        if (responses.any { it is CoreResponse.Error }) {
            vm.updateChat<Chat.Mine>(chat.uuid) {
                if (markChatFailedOnFailedMediaUpload) {
                    // A copy carries the Failed status, so the flag is set on the copy. Otherwise
                    // the existing instance is changed in place.
                    it.copy(messageStatus = MessageStatus.Failed())
                        .apply { failedIconShouldAnimate = true }
                } else {
                    it.apply { failedIconShouldAnimate = true }
                }
            }
        }

        // Reread from the model because the updates went through vm, so the chat passed in is out
        // of date. An item with this uuid that is not a Chat yields null.
        return vm.model.listOfChat.getOrEmpty().find { it.uuid == chat.uuid } as? Chat
    }

    internal fun updateChatForUploadResult(
        vm: BaseChatVM<*, *>,
        chat: Chat,
        attachment: Chat.Attachment.NotStarted,
        result: CoreResponse<MediaUploadResponse>
    ) {
        vm.updateAttachment(chat.uuid, attachment.uuid) {
            when (result) {
                is CoreResponse.Success -> it.toUploaded(result.data.mediaId, uriProcessor.getContentType(attachment.uri))
                is CoreResponse.Error -> it.toFailed()
            }
        }
    }

    /**
     * Prepare to upload the media file [attachment] that is attached to [chat].
     *
     * @return [CoreResponse.Success] if preparation was successful, or [CoreResponse.Error]
     * containing an error if preparation failed
     */
    protected abstract suspend fun prepareMediaUpload(
        vm: BaseChatVM<*, *>, chat: Chat, attachment: Chat.Attachment.NotStarted
    ): CoreResponse<Unit>

    /**
     * Upload the media attached to a specific chat. This is called once [prepareMediaUpload]
     * completes successfully.
     *
     * @param chat [Chat] that holds media attachment
     * @param attachment Attachment that should be uploaded
     * @return [CoreResponse] with the [MediaUploadResponse] of the upload, or an error
     */
    protected abstract suspend fun uploadMedia(chat: Chat, attachment: Chat.Attachment.NotStarted):
            CoreResponse<MediaUploadResponse>
}
