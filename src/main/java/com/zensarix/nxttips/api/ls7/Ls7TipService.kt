/*
 * Declares Retrofit suspend calls on a user's events: creating and fetching a tip, posting and
 * listing its chat messages, getting suggested labels, and uploading media. Chat and media calls
 * need the eventId of a tip that already exists.
 */
package com.zensarix.nxttips.api.ls7

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface Ls7TipService {
    @POST("users/{userId}/events")
    suspend fun submitTip(@Path("userId") userId: Long, @Body tip: Ls7Tip): Response<Ls7Tip>

    @POST("users/{userId}/events/{eventId}/messages")
    suspend fun sendChat(@Path("userId") userId: Long, @Path("eventId") eventId: Long, @Body chat: Ls7Chat): Response<Ls7Chat>

    @GET("users/{userId}/events/{eventId}")
    suspend fun getTip(@Path("userId") userId: Long, @Path("eventId") eventId: Long): Response<Ls7Tip>

    @GET("users/{userId}/events/{eventId}/messages")
    suspend fun getConversation(@Path("userId") userId: Long, @Path("eventId") eventId: Long): Response<Ls7GetChatResponse>

    @POST("users/{userId}/events/suggestEventTypes")
    suspend fun suggestLabels(@Path("userId") userId: Long, @Body request: Ls7CategoryLabelRequest): Response<List<CategoryLabel>>

    /**
     * The part name carries a filename into the Content-Disposition header, so the server sees
     * form-data name="file"; filename="image.jpg" for the raw body.
     */
    @Multipart
    @POST("users/{userId}/events/{eventId}/media")
    suspend fun attachTipImage(
            @Path("userId") userId: Long,
            @Path("eventId") eventId: Long,
            @Part("file\"; filename=\"image.jpg") file: RequestBody): Response<Ls7MediaReponse>

    /**
     * This uses the same endpoint as the image upload; only the filename sent in the header
     * differs.
     */
    @Multipart
    @POST("users/{userId}/events/{eventId}/media")
    suspend fun attachTipVideo(
            @Path("userId") userId: Long,
            @Path("eventId") eventId: Long,
            @Part("file\"; filename=\"ls_video.mp4") file: RequestBody): Response<Ls7MediaReponse>
}
