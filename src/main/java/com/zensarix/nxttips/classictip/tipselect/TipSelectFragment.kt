/*
 * Shows a grid of tip types, passes a chosen type and any close or back action to an
 * activity-scoped shared view model, and animates a plus icon as the screen is shown or hidden.
 * The fragment's own view model is refreshed each time the fragment starts, and invalidate renders
 * its subtitle and tip types, then releases the postponed shared-element enter transition. Whether
 * the view is visible comes from the shared view model's tipSelectIncluded flag. onShow and onHide
 * take an animation duration and turn the back-press callback on or off.
 */
package com.zensarix.nxttips.classictip.tipselect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnPreDraw
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.navigation.consumeBackPressed
import com.dorralio.navigation.holdOnExitTransition
import com.dorralio.nxtenterprise.customviews.onAnimationUpdateListener
import com.dorralio.nxtenterprise.customviews.setTopBarColor
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import java.util.concurrent.TimeUnit

@SuppressLint("RestrictedApi")
class TipSelectFragment: BaseMvRxFragment(R.layout.tip_select_fragment) {
    companion object {
        /**
         * Used whole for the exit hold and halved as the enter-postpone timeout, so 400 ms gives
         * the enter transition at most 200 ms of waiting.
         */
        const val TRANSITION_DURATION = 400L
        /**
         * Paired with the clicked item view in the navigator extras, so the destination must use
         * the same name for the shared element.
         */
        const val TRANSITION_NAME = "transition_tip_submit"
    }

    private val vm: TipSelectViewModel by fragmentViewModel()
    private val commonVm: ClassicTipCommonViewModel by activityViewModel()

    private lateinit var tipTypeRecycler: EpoxyRecyclerView
    private lateinit var tipSelectCloseButton: AppCompatImageView
    private lateinit var plusIcon: AppCompatImageView
    private lateinit var tipSelectSubTitle: TextView

    /**
     * Built with the fragment rather than the view, so the same controller is reattached if the
     * view is recreated; the click lambda passes the item view so it can act as the shared
     * element.
     */
    private val controller: TipSelectController = TipSelectController { item: TipConfig, itemView ->
        onItemClicked(item, itemView)
    }
    /**
     * Stays null until the first onShow, and is then reused rather than registered again.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        holdOnExitTransition(TRANSITION_DURATION)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so returning to this screen reloads the tip
        // types.
        launchCoroutineOnMain {
            vm.refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If invalidate does not start the transition first, it starts by itself after the
        // timeout.
        postponeEnterTransition(TRANSITION_DURATION / 2, TimeUnit.MILLISECONDS)

        tipTypeRecycler = view.findViewById(R.id.tip_type_recycler)
        tipSelectCloseButton = view.findViewById(R.id.tip_select_close_button)
        plusIcon = view.findViewById(R.id.plus_icon)
        tipSelectSubTitle = view.findViewById(R.id.tip_select_subtitle)
        tipSelectCloseButton = view.findViewById(R.id.tip_select_close_button)

        tipTypeRecycler.setController(controller)
        tipTypeRecycler.layoutManager = GridLayoutManager(tipTypeRecycler.context, TipSelectController.TIP_TYPE_COLUMNS, RecyclerView.VERTICAL, false)

        tipSelectCloseButton.contentDescription = getString(R.string.acc_close)
    }

    private fun onItemClicked(item: TipConfig, itemView: View) {
        // Read at click time from the SDK singleton and sent with the event, together with the
        // shared-element extras.
        val customization = ZensaRixSDK.getInstance().organization.customization
        val extras: FragmentNavigator.Extras = FragmentNavigatorExtras(
            itemView to TRANSITION_NAME
        )
        commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipConfigSelected(item, customization, extras))
    }

    override val lifecycle: Lifecycle get() = super.lifecycle

    /**
     * Runs on each state change, so the subtitle, list data and close listener are set again every
     * time.
     */
    override fun invalidate() = withState(vm) { state ->
        tipSelectSubTitle.text = state.tipSelectSubtitle
        controller.setData(state.tipTypes)

        // This allows the shared element transition to happen after the text fields are populated.
        (view?.parent as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }

        // requireView throws if no view exists when this runs.
        withState(commonVm) {
            requireView().showOrHide(it.tipSelectIncluded)
        }

        tipSelectCloseButton.setOnClickListener { goBack() }
    }

    /**
     * Re-enabling the existing callback keeps repeated shows from stacking extra back handlers.
     */
    private fun setupOnBackPressed(): Unit =
        if (onBackPressedCallback != null) {
            onBackPressedCallback!!.isEnabled = true
        } else {
            onBackPressedCallback = consumeBackPressed { goBack() }
        }

    fun onShow(animationDuration: Long) {
        setupOnBackPressed()
        // Resetting to 0 first means each show turns a full 0 to 45 degrees, even after an
        // interrupted hide.
        plusIcon.rotation = 0f
        plusIcon.animate()
            .rotation(45f)
            .onAnimationUpdateListener(
                start = { plusIcon.isEnabled = false },
                end = { plusIcon.isEnabled = true })
            .apply {
                interpolator = FastOutSlowInInterpolator()
                duration = animationDuration
                start()
            }

        requireActivity().setTopBarColor(R.attr.background50)
    }

    fun onHide(animationDuration: Long) {
        // The safe call does nothing if the fragment was never shown; the icon then turns back to
        // 0 from its current angle.
        onBackPressedCallback?.isEnabled = false
        plusIcon.animate().rotation(0f).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = animationDuration
            start()
        }
    }

    private fun goBack() {
        // The close button and the back press both end here, so the shared view model alone
        // decides what going back does.
        commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipSelectBackPressed)
    }
}
