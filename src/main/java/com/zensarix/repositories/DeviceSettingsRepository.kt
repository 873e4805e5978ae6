/*
 * Fetches and submits a user's device settings through the injected service; each suspend call
 * awaits the service, passes the result through toCoreResponse and then toAsync with an empty
 * block, so callers get an MvRx Async value in place of the raw response.
 */
package com.zensarix.repositories

import com.airbnb.mvrx.Async
import com.zensarix.model.user.deviceSettings.DeviceSettingRequest
import com.zensarix.model.user.deviceSettings.DeviceSettingsResponse
import com.zensarix.model.user.deviceSettings.DeviceSettingsService
import com.dorralio.nxtenterprise.network.toAsync
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse
import javax.inject.Inject

class DeviceSettingsRepository @Inject constructor(private val service: DeviceSettingsService) {

    suspend fun submitUserDeviceSettings(deviceSettingsRequest: DeviceSettingRequest): Async<DeviceSettingRequest> {
        return service.submitUserDeviceSettings(deviceSettingsRequest).toCoreResponse().toAsync {  }
    }

    suspend fun getUserDeviceSettings(userId: String): Async<DeviceSettingsResponse> {
        return service.getUserDeviceSettings(userId).toCoreResponse().toAsync {  }
    }
}
