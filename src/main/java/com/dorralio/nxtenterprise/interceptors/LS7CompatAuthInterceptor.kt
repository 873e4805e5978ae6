/*
 * Adds the user token and the organisation id, as text, to every request that passes through the
 * OkHttp chain.
 */
package com.dorralio.nxtenterprise.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class LS7CompatAuthInterceptor(
    private val userToken: String,
    private val userOrgId: Int
) : Interceptor {

    companion object {
        const val X_AUTH_TOKEN = "X-AUTH-TOKEN"
        const val LS7_ORG_ID = "LS7-OrgId"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp's addHeader appends, so any values a request already has for these names stay
        // alongside the new ones.
        val request = chain.request().newBuilder()
            .addHeader(X_AUTH_TOKEN, userToken)
            .addHeader(LS7_ORG_ID, userOrgId.toString())
            .build()
        return chain.proceed(request)
    }
}
