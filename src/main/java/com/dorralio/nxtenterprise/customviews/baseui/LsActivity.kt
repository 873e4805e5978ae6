package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity

import com.fullstory.instrumentation.InstrumentInjector
import com.zensarix.androidannotations.OpenForTesting
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.displayui.UiManager
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import timber.log.Timber

/**
 * LsActivity acts a bridge between the Android Activity lifecycle and our UI system.
 *
 * It translates the activity's lifecycle methods into method calls on [LsActivityWrapper] instances
 *
 * It also intercepts back key tapped events to allow our Stack based UI system to
 * pop the current screen instead of the entire activity
 *
 * This is the base [LsActivity] class. It does not assume anything about the layout or view structure of the subclass.
 * The containers in which the [UiManager] displays views are looked up in the layout at the ids specified by [getContentId] and [getBackstackContentId]
 *
 * @param ActivityType a LsActivity class. This restriction is used to pass a tighter, well-known subclass to the [LsActivityWrapper]s that are started from this activity.
 * The intent of this system is to ensure that the [LsActivityWrapper]s started by an activity are all of the same subclass of [LsActivity]
 */
@OpenForTesting
abstract class LsActivity<ActivityType : LsActivity<ActivityType>> : FragmentActivity() {

    protected lateinit var wrapper: LsActivityWrapper<ActivityType>

    var deeplink: String? = null

    /**
     * This ID corresponds to the Activity layout
     * ie. Screens will appear in this ID
     */
    abstract fun getContentId(): Int

    /**
     * This ID corresponds to the Activity layout
     * It is the second container handed to the [UiManager]
     */
    abstract fun getBackstackContentId() : Int

    /**
     * Layout resource set as the content view of the activity
     */
    @LayoutRes
    abstract fun getLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        InstrumentInjector.log_d("Notification", "LsActivity onCreate $intent")
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        val screenContentContainer: FrameLayout = findViewById(getContentId())
        val dialogContentContainer: FrameLayout = findViewById(getBackstackContentId())

        // The lifecycle overrides below read wrapper, so any of them running before this
        // assignment throws for an uninitialized lateinit.
        wrapper = object : LsActivityWrapper<ActivityType>() {
            // Not checked at runtime; it holds only when a subclass names itself as its
            // ActivityType, as the class bound intends.
            @Suppress("UNCHECKED_CAST")
            override val activity: ActivityType = this@LsActivity as ActivityType
            override val uiManager: UiManager = UiManager(screenContentContainer, dialogContentContainer, this)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AnalyticsManager.reportEvent("Navigating back")
                wrapper.onBackPressed()
            }
        })

        // The launching intent goes through the same path as later intents, so a deeplink in the
        // start intent also pushes its screen.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // orEmpty turns a missing extra into an empty string, so deeplink is never null here and
        // the check below skips it.
        deeplink = intent.getStringExtra(deeplinkRoute).orEmpty()
        InstrumentInjector.log_d("Notification", "LsActivity OnNewIntent $intent with $deeplink")

        if (deeplink?.isNotEmpty() == true) {
            launchCoroutineOnMain {
                // If the route maps to no feature route, or that route gives no screen, nothing is
                // added to the back stack.
                val featureRoute = RouteManager.getFeatureRouteFor(Route(deeplink!!))
                    ?: return@launchCoroutineOnMain
                featureRoute.getScreen()?.let {
                    BackStack.addToBackStack(it)
                }
            }
        }
    }

    override fun onStop() {
        wrapper.stop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        wrapper.onSaveInstanceState(outState)
    }

    override fun onStart() {
        Timber.d("onStart")
        wrapper.start()
        super.onStart()
    }

    override fun onDestroy() {
        wrapper.onActivityDestroyed()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        wrapper.onLowMemory()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        wrapper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach only the current foreground screen; with none in front they are dropped.
        BackStack.foregroundScreen?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With no foreground screen the key goes straight to default handling; a screen returning
        // true consumes it, false falls through.
        val isDown = BackStack.foregroundScreen?.onKeyDown(keyCode, event) ?: return super.onKeyDown(keyCode, event)
        if (isDown) return true
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Extra key read in onNewIntent; its value is the route string passed to RouteManager.
         */
        val deeplinkRoute = "deepLinkRouteKey"
    }
}
