package com.dorralio.nxtenterprise.displayui

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.zensarix.androidannotations.OpenForTesting
import com.dorralio.nxtenterprise.accessibility.KeyNavigator
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.accessibility.getAccessibilityData
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.animation.AnimationHierarchy
import com.dorralio.nxtenterprise.animation.EntryTransition
import com.dorralio.nxtenterprise.animation.ExitTransition
import com.dorralio.nxtenterprise.animation.animateDownAndIn
import com.dorralio.nxtenterprise.animation.animateUpAndOut
import com.dorralio.nxtenterprise.animation.slideInFromLeft
import com.dorralio.nxtenterprise.animation.slideInFromRight
import com.dorralio.nxtenterprise.animation.slideOutToLeft
import com.dorralio.nxtenterprise.animation.slideOutToRight
import com.dorralio.nxtenterprise.animation.slideUpFromBottom
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.customviews.setBottomBarTheme
import com.dorralio.nxtenterprise.customviews.setVisibilities
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.media.LsImageLoader
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * This class is used to interact with a specific Android screen.  This screen corresponds to a single VM and represents
 * a full screen on the user's device. [ACTION] is the possible actions that the screen can take and [MODEL] is the state
 * of the screen
 */
@OpenForTesting
abstract class Screen<ACTION, MODEL : Model>(open val vm: VM<ACTION, MODEL>, open val url: String) {
    /** Wraps the activity hosting this screen */
    lateinit var activityWrapper: LsActivityWrapper<*>

    companion object {
        // Stagger factor passed to AnimationHierarchy.animate for exit transitions.
        const val ANIMATION_STAGGER_PARAMETER = 0.3f
        const val TRANSITION_ANIMATION_DURATION_LONG = 400L
        const val TRANSITION_ANIMATION_DURATION_SHORT = 150L
    }

    private var exitTransitionInProgress = false

    /** Supplies the bottom bar styling applied when entering the screen */
    protected open val getBottomBarTheme: (() -> AndroidBottomBarTheme)? = null

    var root: View? = null

    val imageLoader: LsImageLoader by lazy {
        AppSession.appDependencies.imageLoader
    }

    /**
     * The transition used to animate the screen in when entering it
     */
    var entryTransition: EntryTransition = EntryTransition.None

    /** Gets the screen name to report to analytics */
    protected open val analyticsName: String by lazy {
        // Defaults to the screen url unless a subclass overrides it.
        url
    }

    /** Used to report extra analytics for the screen */
    protected open val analyticsExtras: suspend () -> Map<String, Any?> = { mapOf() }

    /** The layout resource of this screen */
    abstract val layout: Int

    /** Contains the views to set as visible as soon as the user enters the screen */
    private val viewsToSetVisibleOnEnterScreen = mutableListOf<View>()

    /**
     * Keyed by View instance and never cleared, so entries last as long as this screen.
     */
    private val cachedAccessibilityData: MutableMap<View, ViewAccessibilityData> = mutableMapOf()

    val activity: FragmentActivity
        get() = activityWrapper.activity

    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    val fragments: List<Fragment>
        get() = fragmentManager.fragments

    val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    fun changeThemeTo(theme: LsTheme) {
        AppSession.appDependencies.currentTheme = theme
        // Adapters are refreshed so existing rows rebind with the new theme. Leaving and
        // re-entering then reapplies the bottom bar theme and resubscribes to the model. This
        // round trip also reports the screen to analytics again.
        root?.getDescendants()?.filterIsInstance<RecyclerView>()?.forEach {
            it.adapter?.run {
                notifyDataSetChanged()
            }
        }
        leaveScreen()
        enterScreen()
    }

    open fun onActivityCreated() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun enterScreen() {
            Timber.d("Enter Screen $url")
        // Runs on IO because analyticsExtras is a suspend function and may do slow work.
        launchCoroutineOnIO {
            AnalyticsManager.reportScreen(analyticsName, analyticsExtras())
        }
        setBottomBarTheme()
        // Restores the accessibility data that leaveScreen cached and hid. Views with no cached
        // entry, such as on the first entry, are left as they are.
        root?.getDescendants()?.forEach { view ->
            cachedAccessibilityData[view]?.let { data ->
                view.applyAccessibilityData(data)
            }
        }
        subscribeToModel(vm.model)
        viewsToSetVisibleOnEnterScreen.setVisibilities(View.VISIBLE)
        viewsToSetVisibleOnEnterScreen.clear()
        val currentModel = vm.model
        // The flag is reset before the animation starts, so the entry transition plays once per
        // getReadyToAnimateIn() call.
        if (currentModel is EntryTransitionModel && currentModel.shouldShowEntryTransition) {
            currentModel.shouldShowEntryTransition = false
            showEntryTransition(entryTransition)
        }
    }

    /* Caches the accessibility data of the views and hides them from accessibility
    * while the screen is not shown */
    open fun leaveScreen() {
        Timber.d("Leave Screen $url")
        // Clears any back-press override this screen installed, so it does not outlive the screen.
        activityWrapper.overrideOnBackPressed = null
        // The real accessibility data is cached before views are marked invisible. Reversing these
        // two steps would cache the invisible state, and enterScreen would restore that.
        root?.getDescendants()?.forEach { view ->
            cachedAccessibilityData[view] = view.getAccessibilityData()
            view.applyAccessibilityData(ViewAccessibilityData.invisible)
        }
        // Drops model subscriptions so that subscribeToModel in enterScreen does not add a second
        // set.
        vm.model.unsubscribeAll()
     }

    open fun onBack() {}

    open val lsUrl: String
        get() = url

    open fun beforeNavigatingBack(cb: () -> Unit) {
        cb()
    }

    open fun onEnterFromNotification(intent: Intent) {
    }

    /**
     * Animate out the transition
     */
    open fun showExitTransition(transition: ExitTransition, duration: Long, onAnimationFinished: () -> Unit) {
        // Only one exit transition runs at a time. A call made while one is in progress returns at
        // once, and its onAnimationFinished is never called.
        if (exitTransitionInProgress) {
            // One is in progress so we dont want to launch another duplicate
            return
        } else {
            exitTransitionInProgress = true
        }
        // Views the exit animation hides are collected here. The next enterScreen makes them
        // visible again and clears the list.
        val setAsVisibleOnEnterScreen: (View) -> Unit = {
            viewsToSetVisibleOnEnterScreen.add(it)
        }

        val animatorSet = when(transition) {
            is ExitTransition.AnimateUpAndOut -> {
                // Only the up-and-out variant staggers its children. The slide variants use
                // allAtOnce(), so all visible views move together.
                defaultAnimationHierarchy
                    ?.visibleOnly()
                    ?.animate(duration, 0L, ANIMATION_STAGGER_PARAMETER) {
                        it.animateUpAndOut(0L, root, setAsVisibleOnEnterScreen)
                    }
            }
            is ExitTransition.SlideOutToLeft -> {
                defaultAnimationHierarchy
                    ?.visibleOnly()
                    ?.allAtOnce()
                    ?.animate(duration, 0L, ANIMATION_STAGGER_PARAMETER) {
                        it.slideOutToLeft(0L, setAsVisibleOnEnterScreen)
                    }
            }
            is ExitTransition.SlideOutToRight -> {

                defaultAnimationHierarchy
                    ?.visibleOnly()
                    ?.allAtOnce()
                    ?.animate(duration, 0L, ANIMATION_STAGGER_PARAMETER) {
                        it.slideOutToRight(0L, setAsVisibleOnEnterScreen)
                    }
            }
        }
        animatorSet?.start()

        // Completion is timed by delay(duration), not by an animator listener. The flag is cleared
        // and onAnimationFinished runs after `duration` ms even when no hierarchy was supplied and
        // animatorSet is null.
        launchCoroutineOnMain {
            delay(duration)
            exitTransitionInProgress = false
            onAnimationFinished()
        }
    }

    /**
     * Called from enterScreen when the model asks for an entry transition. Shows a transition for this screen.
     */
    open fun showEntryTransition(entryTransition: EntryTransition) {
        getEntryTransition(entryTransition)?.start()
    }

    private fun getEntryTransition(entryTransition: EntryTransition): Animator? {
        return when(entryTransition) {
            is EntryTransition.Single -> {
                // A transition without its own hierarchy falls back to the screen default. If both
                // are null, no animator is built.
                val actualHierarchy = entryTransition.hierarchy ?: defaultAnimationHierarchy
                actualHierarchy
                    ?.let { entryTransition.hierarchyTransform(it) }
                    ?.animate(entryTransition.duration, entryTransition.delay, entryTransition.staggerParameter, entryTransition.getViewAnimation())
            }
            is EntryTransition.Multiple -> {
                // Children that produce no animator are dropped. If every child is dropped, an
                // empty set is returned and started.
                AnimatorSet().apply {
                    playTogether(entryTransition.transitions.mapNotNull { getEntryTransition(it) })
                }
            }
            is EntryTransition.None -> null
        }
    }

    private fun EntryTransition.Single.getViewAnimation(): (View) -> Animator = when(this) {
        is EntryTransition.Single.AnimateDownAndIn -> { view ->
            view.animateDownAndIn(root = root)
        }
        is EntryTransition.Single.SlideInFromRight -> { view ->
            view.slideInFromRight()
        }
        is EntryTransition.Single.SlideInFromLeft -> { view ->
            view.slideInFromLeft()
        }
        is EntryTransition.Single.SlideUpFromBottom -> {
            view ->
                view.slideUpFromBottom(root = root, useOriginalYTranslation = this.useOriginalYTranslation)
        }
    }

    /**
     * Marks the model so that the entry transition is shown the next time the screen is entered
     */
    fun getReadyToAnimateIn(model: Model) {
        (model as? EntryTransitionModel)?.shouldShowEntryTransition = true
    }

    /**
     * Called from enterScreen to bind the screen to its model.
     */
    abstract fun subscribeToModel(model: MODEL)

    open val defaultAnimationHierarchy: AnimationHierarchy? get() = null

    val vmHashCode: Int get() = vm.hashCode()

    /**
     * Called when the user presses a key.
     *
     * @return true if the key event was handled and should not be propagated, false otherwise
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Tab is the only key handled here. Any other key returns false so it keeps
            // propagating.
            KeyEvent.KEYCODE_TAB -> KeyNavigator.onTabPressed(this)
            else -> false
        }
    }

    protected fun setBottomBarTheme(bottomBarTheme: AndroidBottomBarTheme) {
        // Does nothing until root is set.
        root?.let {
            activity.setBottomBarTheme(it, bottomBarTheme)
        }
    }

    protected fun setBottomBarTheme() {
        // Does nothing when the screen supplies no bottom bar theme.
        getBottomBarTheme?.let { setBottomBarTheme(it()) }
    }

}
