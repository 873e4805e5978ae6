/*
 * Declares the Retrofit endpoints for Health Pass: account info, submitting a pass, paging through
 * and sending chat messages, and reading an organization's configuration. Every call carries the
 * X-Auth-Token and LS7-OrgId headers, runs as a suspend function and returns a Response, so
 * non-2xx statuses reach the caller as values instead of exceptions.
 */
package com.zensarix.healthpass.api.service

import com.zensarix.healthpass.api.model.AccountResponse
import com.zensarix.healthpass.api.model.GetChatsResponse
import com.zensarix.healthpass.api.model.HealthPassChat
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.api.model.HealthPassResponse
import com.zensarix.healthpass.api.model.SubmitChat
import com.zensarix.healthpass.api.model.SubmitHealthPass

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.MultipartBody

/**
 * The two multipart calls send the request object as a part named data, serialized by the
 * registered converter, followed by each entry of the files list. getChats pages with skip and
 * limit, so with the default limit of 50 the second page needs skip=50.
 */
interface HealthPassService {

  /**
  Accounts information
   */
  @GET("api/v1/accounts")
  suspend fun getAccountInfo(
    @Header("X-Auth-Token") auth: String,
    @Header("LS7-OrgId") ls7OrgId:String
  ): Response<AccountResponse>

  /**
   New Health Pass Submission
  */
  @Multipart
  @POST("api/v1/healthpass")
  suspend fun submitHealthPass(
    @Header("X-Auth-Token") auth: String,
    @Header("LS7-OrgId") ls7OrgId:String,
    @Part("data") jsonPart: SubmitHealthPass,
    @Part files: List<MultipartBody.Part>
    ): Response<HealthPassResponse>

  /*
  Paged chats of a Health Pass
  */
  @GET("api/v1/healthpass/{healthPassId}/chats")
  suspend fun getChats(
    @Header("X-Auth-Token") auth: String,
    @Header("LS7-OrgId") ls7OrgId: String,
    @Path("healthPassId") healthPassId: String,
    @Query("skip") skip: Int = 0,
    @Query("limit") limit: Int = 50
    ): Response<GetChatsResponse>

  /*
  Send new chat message with or without attachments
  */
  @Multipart
  @POST("api/v1/healthpass/{healthPassId}/chats")
  suspend fun sendChat(
    @Header("X-Auth-Token") auth: String,
    @Header("LS7-OrgId") ls7OrgId: String,
    @Path("healthPassId") healthPassId: String,
    @Part("data") jsonPart: SubmitChat,
    @Part files: List<MultipartBody.Part>
    ): Response<HealthPassChat>

  /*
  Health Pass configuration of an organization
  */
  @GET("api/v1/healthpass/organizations/{orgId}")
  suspend fun getOrganizationConfiguration(
    @Header("X-Auth-Token") auth: String,
    @Header("LS7-OrgId") ls7OrgId:String,
    @Path("orgId") orgId: String
    ):Response<HealthPassConfig>


}
