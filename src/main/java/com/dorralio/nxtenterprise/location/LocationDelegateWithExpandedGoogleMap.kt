/*
 * Expands a Google Map frame from a starting rectangle to a full-screen target on entry, and
 * shrinks it back before back navigation. enterScreen places the frame at startingRect and starts
 * the expand animation on the next pre-draw pass. The animation's end then calls onMapExpanded,
 * which enables gestures and reports MapFinishedExpanding to the view model. The address and
 * center cards follow the model's subscribed values. compressMap reverses the animation and runs
 * its callback once the map has shrunk.
 */
package com.dorralio.nxtenterprise.location

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import com.zensarix.reactive.and
import com.zensarix.reactive.let2
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.fadeInOrOut
import com.dorralio.nxtenterprise.customviews.fadeOut
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.showInRect
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import kotlinx.coroutines.delay

/**
 * Subclasses supply the card views, the address text setter and the expanded rectangle.
 * startingRect is both the rectangle the map starts from and the one compressMap returns to.
 */
abstract class LocationDelegateWithExpandedGoogleMap(
    vm: LsLocationVM,
    activity: Activity,
    private val startingRect: Rect?
) : LocationDelegateWithGoogleMap(vm, activity)
{
    /**
     * This is read from the activity's resources.
     */
    override var locationDisabledText: String = activity.getString(R.string.location_is_disabled_enable_location_services_to_set_your_location_on_the_map)

    abstract fun setAddressText(text: String)
    abstract fun getAddressCardViewWrapper(): View?
    abstract fun getCenterCardView(): View?
    abstract fun getExpandedMapRect(): Rect?

    companion object
    {
        // Duration in milliseconds shared by the expand and compress animations.
        const val ANIMATION_DURATION = 300L
        const val ADDRESS_CARD_FADE_DURATION = 200L
    }

    /**
     * Returns null when no animation can be built from the map frame and the expanded rectangle,
     * and callers then skip it through the safe call.
     */
    private fun getExpandMapAnimation(): AnimatorSet?
    {
        return (mapFrame and getExpandedMapRect()).let2 { mapFrame, expandedMapRect ->
            LsViewUtils.animateViewBoundsToRect(
                mapFrame,
                expandedMapRect
            ).setDuration(ANIMATION_DURATION)
                .also {
                    it.addListener(object : Animator.AnimatorListener
                    {
                        override fun onAnimationRepeat(animation: Animator) = Unit
                        // Only a normal end calls onMapExpanded, because onAnimationCancel does
                        // nothing, so a cancelled expansion never enables gestures or reports
                        // MapFinishedExpanding.
                        override fun onAnimationEnd(animation: Animator)
                        {
                            this@LocationDelegateWithExpandedGoogleMap.onMapExpanded()
                        }

                        override fun onAnimationStart(animation: Animator)
                        {
                            this@LocationDelegateWithExpandedGoogleMap.onMapStartedExpanding()
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit

                    })
                }
        }
    }

    /**
     * The center card hides at once and the address card fades over 200 ms while the map shrinks
     * over 300 ms. When no compress animation exists, onAnimationEnd runs immediately.
     */
    fun compressMap(onAnimationEnd: () -> Unit)
    {
        getCenterCardView()?.hide()
        getAddressCardViewWrapper()?.fadeOut(ADDRESS_CARD_FADE_DURATION)
        getCompressMapAnimation()?.let { animation ->
            animation.addListener(object : Animator.AnimatorListener
            {
                // Android calls onAnimationEnd after onAnimationCancel on a cancelled animator, so
                // this flag keeps MapFinishedCompressing and the callback to a single call.
                private var finished = false

                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator)
                {
                    if (finished) return
                    finished = true
                    vm.handleActions(LsLocationVM.Actions.MapFinishedCompressing)
                    onAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator)
                {
                    if (finished) return
                    finished = true
                    vm.handleActions(LsLocationVM.Actions.MapFinishedCompressing)
                    onAnimationEnd()
                }

                override fun onAnimationStart(animation: Animator)
                {
                    vm.handleActions(LsLocationVM.Actions.AnimationStarted)
                }

            })
            // The listener is added before start so that onAnimationStart is reported.
            animation.start()
        } ?: onAnimationEnd()

    }

    /**
     * Animates the map frame back to startingRect, and returns null when either value is missing.
     */
    private fun getCompressMapAnimation(): AnimatorSet?
    {
        return (mapFrame and startingRect).let2 { mapFrame, rect ->
            LsViewUtils.animateViewBoundsToRect(
                mapFrame,
                rect
            ).setDuration(ANIMATION_DURATION)
        }
    }

    protected open fun onMapStartedExpanding()
    {
        vm.handleActions(LsLocationVM.Actions.AnimationStarted)
    }

    /**
     * Gestures are only turned on here, after the map has reached its expanded size.
     */
    protected open fun onMapExpanded()
    {
        getCenterCardView()?.visibility = View.VISIBLE
        mapView?.alterConfig { it.copy(isGesturable = true) }
        vm.handleActions(LsLocationVM.Actions.MapFinishedExpanding)
    }

    override fun enterScreen()
    {
        super.enterScreen()
        // With animation, the frame is first shown at startingRect. Expansion then waits for the
        // first pre-draw pass, so the views are laid out before the expanded rectangle is read.
        if (vm.model.mapShouldAnimate)
        {
            startingRect?.let { startingRect ->
                mapFrame?.let { view -> view.showInRect(startingRect) }
            }

            root?.let { view ->
                val viewTreeObserver = view.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener
                {
                    override fun onPreDraw(): Boolean
                    {
                        getExpandMapAnimation()?.start()
                        // The captured observer can be dead if the view's tree observer was
                        // replaced, so the listener is then removed from the current one. Either
                        // way it runs once, and the animation starts only once.
                        if (viewTreeObserver.isAlive)
                        {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        } else
                        {
                            view.viewTreeObserver.removeOnPreDrawListener(this)
                        }

                        // Returning true lets the pending frame draw.
                        return true
                    }
                })
            }
        } else
        {
            // Without animation the map goes straight to its expanded state.
            onMapExpanded()
        }

        vm.model.address.subscribeWith { address ->
            launchCoroutineOnMain {
                // Each emission launches its own coroutine, and a blank address waits 200 ms while
                // a non-blank one is set at once.
                if (address.isBlank()) delay(200) // short wait before showing a blank address
                setAddressText(address)
                getAddressCardViewWrapper()?.contentDescription = activity.getString(R.string.acc_address, address)
            }
        }

        vm.model.addressCardShown.subscribeWith { shown ->
            getAddressCardViewWrapper()?.fadeInOrOut(shown, ADDRESS_CARD_FADE_DURATION)
        }

        vm.model.centerCardShown.subscribeWith { visible ->
            getCenterCardView()?.showOrHide(visible)
        }

        getAddressCardViewWrapper()?.applyAccessibilityData(ViewAccessibilityData.important)

        getCenterCardView()?.let { centerCardView ->
            centerCardView.setOnClickListener {
                mapView?.centerViewOnUser()
            }
            centerCardView.contentDescription = activity.getString(R.string.acc_center_on_user)
        }

        mapView?.alterConfig { it.copy(centerButtonEnabled = true) }
    }

    /**
     * The navigation callback runs only after compressMap finishes or finds no animation.
     */
    override fun beforeNavigatingBack(cb: () -> Unit)
    {
        compressMap(cb)
    }

    final override fun displayMapState(mapState: LsLocationModel.MapState)
    {
        // Map state is only shown once the model reports the map expanded or the map is enabled,
        // and otherwise the call is dropped.
        if (vm.model.mapExpanded.data == true || mapIsEnabled())
        {
            super.displayMapState(mapState)
            displayMapStateExpanded(mapState)
        }
    }

    open fun displayMapStateExpanded(mapState: LsLocationModel.MapState)
    {
        // The map frame is visible only for MapStateEnabled and hidden for every other state.
        mapFrame?.showOrHide(mapState == LsLocationModel.MapState.MapStateEnabled)
    }
}
