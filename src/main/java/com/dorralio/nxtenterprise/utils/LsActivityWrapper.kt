/*
 * Forwards a FragmentActivity's lifecycle, back-press, permission-result and new-intent callbacks
 * to shared app state: the optional map view, the UiManager, AppSession's active activity and the
 * BackStack's foreground screen. start registers this wrapper as the active activity and stop
 * clears it, notifying the UI and map in opposite order. Back presses go first to an optional
 * override and otherwise become a BackPressed event on an injected navigation bus. Intents
 * carrying a url either start the matching feature route or pass the notification entry to the
 * screen already in front.
 */
package com.dorralio.nxtenterprise.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.di.EnterpriseComponent
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.displayui.UiManager
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.location.LsAbstractMapView
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.permissions.PermissionsCallbackManager
import com.dorralio.nxtenterprise.permissions.PermissionsRequestManager
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.routing.backstack.BackStackOptions
import javax.inject.Inject
import timber.log.Timber

/**
 * [LsActivityWrapper] is a class to be implemented by platform specific classes iff they are
 * able to know that their [FragmentActivity] lifecycle functions have been called.
 *
 * Basically all of the lifecycle callbacks need to be piped into this object.
 */
abstract class LsActivityWrapper<ActivityType: FragmentActivity> {

    companion object {
        const val ANALYTICS_INFO_EXTRA = "ANALYTICS_INFO_EXTRA"
        const val COMING_FROM_NOTIFICATION_EXTRA = "COMING_FROM_NOTIFICATION_EXTRA"
    }

    /**
     * Its init runs EnterpriseComponent injection, so the navigation bus must be injectable when
     * the wrapper is constructed.
     */
    private val injectionReceiver = InjectionReceiver()

    abstract val activity: ActivityType

    var mapView: LsAbstractMapView<*, *>? = null
    /**
     * Returning true consumes the back press; false, or no override at all, lets navigateBack
     * publish it.
     */
    var overrideOnBackPressed: (() -> Boolean)? = null

    abstract val uiManager: UiManager

    fun addScreen(screen: Screen<*, *>) {
        uiManager.addScreen(screen)
    }

    fun start() {
        Timber.d("Start")
        AppSession.setActiveActivity(this)
        mapView?.onActivityStarting()
        uiManager.notifyOfForegroundStart()
    }

    fun stop() {
        Timber.d("Stop")
        AppSession.setActiveActivity(null)
        uiManager.notifyForegroundOfLeave()
        mapView?.onActivityStopping()
    }

    fun onEnterFromNotification(intent: Intent) {
        BackStack.foregroundScreen?.onEnterFromNotification(intent)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // zip pairs entries by index and stops at the shorter array, so an empty result array
        // reports nothing; a denial where no rationale may be shown is recorded as
        // never-ask-again.
        grantResults.zip(permissions).forEach { (grantResult, permission) ->
            val granted = grantResult == PackageManager.PERMISSION_GRANTED
            if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                AnalyticsManager.reportEvent("Permission $permission was denied with never ask again")
                PermissionsRequestManager.recordNeverAskAgain(permission)
            }

            // Analytics and the callback registered for this permission run only while a screen is
            // in front; that screen, the grant flag and the request code are passed to it.
            BackStack.foregroundScreen?.let {
                AnalyticsManager.reportEvent("Permission $permission was ${if (granted) "granted" else "denied"}")
                PermissionsCallbackManager.permissionsCallbacks[permission]?.invoke(it, granted, requestCode)
            }
        }
    }

    fun onBackPressed() {
        val overrideOnBackPressed = overrideOnBackPressed
        // Comparing with true treats a null override the same as one that returned false.
        if (overrideOnBackPressed?.invoke() != true) {
            navigateBack()
        }
    }

    fun onActivityDestroyed() {
        mapView?.onDestroy()
    }

    fun onLowMemory() {
        mapView?.onLowMemory()
    }

    fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    fun onNewIntent(intent: Intent) {
        intent.getStringExtra("url")?.also {
            // A different url starts its route with BackStackOptions.None and delivers the
            // notification entry from the completion lambda; an unmatched route does nothing.
            if (BackStack.foregroundScreen?.url != it) {
                RouteManager.getFeatureRouteFor(Route(it))?.start(this, BackStackOptions.None) {
                    if (intent.getBooleanExtra(COMING_FROM_NOTIFICATION_EXTRA, false)) {
                        onEnterFromNotification(intent)
                    }
                }
            } else {
                if (intent.getBooleanExtra(COMING_FROM_NOTIFICATION_EXTRA, false)) {
                    BackStack.foregroundScreen?.onEnterFromNotification(intent)
                }
            }
        }
    }

    private fun navigateBack() {
        injectionReceiver.navigationBus.pushFromSource(
            NavigationEvent.BackPressed,
            "Navigate back ${BackStack.foregroundScreen?.lsUrl?.let { "from screen $it" } ?: ", no screens in backstack"}"
        )
    }

    class InjectionReceiver {
        @Inject
        lateinit var navigationBus: NavigationEventEmitter

        init {
            EnterpriseComponent.instance.inject(this)
        }
    }
}
