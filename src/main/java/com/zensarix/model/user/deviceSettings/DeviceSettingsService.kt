/*
 * Declares a Retrofit suspend API that fetches a user's device settings by user id and posts a
 * settings request, returning the raw Response for each call.
 */
package com.zensarix.model.user.deviceSettings

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceSettingsService {
    @GET("user-device-settings/{userId}")
    suspend fun getUserDeviceSettings(@Path("userId") userId: String): Response<DeviceSettingsResponse>

    @POST("user-device-settings/")
    suspend fun submitUserDeviceSettings(
        @Body deviceSettingRequest: DeviceSettingRequest
    ): Response<DeviceSettingRequest>
}
