/*
 * Holds the device settings state for the about-app screen and moves it between the UI and
 * DeviceSettingsRepository through MvRx. Every change goes through handleEvent. A submit event
 * starts a coroutine that posts the request and then fetches the settings again for the same user.
 * The fetch result comes back as a received event, which is copied into apiResponse. Instances
 * come from the hosting AboutAppChildFragment's factory.
 */
package com.zensarix.fragments.help

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.zensarix.app.di.components.NetComponent
import com.zensarix.model.user.deviceSettings.DeviceSettingRequest
import com.zensarix.model.user.deviceSettings.DeviceSettingsResponse
import com.zensarix.repositories.DeviceSettingsRepository
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

class AboutAppViewModel constructor(

  initialState: AboutAppState,
  val repository: DeviceSettingsRepository

) : MvRxViewModel<AboutAppState>(initialState) {

  interface Factory {
    fun create(initialState: AboutAppState): AboutAppViewModel
  }

  init {
    NetComponent.getInstance().inject(this)
  }

  sealed class DeviceSettingsEvent {

    class OnDeviceSettingsReceivedFromApi(val response: Async<DeviceSettingsResponse>) :
      DeviceSettingsEvent()

    class onSubmitDeviceSettingsToApi(val deviceSettingRequest: DeviceSettingRequest) :
      DeviceSettingsEvent()
  }

  /**
   * Reduces an event inside setState. A submit event leaves the state unchanged and only starts
   * the network work, whose result arrives later as a separate received event.
   */
  fun handleEvent(event: DeviceSettingsEvent) {

    setState {

      when(event) {

        is DeviceSettingsEvent.OnDeviceSettingsReceivedFromApi -> copy(apiResponse = event.response)

        is DeviceSettingsEvent.onSubmitDeviceSettingsToApi -> {

          submitDeviceSettings(event.deviceSettingRequest)

          this
        }
      }
    }
  }

  fun submitDeviceSettings(deviceSettingRequest: DeviceSettingRequest) {

    launchCoroutineOnMain {

      repository.submitUserDeviceSettings(deviceSettingRequest)

      // Fetches the settings again after the submit finishes, so apiResponse is refreshed from the
      // repository rather than from the request.
      requestDeviceSettings(deviceSettingRequest.userId.toString())
    }
  }

  fun requestDeviceSettings(userId: String) {

    launchCoroutineOnMain {

      val response = repository.getUserDeviceSettings(userId)

      handleEvent(DeviceSettingsEvent.OnDeviceSettingsReceivedFromApi(response))
    }
  }

  companion object : MvRxViewModelFactory<AboutAppViewModel, AboutAppState> {
    override fun create(viewModelContext: ViewModelContext, state: AboutAppState): AboutAppViewModel {
      val aboutAppChildFragment = (viewModelContext as FragmentViewModelContext).fragment<AboutAppChildFragment>()
      return aboutAppChildFragment.viewModelFactory.create(state)
    }
  }
}
