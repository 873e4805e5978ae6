/*
 * Loads the organization's health pass configuration for the approved screen and keeps the result
 * in HealthPassSubmittedState. A caller sends ApprovedEvent.GetOrgConfig to handleEvent, which
 * starts getOrgConfig. That coroutine calls the repository with credentials taken from the
 * ZensaRixSDK singleton and sends the Async result back through handleEvent as OnOrgConfigStatus,
 * which copies it into state. Instances come from the companion factory, which needs a
 * HealthPassApprovedFragment.
 */
package com.zensarix.healthpass.ui.approved

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.healthpass.ui.HealthPassRepository
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedState
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class HealthPassApprovedViewModel @AssistedInject constructor(
    @Assisted initialState: HealthPassSubmittedState,
    val repo: HealthPassRepository
) : MvRxViewModel<HealthPassSubmittedState>(initialState) {

    init {
        HealthPassComponent.getInstance().inject(this)
    }

    /**
     * Runs each event through a setState reducer: GetOrgConfig only starts the load and returns
     * the state unchanged, while OnOrgConfigStatus writes the response into a new state.
     */
    fun handleEvent(event: ApprovedEvent) {
        setState {
            when (event) {
                is ApprovedEvent.GetOrgConfig -> {
                    getOrgConfig()
                    this
                }
                is ApprovedEvent.OnOrgConfigStatus -> {
                    // The response is passed by position, so it fills the first constructor
                    // property of HealthPassSubmittedState.
                    copy(event.response)
                }
            }
        }
    }

    fun getOrgConfig() {
        launchCoroutineOnMain {
            // authToken and base62OrganizationId must be non-null here, or the !! operators below
            // throw before the repository is called.
            val authToken = ZensaRixSDK.getInstance().user.authToken
            val organizationId = ZensaRixSDK.getInstance().organizationId.toString()
            val base62OrganizationId = ZensaRixSDK.getInstance().base62OrganizationId
            val response =
                repo.getOrganizationConfig(
                    authToken!!,
                    organizationId,
                    base62OrganizationId!!
                )

            // The result goes back through handleEvent, so it reaches state by the same reducer
            // path as every other event.
            handleEvent(ApprovedEvent.OnOrgConfigStatus(response))
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(initialState: HealthPassSubmittedState): HealthPassApprovedViewModel
    }

    sealed class ApprovedEvent {
        object GetOrgConfig : ApprovedEvent()

        class OnOrgConfigStatus(val response: Async<HealthPassConfig>) : ApprovedEvent()
    }

    companion object : MvRxViewModelFactory<HealthPassApprovedViewModel, HealthPassSubmittedState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: HealthPassSubmittedState
        ): HealthPassApprovedViewModel {
            // The cast fails unless the view model is requested from a fragment, and that fragment
            // must be a HealthPassApprovedFragment that exposes the assisted Factory.
            val fragment: HealthPassApprovedFragment =
                (viewModelContext as FragmentViewModelContext).fragment()
            return fragment.viewModelFactory.create(state)
        }
    }
}
