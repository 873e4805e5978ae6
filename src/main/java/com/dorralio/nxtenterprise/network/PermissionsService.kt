/*
 * Retrofit endpoint that fetches the account's policies for the given auth token.
 */
package com.dorralio.nxtenterprise.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface PermissionsService {
    @GET("api/v1/accounts/permissions")
    suspend fun getPermissions(@Header("X-Auth-Token") authToken: String): Response<List<Policy>>
}
