/*
 * Hosts the classic tip navigation graph and runs its show and hide transitions from state in a
 * view model shared across the activity. Once the view exists, it injects dependencies and
 * subscribes to two state fields: navAction, which goes to the nav controller, and shown, which
 * opens or closes the container. Opening and closing swap visibility between the classic tip
 * container and the home container through the injected manager. The swap happens at once, or at
 * the start and end of a circular reveal when reveal data is set. The child TipSelectFragment and
 * TipSubmittedFragment are told about each change so they can animate in step, and the bottom bar
 * theme is switched to match.
 */
package com.zensarix.nxttips.classictip.tipselect

import android.os.Bundle
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.ClassicTipCommonState
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager
import com.zensarix.nxttips.classictip.tipsubmitted.TipSubmittedFragment
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.navigation.handle
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.animation.CircularRevealData
import com.dorralio.nxtenterprise.animation.performCircularReveal
import com.dorralio.nxtenterprise.animation.slideOutToRight
import com.dorralio.nxtenterprise.customviews.onAnimationEnd
import com.dorralio.nxtenterprise.customviews.onAnimationStart
import com.dorralio.nxtenterprise.customviews.setBottomBarTheme
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.fragments.NavHostFragmentWithLocationAndStorage
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.utils.uniqueOnlyRandom
import javax.inject.Inject

class ClassicTipNavHost : NavHostFragmentWithLocationAndStorage(), MvRxView {

    /**
     * Filled in by the inject call in onViewCreated, so it must not be touched before the view is
     * created.
     */
    @Inject
    lateinit var fragmentContainerVisibilityManager: FragmentContainerVisibilityManager

    private val commonVm: ClassicTipCommonViewModel by activityViewModel()

    override val mvrxViewId: String = javaClass.simpleName
    override val subscriptionLifecycleOwner: LifecycleOwner = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs before the subscriptions because their callbacks use
        // fragmentContainerVisibilityManager.
        TipsComponent.instance.inject(this)
        commonVm.selectSubscribe(
            this,
            ClassicTipCommonState::navAction,
            deliveryMode = uniqueOnlyRandom()
        ) {
            // A null navAction means there is nowhere to go, so nothing is handled.
            it?.let { nav -> navController.handle(nav) }
        }
        commonVm.selectSubscribe(
            this,
            ClassicTipCommonState::shown,
            deliveryMode = uniqueOnlyRandom()
        ) {
            // On each change of shown, the tip select view's visibility is first synced to
            // tipSelectIncluded, before the container starts to animate.
            childFragmentManager.fragments.filterIsInstance<TipSelectFragment>().firstOrNull()
                ?.view?.showOrHide(commonVm.state.tipSelectIncluded)

            // circularRevealData is read from the current state when the callback runs, not
            // subscribed to, so only its value at that moment counts.
            if (it) showContainer(commonVm.state.circularRevealData)
            else hideContainer()
        }
    }

    private fun showContainer(circularRevealData: CircularRevealData?) {
        // Children are notified before the reveal starts so their own animation runs alongside it.
        emitShowToChildFragments(circularRevealData)
        if (circularRevealData != null) {
            requireView().performCircularReveal(
                circularRevealData,
                FastOutSlowInInterpolator(),
                {
                    commonVm.handleEvent(ClassicTipCommonViewModel.Event.AnimationStarted)
                    // The tip container becomes visible when the reveal starts, and home is hidden
                    // only when it ends, so home stays underneath while the circle grows.
                    fragmentContainerVisibilityManager.setClassicTipFragmentContainerVisibility(true)
                },
                {
                    commonVm.handleEvent(ClassicTipCommonViewModel.Event.AnimationEnded)
                    fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(false)
                }
            )
        } else {
            // Without reveal data there is no animation, so both containers swap at once.
            fragmentContainerVisibilityManager.setClassicTipFragmentContainerVisibility(true)
            fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(false)
        }

        // Opening uses background50, while every hide path sets background0.
        requireActivity().setBottomBarTheme(requireView(), AndroidBottomBarTheme(R.attr.background50, true))
    }

    private fun hideContainerFromTipSelect() {
        emitHideToChildFragments()
        withState(commonVm) { state ->
            if (state.circularRevealData == null) {
                fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(true)
                fragmentContainerVisibilityManager.setClassicTipFragmentContainerVisibility(false)
            }
            // The reversed reveal shrinks the circle. Home is shown at the start so it appears
            // through the shrinking area, and the tip container is hidden only at the end.
            state.circularRevealData?.reversed()?.let { circularRevealData ->
                requireView().performCircularReveal(
                    circularRevealData,
                    FastOutSlowInInterpolator(),
                    {
                        commonVm.handleEvent(ClassicTipCommonViewModel.Event.AnimationStarted)
                        fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(true)
                    },
                    {
                        commonVm.handleEvent(ClassicTipCommonViewModel.Event.AnimationEnded)
                        fragmentContainerVisibilityManager.setClassicTipFragmentContainerVisibility(
                            false
                        )
                    }
                )
            }
        }
        requireActivity().setBottomBarTheme(requireView(), AndroidBottomBarTheme(R.attr.background0, true))
    }

    // Picks the hide animation matching the child fragment currently shown
    private fun hideContainer() {
        when {
            // TipSelectFragment is checked first, so if both children exist, the tip select path
            // wins.
            childFragmentManager.fragments.filterIsInstance<TipSelectFragment>()
                .firstOrNull() != null -> {
                hideContainerFromTipSelect()
            }
            childFragmentManager.fragments.filterIsInstance<TipSubmittedFragment>()
                .firstOrNull() != null -> {
                hideContainerFromTipSubmitted()
            }
            else -> {
                hideFragmentDefault()
            }
        }
    }

    private fun hideContainerFromTipSubmitted() {
        val view = requireView()
        SoftKeyboardManager.forceHideKeyboard(view)
        // The slide lasts 400 ms. Home is made visible as it starts, so it is uncovered behind the
        // view as it slides out.
        view.slideOutToRight(400L)
            .onAnimationStart { fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(true) }
            .onAnimationEnd {
                emitHideToChildFragments()
                fragmentContainerVisibilityManager.setClassicTipFragmentContainerVisibility(false)
                requireActivity().setBottomBarTheme(requireView(), AndroidBottomBarTheme(R.attr.background0, true))
                // show() is posted, so it runs on a later pass of the main thread, after the
                // container has already been hidden.
                requireView().post { requireView().show() }
            }
            .start()
    }

    private fun hideFragmentDefault() {
        requireActivity().setBottomBarTheme(requireView(), AndroidBottomBarTheme(R.attr.background0, true))
        fragmentContainerVisibilityManager.setClassicTipFragmentContainerVisibility(false)
        fragmentContainerVisibilityManager.setHomeFragmentContainerVisibility(true)
    }

    private fun emitShowToChildFragments(circularRevealData: CircularRevealData?) {
        if (commonVm.state.tipSelectIncluded) {
            // Without reveal data the duration defaults to 400, which matches the 400 ms slide; a
            // null circularRevealData gives onShow(400).
            childFragmentManager.fragments.filterIsInstance<TipSelectFragment>().firstOrNull()
                ?.onShow(circularRevealData?.duration ?: 400)
        }
    }

    private fun emitHideToChildFragments() {
        // Unlike the show path, hiding notifies TipSelectFragment whatever the value of
        // tipSelectIncluded, and it also tells any TipSubmittedFragment that its exit has ended.
        childFragmentManager.fragments.filterIsInstance<TipSelectFragment>().firstOrNull()
            ?.onHide(commonVm.state.circularRevealData?.duration ?: 400)
        childFragmentManager.fragments.filterIsInstance<TipSubmittedFragment>().firstOrNull()
            ?.onExitTransitionEnd()
    }

    /**
     * Empty because all view updates come from the selectSubscribe callbacks, not from full state
     * renders.
     */
    override fun invalidate() = Unit
}
