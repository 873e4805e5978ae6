/*
 * Compresses a chat attachment and keeps the result in a concurrent map keyed by the attachment's
 * UUID, then uploads that stored file through the injected request function. prepareMediaUpload
 * must succeed for an attachment before uploadMedia is called for it; otherwise the upload returns
 * the "Could not process media file" error. Compressed files over the size limit produce a
 * snackbar error through the view model, are deleted, and are never stored. After each upload
 * attempt, whatever its outcome, the map entry is removed and the processed copy is deleted.
 */
package com.dorralio.core

import com.dorralio.R
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.MediaUploadResponse
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.utils.compressMedia
import com.dorralio.nxtenterprise.utils.withIoContext

import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class ActualChatMediaProcessor(
    uriProcessor: UriProcessor,
    markChatFailedOnFailedMediaUpload: Boolean = false,
    val request: suspend (File, String, Chat) -> CoreResponse<MediaUploadResponse>,
) : ChatMediaProcessor(
    uriProcessor = uriProcessor,
    markChatFailedOnFailedMediaUpload = markChatFailedOnFailedMediaUpload,
) {

    /**
     * An entry lives from a successful prepareMediaUpload until the matching uploadMedia finishes.
     * A second prepare for the same UUID replaces the earlier file.
     */
    private val processedFiles: MutableMap<UUID, File> = ConcurrentHashMap()

    override suspend fun prepareMediaUpload(
        vm: BaseChatVM<*, *>,
        chat: Chat,
        attachment: Chat.Attachment.NotStarted,
    ): CoreResponse<Unit> {
        val file = attachment.uri.compressMedia(
            AppSession.appDependencies.application
        )

        return file.flatMap {

            // 100 MB upload limit
            if (it.length() > 104_857_600L) {
                // The limit is 100 × 1024 × 1024 = 104,857,600 bytes. A file of exactly that size
                // passes, and one of 104,857,601 bytes is rejected.
                vm.handleError(
                    error = SnackbarErrorModel(
                        R.string.sorry,
                        R.string.media_too_large
                    )
                )

                // The rejected file is removed right away because it is never put into
                // processedFiles, so uploadMedia would never delete it.
                try {
                    it.delete()
                } catch (_: Exception) {
                    // deletion failures are ignored
                }

                CoreResponse.Error("Media too large")
            } else {
                processedFiles[attachment.uuid] = it
                CoreResponse.Success(Unit)
            }
        }


    }

    override suspend fun uploadMedia(
        chat: Chat,
        attachment: Chat.Attachment.NotStarted,
    ): CoreResponse<MediaUploadResponse> {

        // A missing entry means prepareMediaUpload was not called, failed, or was already consumed
        // by an earlier upload.
        val file = processedFiles[attachment.uuid] ?: return CoreResponse.Error(
            message = "Could not process media file"
        )

        return try {
            // The request runs on the IO context with the content type resolved from the original
            // URI. A null result is turned into the same error, and the finally block still runs.
            withIoContext {
                request(
                    file,
                    uriProcessor.getContentType(attachment.uri),
                    chat,
                )
            } ?: return CoreResponse.Error(
                message = "Could not process media file"
            )
        } finally {
            // Cleanup happens on success, on error and on an exception, so a retry needs a fresh
            // prepareMediaUpload.
            processedFiles.remove(attachment.uuid)
            try {
                // A file uri is uploaded in place, so only a processed copy is deleted.
                if (file.path != attachment.uri.path) file.delete()
            } catch (_: Exception) {
                // deletion failures are ignored
            }
        }
    }

}
