package com.zensarix.nxttips.classictip.api.service

import com.zensarix.nxttips.classictip.api.model.ApiTipChat
import com.zensarix.nxttips.classictip.api.model.GetTipChatsResponse
import com.zensarix.nxttips.classictip.api.model.SendChatJsonPart
import com.zensarix.nxttips.classictip.api.model.SubmitTipJsonPart
import com.zensarix.nxttips.classictip.api.model.TipGeneralConfigResponse
import com.zensarix.nxttips.classictip.api.model.TipResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Classic tip endpoints, under the same api/v1/tips root as the tip media URLs. Authentication is
 * added by the Retrofit instance's interceptors. The multipart calls send the JSON part named
 * "data" next to the file parts.
 */
interface ClassicTipService {

    /**
     * Tip select title and tip types; a null orgId leaves the organization to the server.
     */
    @GET("api/v1/tips/configuration")
    suspend fun getConfiguration(
        @Query("organizationId") orgId: String?
    ): Response<TipGeneralConfigResponse>

    @Multipart
    @POST("api/v1/tips")
    suspend fun submitTip(
        @Part("data") jsonPart: SubmitTipJsonPart,
        @Part files: List<MultipartBody.Part>
    ): Response<TipResponse>

    @GET("api/v1/tips/{tipId}")
    suspend fun getTip(
        @Path("tipId") tipId: String
    ): Response<TipResponse>

    @GET("api/v1/tips/{tipId}/chats")
    suspend fun getChats(
        @Path("tipId") tipId: String,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 50
    ): Response<GetTipChatsResponse>

    @Multipart
    @POST("api/v1/tips/{tipId}/chats")
    suspend fun sendChat(
        @Path("tipId") tipId: String,
        @Part("data") jsonPart: SendChatJsonPart,
        @Part files: List<MultipartBody.Part>
    ): Response<ApiTipChat>
}
