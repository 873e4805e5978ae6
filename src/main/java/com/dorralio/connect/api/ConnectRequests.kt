/*
 * Declares the Connect operations as suspend function-typed properties, each returning a
 * CoreResponse that wraps its result. All of them take a session id string (sid) except
 * redeemOneTimeUseToken, which takes a request and a conversation id. The signatures mirror
 * ConnectService, but they take plain request bodies and sid where the service takes the auth
 * header and multipart parts.
 */
package com.dorralio.connect.api

import com.dorralio.connect.api.requests.ConnectChatBody
import com.dorralio.connect.api.requests.CreateConversationRequest
import com.dorralio.connect.api.requests.RedeemOneTimeUseRequest
import com.dorralio.connect.api.requests.UpdateParticipantsRequest
import com.dorralio.connect.api.requests.UpdateTopicRequest
import com.dorralio.connect.api.responses.ConnectActivityResponse
import com.dorralio.connect.api.responses.ConnectChatResponse
import com.dorralio.connect.api.responses.GetConversationResponse
import com.dorralio.connect.api.responses.GetParticipantsResponse
import com.dorralio.connect.api.responses.RedeemOneTimeUseResponse
import com.dorralio.nxtenterprise.CoreResponse
import okhttp3.RequestBody

interface ConnectRequests {
    /**
     * Files arrive as plain RequestBody values, while ConnectService.createConversation takes
     * MultipartBody.Part values, so each file has to be wrapped before that call.
     */
    val createConversation: suspend (
        files: List<RequestBody>,
        createRequest: CreateConversationRequest,
        sid: String
    ) -> CoreResponse<GetConversationResponse>

    /**
     * The result is Unit, while the matching service call returns a raw ResponseBody whose content
     * is not passed on here.
     */
    val leaveConversation: suspend (sid: String, conversationId: String) -> CoreResponse<Unit>
    val updateParticipants: suspend (
        sid: String,
        conversationId: String,
        updateParticipantsRequest: UpdateParticipantsRequest
    ) -> CoreResponse<GetConversationResponse>

    val getActivity: suspend (sid: String) -> CoreResponse<ConnectActivityResponse>
    val getConnectConversationById: suspend (
        conversationId: String,
        sid: String,
    ) -> CoreResponse<GetConversationResponse>

    val getConnectChatsById: suspend (
        conversationId: String,
        sid: String
    ) -> CoreResponse<ConnectChatResponse>

    /**
     * The Int result mirrors ConnectService.sendChat, whose response body is typed as Int.
     */
    val sendChat: suspend (
        connectId: String,
        sid: String,
        chatBody: ConnectChatBody
    ) -> CoreResponse<Int>

    val attachChatMedia: suspend (
        file: RequestBody,
        connectId: String,
        mediaType: String,
        sid: String
    ) -> CoreResponse<String>

    /**
     * Takes no sid, which matches the service call, since that call sends no auth header.
     */
    val redeemOneTimeUseToken: suspend (
        code: RedeemOneTimeUseRequest,
        connectConversationId: String
    ) -> CoreResponse<RedeemOneTimeUseResponse>

    val getParticipants: suspend (
        sid: String
    ) -> CoreResponse<List<GetParticipantsResponse>>

    val updateTopic: suspend (
        sid: String,
        conversationId: String,
        updateTopicRequest: UpdateTopicRequest
    ) -> CoreResponse<Unit>
}
