/*
 * MvRx state holding the device settings call result, null unless set.
 */
package com.zensarix.fragments.help

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.zensarix.model.user.deviceSettings.DeviceSettingsResponse

data class AboutAppState(
  val apiResponse: Async<DeviceSettingsResponse>? = null,
) : MvRxState
