/*
 * Keeps the home screen's state up to date: the container list, the cartel and organization names,
 * and a flag for the failure alert. The fragment sends lifecycle and refresh events through
 * handleEvent. On resume the view model registers a broadcast receiver, starts a 30-second polling
 * service and refreshes everything; on pause it removes the receiver and stops polling. Container
 * fetches from the repository are collected into state, and each update also goes to
 * stateListener. Only one fetch job runs at a time, and failed fetches schedule delayed retries
 * that share retryCount.
 */
package com.zensarix.ui.homescreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.zensarix.app.di.components.NetComponent
import com.zensarix.extensions.safelyUnregisterReceiver
import com.zensarix.repositories.HomescreenRepository
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.PollingService
import com.dorralio.nxtenterprise.utils.withMainContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class HomescreenViewModel @AssistedInject constructor(
    @Assisted initialState: HomescreenState,
    private val homescreenRepository: HomescreenRepository,
    private val ls7InformationProvider: Ls7InformationProvider
) : MvRxViewModel<HomescreenState>(initialState) {

    companion object : MvRxViewModelFactory<HomescreenViewModel, HomescreenState> {
        /**
         * 30 seconds becomes 30000 ms, which the polling service uses as the gap between calls to
         * refreshContainers(true).
         */
        val HOMESCREEN_POLLING_INTERVAL = TimeUnit.SECONDS.toMillis(30)

        override fun create(viewModelContext: ViewModelContext, state: HomescreenState): HomescreenViewModel {
            // The view model is built with the hosting HomescreenFragment's assisted factory, so
            // this cast succeeds only when MvRx creates it in a fragment context.
            val fragment: HomescreenFragment = (viewModelContext as FragmentViewModelContext).fragment()
            return fragment.viewModelFactory.create(state)
        }
    }

    private val containerFetchPollingService: PollingService
    private val orgZipDownloadListener: BroadcastReceiver
    /**
     * Holds the most recent fetch so that refreshContainers can drop a request while an earlier
     * one is still running.
     */
    private var containerFetchJob: Job? = null
    /**
     * Each delayed retry increments this. Once it is above 3, a failure no longer schedules a
     * retry and may raise the failure alert instead.
     */
    var retryCount: Int = 0

    sealed class Event {
        object RefreshInfo : Event()
        data class OnResume(val context: Context) : Event()
        data class OnPause(val context: Context) : Event()
    }

    init {
        NetComponent.getInstance().inject(this)

        // The poll passes polling = true, so Loading, and Fail without a due alert, do not replace
        // the visible list every 30 seconds.
        containerFetchPollingService = PollingService(
            intervalMs = HOMESCREEN_POLLING_INTERVAL,
            onPoll = { refreshContainers(true) },
            parentContext = viewModelScope.coroutineContext
        )

        // A download broadcast triggers the same quiet refresh that polling uses.
        orgZipDownloadListener = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshContainers(true)
            }

        }
    }

    fun refreshInfo() {
        refreshOrgInfo()
        refreshContainers()
    }

    /**
     * When [polling] is true, the refresh comes from polling, the org zip download broadcast or a retry rather than a manual refresh
     */
    fun refreshContainers(polling: Boolean = false, context: CoroutineContext = AppSession.appDependencies.ioDispatcher) {
        if (polling) Timber.d("Polling service requesting homescreen update")

        // The value is null before the first fetch, so the check compares against true and lets
        // that first call through.
        val lastJobStillActive = containerFetchJob?.isActive
        if (lastJobStillActive == true) {
            Timber.d("The last container fetch job hasn't completed")
            return
        }

        // By default the job runs on the IO dispatcher; state changes still go through setState.
        containerFetchJob = viewModelScope.launch(context) {
            Timber.d("Starting container fetch job")

            // Switches to the main thread and posts a refresh 5000 ms later. The retry runs in
            // polling mode, so its Loading and failure states stay hidden.
            suspend fun handleFailure() {
                withMainContext {
                    // Retry after 5 seconds if an error occurs
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        Timber.d("Retrying to refresh containers")
                        retryCount++
                        refreshContainers(true)
                    }, 5 * 1000L)
                }
            }

            homescreenRepository.fetchContainers().collect {
                val error = (it as? Fail)?.error
                // Holds the cached list that arrives with Loading or Fail. For Success it is null,
                // which makes refreshingWithEmptyList true, but only the Fail branch reads that
                // value.
                val currentList = (it as? Loading)?.invoke() ?: (it as? Fail)?.invoke()
                val refreshingWithEmptyList = currentList?.isEmpty() ?: true
                var showFailureSnackbar = false

                if (it is Success) {
                    Timber.d("Homescreen repository successfully fetched with ${it().size} items")
                } else if (it is Loading) {
                    Timber.d("Homescreen repository is loading, with ${currentList?.size ?: 0} items in cache")
                } else if (it is Fail) {
                    Timber.e(error, "Homescreen repository failed to load items")

                    // Failures while the count is 0, 1, 2 or 3 each schedule a retry, so there are
                    // four retries in total. The next failure, at count 4, shows the alert, but
                    // only if no cached items exist.
                    if (retryCount <= 3) {
                        handleFailure()
                    }
                    // Once the retries are used up we need to inform users that an error has occurred by showing a snackbar
                    // When there are items in the list we will swallow the error message.
                    else if (refreshingWithEmptyList) {
                        showFailureSnackbar = true
                    }
                }

                // If Polling is enabled then suppress Loading and Fail states unless the failure snackbar is due
                if ((polling && it is Fail && !showFailureSnackbar) || (polling && it is Loading && !showFailureSnackbar)) {
                    return@collect
                }

                // The new state is built once from the current state, so the listener and setState
                // receive the same object.
                val newState = withState(this@HomescreenViewModel) { state ->
                    state.copy(containers = it, showFailureAlert = showFailureSnackbar)
                }
                // If a listener was set, pass the new state down.
                stateListener?.invoke(newState)
                setState { newState }
            }
        }
    }

    private fun refreshOrgInfo() {
        // Reads the names from ls7InformationProvider each time, so a change there shows up on the
        // next refresh.
        setState {
            copy(
                cartelName = ls7InformationProvider.cartel.name,
                orgName = ls7InformationProvider.organization.name
            )
        }
    }

    /**
     * The receiver and polling start before the immediate refresh. The first poll and any
     * broadcast are then handled by the duplicate-job check in refreshContainers.
     */
    private fun onResume(context: Context) {
        registerReceivers(context)
        startHomescreenContainerPolling()
        refreshInfo()

        // Reports the "Home" screen with a version property merged with the provider's analytics
        // properties.
        AnalyticsManager.reportScreen(
            "Home", mapOf("version" to "2") + ls7InformationProvider.analyticsProperties()
        )
    }

    /**
     * Undoes what onResume set up, so no broadcasts or polls arrive while the screen is paused.
     */
    private fun onPause(context: Context) {
        unregisterReceivers(context)
        stopHomescreenContainerPolling()
    }

    private fun registerReceivers(context: Context) {
        // Make sure we listen for broadcasts when orgs zips are being downloaded and we need to refresh homescreen buttonModels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The action string must match the one the org zip download sender broadcasts.
            // RECEIVER_EXPORTED lets broadcasts from outside the app reach the receiver.
            context.registerReceiver(
                orgZipDownloadListener,
                IntentFilter("com.zensarix.activities.orgzipdownload"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                orgZipDownloadListener,
                IntentFilter("com.zensarix.activities.orgzipdownload"),
                Context.RECEIVER_EXPORTED
            )
        }
    }

    private fun unregisterReceivers(context: Context) {
        context.safelyUnregisterReceiver(orgZipDownloadListener)
    }

    private fun startHomescreenContainerPolling() {
        containerFetchPollingService.start()
    }

    private fun stopHomescreenContainerPolling() {
        containerFetchPollingService.stop()
    }

    /**
     * This is the only public entry point for lifecycle events. The handlers it calls are private.
     */
    fun handleEvent(event: Event) {
        when (event) {
            Event.RefreshInfo -> refreshInfo()
            is Event.OnResume -> onResume(event.context)
            is Event.OnPause -> onPause(event.context)
        }
    }

    /**
     * Dagger generates this factory. The companion's create calls it through the fragment's
     * viewModelFactory.
     */
    @AssistedFactory
    interface Factory {
        fun create(initialState: HomescreenState): HomescreenViewModel
    }
}
