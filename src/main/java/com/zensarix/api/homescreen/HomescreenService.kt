/*
 * Declares a Retrofit call that fetches an organization's homescreen configuration and returns the
 * raw, unparsed response body.
 */
package com.zensarix.api.homescreen

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface HomescreenService {
    @GET("api/v1/organizations/{orgId}/config/homescreen")
    suspend fun getHomescreenContainers(@Path("orgId") base62OrgId: String): Response<ResponseBody>
}
