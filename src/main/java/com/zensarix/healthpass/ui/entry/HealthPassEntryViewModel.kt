/*
 * Backs the health pass entry screen by folding every UI and network event into HealthPassState
 * through handleEvent. SubmitClicked and GetOrgConfig also start coroutines on the main thread
 * that call the injected repository. Each of those coroutines feeds its Async result back into
 * handleEvent as a new event. All state changes therefore go through the single reducer.
 */
package com.zensarix.healthpass.ui.entry

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.zensarix.healthpass.HealthPassState
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.api.model.HealthPassResponse
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.healthpass.ui.HealthPassRepository
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import javax.inject.Inject

class HealthPassEntryViewModel(
    initialState: HealthPassState
) : MvRxViewModel<HealthPassState>(initialState) {

    init {
        // repo is lateinit with no initializer, so the value injected here is not overwritten when
        // the property declaration below runs.
        HealthPassComponent.getInstance().inject(this)
    }

    @Inject
    lateinit var repo: HealthPassRepository

    sealed class HealthPassEvent {
        object SubmitClicked : HealthPassEvent()
        object Loading : HealthPassEvent()
        object FailedToGetLocation : HealthPassEvent()
        object GetOrgConfig : HealthPassEvent()
        class OnTextChanged(val text: String) : HealthPassEvent()
        class OnMediaChanged(val media: List<LsMedia>) : HealthPassEvent()
        class HealthPassSubmitReturned(val response: Async<HealthPassResponse>) : HealthPassEvent()
        class LocationAndAddressReceived(val locationAndAddress: LocationAndAddress) :
            HealthPassEvent()

        class OnOrgConfigStatus(val response: Async<HealthPassConfig>) : HealthPassEvent()
    }


    /**
     * Every event becomes a setState reducer that returns a copied state, or the same state when
     * only a side effect is needed.
     */
    fun handleEvent(event: HealthPassEvent) {
        setState {
            when (event) {
                is HealthPassEvent.Loading -> {
                    copy(
                        isLoading = true
                    )
                }
                is HealthPassEvent.OnTextChanged -> {
                    copy(
                        healthPassText = event.text
                    )
                }
                is HealthPassEvent.OnMediaChanged -> {
                    copy(
                        selectedMedia = event.media
                    )
                }
                is HealthPassEvent.SubmitClicked -> {
                    // The submit call only launches a coroutine, so this branch returns the state
                    // unchanged. Loading and the response arrive later as their own events.
                    this@HealthPassEntryViewModel.submitHealthPassAsync()
                    this
                }
                is HealthPassEvent.HealthPassSubmitReturned -> {
                    // Storing the response and clearing isLoading in one copy means observers
                    // never see a finished result while the screen still shows loading.
                    copy(
                        healthPassResponse = event.response,
                        isLoading = false
                    )
                }
                is HealthPassEvent.LocationAndAddressReceived -> {
                    copy(
                        locationAndAddress = event.locationAndAddress
                    )
                }
                is HealthPassEvent.FailedToGetLocation -> {
                    copy(
                        triedToGetUserLocation = true
                    )
                }
                is HealthPassEvent.GetOrgConfig -> {
                    // Resets any earlier submit response to Uninitialized while the config request
                    // runs.
                    this@HealthPassEntryViewModel.getOrgConfig()
                    copy(
                        healthPassResponse = Uninitialized
                    )
                }
                is HealthPassEvent.OnOrgConfigStatus -> {
                    copy(
                        orgConfigStatus = event.response
                    )
                }
            }
        }
    }

    // True when the error text does not report an existing pass for the account.
    fun isHealthPassNotAlreadySubmitted(errorText: String): Boolean {
        // Example: "pass already exists for account 12" gives false, and any other text, including
        // an empty one, gives true.
        return !errorText.contains("already exists for account")
    }

    private fun getOrgConfig() {
        launchCoroutineOnMain {
            // The auth token and base62 id are force-unwrapped, so a missing value throws inside
            // the coroutine before any request is made.
            val res = repo.getOrganizationConfig(
                ZensaRixSDK.getInstance().user.authToken!!,
                ZensaRixSDK.getInstance().organizationId.toString(),
                ZensaRixSDK.getInstance().base62OrganizationId!!
            )

            handleEvent(HealthPassEvent.OnOrgConfigStatus(res))
        }
    }

    private fun submitHealthPassAsync() {
        launchCoroutineOnMain {
            // Loading is dispatched before the request so isLoading is true while it runs.
            handleEvent(HealthPassEvent.Loading)

            // State is read inside the coroutine, so the payload carries the text and media held
            // when the coroutine runs.
            val healthPass = state.toHealthPassData()
            val res = repo.submitHealthPass(
                healthPass,
                ZensaRixSDK.getInstance().organizationId.toString(),
                ZensaRixSDK.getInstance().base62OrganizationId!!,
                ZensaRixSDK.getInstance().user.authToken!!
            )

            handleEvent(HealthPassEvent.HealthPassSubmitReturned(res))
        }
    }
}
