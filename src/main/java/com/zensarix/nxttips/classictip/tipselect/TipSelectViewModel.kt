/*
 * Loads tip configurations for the SDK's organization into MvRx state, and hides or shows the home
 * fragment container around this screen's transitions. Construction injects dependencies, then
 * starts refreshData on the main thread. Each loaded repository emission becomes a DataLoaded
 * event passed through handleEvent, the one state reducer.
 */
package com.zensarix.nxttips.classictip.tipselect

import com.zensarix.nxttips.classictip.ClassicTipRepository
import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager
import com.zensarix.nxttips.classictip.models.TipConfig
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import javax.inject.Inject

class TipSelectViewModel(
    initialState: TipSelectState
) : MvRxViewModel<TipSelectState>(initialState) {
    sealed class Event {
        class DataLoaded(val tipConfigs: List<TipConfig>, val subtitle: String) : Event()
        object EnterTransitionFinished : Event()
        object ExitTransitionStarted : Event()
    }

    @Inject
    lateinit var classicTipRepo: ClassicTipRepository

    @Inject
    lateinit var fragmentContainerVisibilityManager: FragmentContainerVisibilityManager

    init {
        // Injection must come before the launch below, because refreshData reads the lateinit
        // repository and would throw if it were still unset.
        TipsComponent.instance.inject(this)
        launchCoroutineOnMain { refreshData() }
    }

    fun handleEvent(event: Event) {
        setState {
            when (event) {
                is Event.DataLoaded -> {
                    // Positional arguments fill TipSelectState's first two constructor parameters,
                    // so that order must stay configs first, then subtitle.
                    copy(
                        event.tipConfigs,
                        event.subtitle
                    )
                }
                is Event.EnterTransitionFinished -> {
                    // The container is hidden once this screen has fully entered and shown again
                    // when it starts to leave, and state stays unchanged.
                    fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(false)
                    this
                }
                is Event.ExitTransitionStarted -> {
                    fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(true)
                    this
                }
            }
        }
    }

    suspend fun refreshData() {
        // Every emission is handled as it arrives, so a later response replaces the configs and
        // subtitle stored from an earlier one.
        classicTipRepo.retrieveTipConfig(ZensaRixSDK.getInstance().organizationId.toString())
            .collect {
                // Skip emissions that carry no loaded response yet
                val response = it() ?: return@collect
                handleEvent(Event.DataLoaded(response.tipConfigs, response.tipSelectTitle))
            }
    }

}
