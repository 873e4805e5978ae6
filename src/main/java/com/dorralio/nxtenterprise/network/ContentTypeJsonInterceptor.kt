/*
 * Supplies a fixed JSON UTF-8 Content-Type value to AddHeaderInterceptor, and on recovery sends
 * the request on unchanged.
 */
package com.dorralio.nxtenterprise.network

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.interceptors.AddHeaderInterceptor
import okhttp3.Interceptor
import okhttp3.Response

class ContentTypeJsonInterceptor: AddHeaderInterceptor("Content-Type") {
    /**
     * Always a Success, so the value never varies per request.
     */
    override suspend fun getHeaderValue() = CoreResponse.Success("application/json; charset=utf-8")

    override fun recoverFromBadData(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
