package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.network.model.EnterpriseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface EnterpriseService {
    /**
     * The enterprise the auth token's account belongs to.
     */
    @GET("api/v1/accounts/enterprise")
    suspend fun getEnterprise(@Header("X-Auth-Token") authToken: String): Response<EnterpriseResponse>
}
