/*
 * Retrofit API that posts a device registration request and sends the auth token and ls7OrgId as
 * headers. Retrofit leaves out a header whose value is null.
 */
package com.dorralio.nxtenterprise.notifications

import com.dorralio.nxtenterprise.network.RegisterDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountService {
  @POST("api/v1/accounts/devices")
  suspend fun registerToken(@Body request: RegisterDeviceRequest, @Header("X-Auth-Token") authToken: String?, @Header("LS7-OrgId") ls7OrgId: String?): Response<Unit>
}
