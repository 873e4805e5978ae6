/*
 * Declares the Retrofit endpoints that fetch an enterprise's auth settings and search for an
 * enterprise by email. Both methods suspend and return the raw Response, so callers must check the
 * status and body themselves.
 */
package com.zensarix.authentication.api

import com.zensarix.authentication.data.AuthClientInfo
import com.zensarix.authentication.data.FindEnterpriseRequest
import com.zensarix.authentication.data.FindEnterpriseResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @GET("api/v1/authentication/enterprise-domains/{enterpriseVanityDomain}/clients/android-core/settings")
    suspend fun getEnterpriseAuthClientInfo(
        @Path("enterpriseVanityDomain") enterpriseVanityDomain: String
    ): Response<AuthClientInfo>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike the relative path above.
     */
    @POST("/api/v1/find-my-enterprise/searches")
    suspend fun findEnterpriseByEmail(
        @Body request: FindEnterpriseRequest
    ): Response<FindEnterpriseResponse>
}
