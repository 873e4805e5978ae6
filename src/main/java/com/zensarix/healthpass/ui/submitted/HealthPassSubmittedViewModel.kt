/*
 * Holds the state for the submitted screen and fetches the organization's health pass
 * configuration. A GetOrgConfig event passed to handleEvent starts getOrgConfig. That method reads
 * credentials from the SDK singleton and calls the repository in a main-thread coroutine. It then
 * feeds the Async result back as an OnOrgConfigStatus event, which copies it into state. MvRx
 * builds instances through the companion, which hands off to the assisted factory held by the
 * fragment.
 */
package com.zensarix.healthpass.ui.submitted

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.healthpass.ui.HealthPassRepository
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class HealthPassSubmittedViewModel @AssistedInject constructor(
    @Assisted initialState: HealthPassSubmittedState,
    val repo: HealthPassRepository
) : MvRxViewModel<HealthPassSubmittedState>(initialState) {

    @AssistedFactory
    interface Factory {
        fun create(initialState: HealthPassSubmittedState): HealthPassSubmittedViewModel
    }

    init {
        // Runs member injection from the shared component each time an instance is built.
        HealthPassComponent.getInstance().inject(this)
    }

    companion object : MvRxViewModelFactory<HealthPassSubmittedViewModel, HealthPassSubmittedState> {

        override fun create(viewModelContext: ViewModelContext, state: HealthPassSubmittedState)
                : HealthPassSubmittedViewModel {
            val fragment: HealthPassSubmittedFragment =
                (viewModelContext as FragmentViewModelContext).fragment()
            return fragment.viewModelFactory.create(state)
        }
    }

    fun handleEvent(event: SubmitEvent) = setState {
        when (event) {
            is SubmitEvent.GetOrgConfig -> {
                getOrgConfig()
                // Leaves state unchanged; the result arrives later as a separate event.
                this
            }
            is SubmitEvent.OnOrgConfigStatus -> this.copy(event.response)
        }
    }

    fun getOrgConfig() {
        launchCoroutineOnMain {
            val token = ZensaRixSDK.getInstance().user.authToken
            val orgId = ZensaRixSDK.getInstance().organizationId.toString()
            val orgBase62 = ZensaRixSDK.getInstance().base62OrganizationId
            val response =
                repo.getOrganizationConfig(token!!, orgId, orgBase62!!)
            handleEvent(SubmitEvent.OnOrgConfigStatus(response))
        }
    }

    sealed class SubmitEvent {
        object GetOrgConfig : SubmitEvent()
        class OnOrgConfigStatus(val response: Async<HealthPassConfig>) : SubmitEvent()
    }
}
