/*
 * Retrofit declaration of the Connect HTTP endpoints, all under api/v2/connect. Every call is a
 * suspend function returning a Retrofit Response, so callers can inspect the status and error
 * body. Every call except redeemOneTimeUseToken carries the auth token in a header; HTTP header
 * names are case-insensitive, so X-AUTH-TOKEN and X-Auth-Token reach the same header. The
 * companion constant is the server error reason that isParticipantNotFoundError compares against.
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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ConnectService {
        /**
         * Create new [GetConversationResponse] with the specified [files]
         *  @return [Response]
         */
        @Multipart
        @POST("api/v2/connect/conversations")
        suspend fun createConversation(
            @Header("X-AUTH-TOKEN") authToken: String,
            @Part("data") request: CreateConversationRequest,
            @Part files: List<MultipartBody.Part>,
        ): Response<GetConversationResponse>

        @POST("api/v2/connect/conversations/{conversationId}/leave")
        suspend fun leaveConversation(
            @Header("X-AUTH-TOKEN") authToken: String,
            @Path("conversationId") conversationId: String
        ): Response<ResponseBody>

        /**
         * Shares its PATCH path with updateTopic; the two differ only in request body type and
         * response type.
         */
        @PATCH("api/v2/connect/conversations/{conversationId}")
        suspend fun updateParticipants(
            @Header("X-AUTH-TOKEN") authToken: String,
            @Path("conversationId") conversationId: String,
            @Body updateParticipantsRequest: UpdateParticipantsRequest,
        ): Response<GetConversationResponse>

        @GET("api/v2/connect/activity")
        suspend fun getActivity(
            @Header("X-Auth-Token") token: String,
        ): Response<ConnectActivityResponse>

        @GET("api/v2/connect/conversations/{connectId}")
        suspend fun getConnectConversationById(
            @Path("connectId") id: String,
            @Header("X-Auth-Token") token: String,
        ): Response<GetConversationResponse>

        @GET("api/v2/connect/conversations/{connectId}/chats")
        suspend fun getConnectChatsById(
            @Path("connectId") id: String,
            @Header("X-Auth-Token") token: String,
        ): Response<ConnectChatResponse>

        @POST("api/v2/connect/conversations/{connectId}/chats")
        suspend fun sendChat(
            @Path("connectId") id: String,
            @Header("X-Auth-Token") token: String,
            @Body chatBody: ConnectChatBody
        ): Response<Int>

        /**
         * The raw file is the whole request body and mediaType is sent as the Content-Type header;
         * the reply comes back as a String.
         */
        @POST("api/v2/connect/conversations/{connectId}/media")
        suspend fun attachChatMedia(
            @Body file: RequestBody,
            @Path("connectId") id: String,
            @Header("Content-Type") mediaType: String,
            @Header("X-Auth-Token") token: String
        ): Response<String>

        /**
         * This is the only call with no auth header, so only the request body and the conversation
         * id identify the caller.
         */
        @POST("api/v2/connect/conversations/{connectConversationId}/onboard")
        suspend fun redeemOneTimeUseToken(
            @Body redeemOneTimeUseRequest: RedeemOneTimeUseRequest,
            @Path("connectConversationId") connectConversationId: String
        ): Response<RedeemOneTimeUseResponse>

        @GET("api/v2/connect/participants")
        suspend fun getParticipants(
            @Header("X-AUTH-TOKEN") authToken: String
        ): Response<List<GetParticipantsResponse>>

        @PATCH("api/v2/connect/conversations/{conversationId}")
        suspend fun updateTopic(
            @Header("X-AUTH-TOKEN") authToken: String,
            @Path("conversationId") conversationId: String,
            @Body updateTopicRequest: UpdateTopicRequest
        ): Response<ResponseBody>

        /**
         * Compared with ErrorReason.reason in isParticipantNotFoundError, so changing it changes
         * which errors that check recognizes.
         */
        companion object {
            const val PARTICIPANT_NOT_FOUND = "ParticipantNotFound"
        }
}
