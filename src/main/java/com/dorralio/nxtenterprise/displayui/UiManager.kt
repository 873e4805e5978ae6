/*
 * Shows screens from the shared BackStack in two frames: the foreground screen goes into
 * foregroundFrame and the background screen into backgroundFrame. Every display pass first calls
 * leaveScreen on the current foreground and empties both frames. It then rebuilds ScreenAndView
 * wrappers from BackStack, attaches their views through the shared cache and calls enterScreen on
 * the new foreground. Adding a screen, pressing back and the activity start and stop callbacks all
 * change the stack or the lifecycle state, then rebuild or tear down the frames.
 */
package com.dorralio.nxtenterprise.displayui

import android.content.Context
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.zensarix.androidannotations.OpenForTesting
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.routing.backstack.BackStackOptions
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import timber.log.Timber

@OpenForTesting
open class UiManager(
    private val foregroundFrame: ViewGroup,
    private val backgroundFrame: ViewGroup,
    val activityWrapper: LsActivityWrapper<*>
) {

    var foreground: ScreenAndView? = null
    var background: ScreenAndView? = null
    /**
     * Holds at most three views and is passed to every getView call; adding a fourth entry evicts
     * the least recently used one.
     */
    var cache = LruCache<Int, View>(3)
    /**
     * Only notifyOfForegroundStart and notifyForegroundOfLeave write this.
     */
    var activityState: UiManagerState = UiManagerState.ActivityStopped

    fun notifyOfForegroundStart() {
        // The display runs before the state flips, so during display the state still reads
        // ActivityStopped.
        displayBackStack()
        activityState = UiManagerState.ActivityStarted
    }

    fun notifyForegroundOfLeave() {
        leaveScreenAndDetachViews()
        activityState = UiManagerState.ActivityStopped
    }

    fun addScreen(screen: Screen<*, *>) {
        Timber.d("Adding screen $screen")
        hideKeyboard()
        // Leaving happens before the stack changes, so leaveScreen reaches the screen that was
        // actually shown.
        leaveScreenAndDetachViews()

        val screenUrl = screen.url
        val currentForegroundUrl = BackStack.foregroundScreen?.url

        // Adding a screen whose url equals the current foreground's leaves the stack as it is, but
        // the screen is still redrawn below.
        if (screenUrl != currentForegroundUrl) {
            BackStack.addToBackStack(screen)
        }

        displayBackStack()
    }

    fun hideKeyboard() {
        try {
            val inputManager = activityWrapper.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            // With no foreground view the token is null; any exception is swallowed by the catch
            // below.
            inputManager.hideSoftInputFromWindow(
                foreground?.getView(cache)?.windowToken,
                0
            )
        } catch (e: Exception) {
            // Hiding the keyboard is best effort
        }
    }

    open fun displayBackStack() {
        // Emptying both frames first keeps addView from stacking a second view on an old one.
        leaveScreenAndDetachViews()

        Timber.d("DisplayBackstack() with stack of " + BackStack.stack)
        BackStack.foregroundScreen?.apply {
            // Each screen gets the wrapper before its ScreenAndView is built from the activity.
            this.activityWrapper = this@UiManager.activityWrapper
            foreground = ScreenAndView(
                this,
                this@UiManager.activityWrapper.activity
            )
        }

        BackStack.backgroundScreen?.apply {
            this.activityWrapper = this@UiManager.activityWrapper
            background = ScreenAndView(
                this,
                this@UiManager.activityWrapper.activity
            )
        }

        foreground.safeDisplayIn(foregroundFrame)
        background.safeDisplayIn(backgroundFrame)

        // enterScreen runs only after the views are attached.
        notifyForegroundOfStatus()
    }

    private fun notifyForegroundOfStatus() {
        foreground?.screen?.enterScreen()
    }

    fun handleOnBackPressed() {
        // If this chain yields null (no foreground or no screen), back handling finishes at once;
        // otherwise the screen is handed the callback that finishes it.
        foreground?.screen?.beforeNavigatingBack {
            finishHandleOnBackPressed()
        } ?: finishHandleOnBackPressed()
    }

    private fun finishHandleOnBackPressed() {
        leaveScreenAndDetachViews()
        BackStack.popBackStack()
        // Popping the last entry closes the activity instead of redrawing.
        if (BackStack.stack.isEmpty()) {
            activityWrapper.activity.finish()
        } else {
            displayBackStack()
        }
    }

    fun ScreenAndView?.safeDisplayIn(viewGroup: ViewGroup) {
        if (this != null) {
            val view = this.getView(cache)
            if (view != null) {
                viewGroup.addView(view)
                // The root is set only when a view was actually added.
                screen.root = viewGroup
            }
        }
    }

    fun clearBackStackAndViews() {
        // Unlike leaveScreenAndDetachViews, this does not call leaveScreen on the foreground.
        BackStack.clear()
        detachViews()
    }

    private fun leaveScreenAndDetachViews() {
        foreground?.screen?.leaveScreen()
        detachViews()
    }

    private fun detachViews() {
        foregroundFrame.removeAllViews()
        backgroundFrame.removeAllViews()
        // Clearing the wrappers keeps a later leave from calling leaveScreen again on a detached
        // screen.
        foreground = null
        background = null
    }

    fun handleBackStackOption(backStackOption: BackStackOptions) {
        BackStackOptionsHandler.handleBackStackOptions(backStackOption)
    }

}
