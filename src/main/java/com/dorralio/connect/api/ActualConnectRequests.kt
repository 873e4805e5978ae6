/*
 * Adapts a ConnectService to the ConnectRequests interface. Each endpoint is a suspend function
 * property that passes its arguments to the service and converts the reply with toCoreResponse.
 * The properties share no state beyond the injected service, so they can be called in any order.
 * createConversation also wraps raw bodies into multipart parts. updateTopic and leaveConversation
 * discard the payload and return Unit.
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
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.UUID

/**
 * Every property is a lambda that captures service, so using a different backend means building a
 * new instance.
 */
class ActualConnectRequests(
    val service: ConnectService
) : ConnectRequests {
    override val getConnectConversationById:
            suspend (conversationId: String, token: String) -> CoreResponse<GetConversationResponse> = { conversationId, token ->
        service.getConnectConversationById(conversationId, token).toCoreResponse()
    }

    override val getConnectChatsById:
            suspend (conversationId: String, token: String) -> CoreResponse<ConnectChatResponse> = {
                conversationId, token -> service.getConnectChatsById(conversationId, token).toCoreResponse()
            }

    override val sendChat:
            suspend (conversationId: String, token: String, body: ConnectChatBody) -> CoreResponse<Int> = {
                conversationId, token, body -> service.sendChat(conversationId, token, body).toCoreResponse()
            }

    override val getActivity:
            suspend (token: String) -> CoreResponse<ConnectActivityResponse> = { token ->
                service.getActivity(token).toCoreResponse()
            }

    /**
     * The media body is forwarded unchanged, in the same argument order as the service call, and
     * the reply is typed as a String.
     */
    override val attachChatMedia: suspend (media: RequestBody,
                                           conversationId: String,
                                           mediaType: String,
                                           token: String) -> CoreResponse<String> = { media,
                                                                                      conversationId,
                                                                                      mediaType,
                                                                                      token ->
        service.attachChatMedia(media, conversationId, mediaType, token).toCoreResponse()
    }

    /**
     * Unlike the other members, this one takes no auth token; only the redeem request and the
     * conversation id reach the service.
     */
    override val redeemOneTimeUseToken:
            suspend (redeemOneTimeUseRequest: RedeemOneTimeUseRequest, connectConversationId: String) -> CoreResponse<RedeemOneTimeUseResponse>
    = { redeemOneTimeUseRequest, connectConversationId ->
        service.redeemOneTimeUseToken(redeemOneTimeUseRequest, connectConversationId).toCoreResponse()
    }

    /**
     * The whole participant list is wrapped in a single CoreResponse rather than one per item.
     */
    override val getParticipants: suspend (String) -> CoreResponse<List<GetParticipantsResponse>> = { token ->
        service.getParticipants(token).toCoreResponse()
    }

    /**
     * Each file becomes a part under the shared form field "files", in input order. Each gets a
     * random UUID file name, so identical bodies still get distinct names. An empty list sends the
     * request with no file parts.
     */
    override val createConversation: suspend (List<RequestBody>, CreateConversationRequest, String) -> CoreResponse<GetConversationResponse> =
        { files, req, token ->
            val multiParts = files.map { body ->
                MultipartBody.Part.createFormData("files", "media_${UUID.randomUUID()}", body)
            }
            service.createConversation(
                authToken = token,
                request = req,
                files = multiParts
            ).toCoreResponse()
        }

    /**
     * The token comes first here, the reverse of getConnectConversationById and sendChat. The
     * lambda parameters id and req bind by position.
     */
    override val updateTopic: suspend (token: String, conversationId: String, request: UpdateTopicRequest) -> CoreResponse<Unit> =
        { token, id, req ->
            // The response body is dropped; callers only need the outcome.
            service.updateTopic(token, id, req).toCoreResponse().map { }
        }

    /**
     * Unlike updateTopic and leaveConversation, this keeps the returned conversation so callers
     * can refresh their state.
     */
    override val updateParticipants: suspend (token: String, conversationId: String, request: UpdateParticipantsRequest) -> CoreResponse<GetConversationResponse> =
        { token, id, req ->
            service.updateParticipants(token, id, req).toCoreResponse()
        }

    /**
     * Mapping to Unit lets callers check success without depending on the service's response type.
     */
    override val leaveConversation: suspend (token: String, conversationId: String) -> CoreResponse<Unit> =
        { token, id ->
            service.leaveConversation(token, id).toCoreResponse().map { }
        }

}
