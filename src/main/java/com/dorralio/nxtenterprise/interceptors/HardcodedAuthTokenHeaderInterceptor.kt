/*
 * Supplies a fixed token for the X-AUTH-TOKEN header through the AddHeaderInterceptor flow, so
 * every header lookup succeeds.
 */
package com.dorralio.nxtenterprise.interceptors

import com.dorralio.nxtenterprise.CoreResponse
import okhttp3.Interceptor
import okhttp3.Response

class HardcodedAuthTokenHeaderInterceptor(val authToken: String) :
  AddHeaderInterceptor("X-AUTH-TOKEN") {
  override suspend fun getHeaderValue(): CoreResponse<String> {
    return CoreResponse.Success(authToken)

  }

  override fun recoverFromBadData(chain: Interceptor.Chain): Response {
    // Forwards the original request unchanged, without adding the header.
    return chain.proceed(chain.request())
  }
}
