/*
 * Exposes the tip API by passing each call to Ls7TipService, converting its reply with
 * toCoreResponse, and wrapping the work in invokeCatching. addMedia first compresses the media's
 * URI to a file. It then uploads that file as a request body, typed by the URI's content type, to
 * either the video or the image endpoint. getConversation reverses the order of the fetched
 * messages before returning them.
 */
package com.zensarix.nxttips.api.ls7

import android.content.Context
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.media.ActualUriProcessor
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class ActualLs7TipRequests(val service: Ls7TipService,
                           context: Context) : Ls7TipRequests {
    /**
     * Built once per instance from the given context and shared by compression and content-type
     * lookup in addMedia.
     */
    val uriProcessor = ActualUriProcessor(context)
    override suspend fun submitTip(userId: Long, tip: Ls7Tip): CoreResponse<Ls7Tip> {
        return invokeCatching {
            service.submitTip(userId, tip).toCoreResponse()
        }
    }

    override suspend fun addMedia(
            userId: Long,
            tipId: Long,
            media: LsMedia): CoreResponse<Ls7MediaReponse> {
        return invokeCatching {
            // The upload block receives the compressed file, so compression always happens before
            // the media type is checked.
            uriProcessor.compressUriToFile(media.uri).flatMapSuspending { file ->
                val mediaBody = RequestBody.create(uriProcessor.getContentType(media.uri).toMediaTypeOrNull(), file)
                when (media.mediaType) {
                    LsMedia.MediaType.Video -> service.attachTipVideo(userId, tipId, mediaBody).toCoreResponse()
                    LsMedia.MediaType.Image -> service.attachTipImage(userId, tipId, mediaBody).toCoreResponse()
                    // Invalid media makes no service call and returns an error, although the file
                    // has already been compressed.
                    LsMedia.MediaType.Invalid -> CoreResponse.Error("Unrecognized media type")
                }
            }
        }
    }

    override suspend fun suggestLabels(
            userId: Long,
            request: Ls7CategoryLabelRequest
            ): CoreResponse<List<CategoryLabel>> {
        return invokeCatching {
            service.suggestLabels(userId, request).toCoreResponse()
        }
    }

    override suspend fun sendChat(
            userId: Long,
            tipId: Long,
            chat: Ls7Chat
            ): CoreResponse<Ls7Chat> {
        return invokeCatching {
            service.sendChat(userId, tipId, chat).toCoreResponse()
        }
    }

    override suspend fun getConversation(
            userId: Long,
            tipId: Long
            ): CoreResponse<Ls7GetChatResponse> {
        return invokeCatching {
            service.getConversation(userId, tipId)
                    .toCoreResponse().map {
                        // The message list is flipped, so messages a, b, c from the service come
                        // back as c, b, a.
                        Ls7GetChatResponse(it.messages.reversed())
                    }
        }
    }

    override suspend fun getTip(
            userId: Long,
            tipId: Long
            ): CoreResponse<Ls7Tip> {
        return invokeCatching {
            service.getTip(userId, tipId).toCoreResponse()
        }
    }

}
