/*
 * Builds the chat media processor that uploads picked files to the Connect conversation named in
 * ConnectInfo.
 */
package com.dorralio.connect.chatscreen

import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.api.ConnectRequests
import com.dorralio.core.ActualChatMediaProcessor
import com.dorralio.core.ChatMediaProcessor
import com.dorralio.nxtenterprise.MediaUploadResponse
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.media.ActualUriProcessor
import com.dorralio.nxtenterprise.utils.invokeCatching
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The upload lambda sends the file typed by its MIME type, together with the conversation id, the
 * MIME string and the auth token, and maps a successful reply into a MediaUploadResponse. An
 * unparsable MIME type makes toMediaTypeOrNull return null, so the body carries no content type.
 */
fun connectChatMediaProcessor(requests: ConnectRequests, connectInfo: ConnectInfo): ChatMediaProcessor =
    ActualChatMediaProcessor(
            ActualUriProcessor(AppSession.appDependencies.application),
            true
    ) { file, mimeType, _ ->
        requests.attachChatMedia
                .invokeCatching(file.asRequestBody(mimeType.toMediaTypeOrNull()), connectInfo.conversationId, mimeType.toString(), connectInfo.authToken)
                .map { MediaUploadResponse(it) }
    }
