/*
 * Shows the confirmation screen after a tip is sent and sets up its toolbar, buttons, shadowed
 * icon card, loading background and bottom bar in onViewCreated. System back, the toolbar close
 * icon and the home button all call goBack, which sends one back-pressed event to the
 * activity-scoped common view model. A chat click sends two events to that model, the second one
 * 400 ms after the first. invalidate fills the chat label and detail text from the fragment-scoped
 * view model's state, so it depends on the views bound in onViewCreated.
 */
package com.zensarix.nxttips.classictip.tipsubmitted

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.dorralio.navigation.consumeBackPressedWithCallbackRemoval
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView
import com.dorralio.nxtenterprise.customviews.pxToDp
import com.dorralio.nxtenterprise.customviews.setBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.mediumShadow
import com.dorralio.nxtenterprise.utils.getDimension
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import kotlinx.coroutines.delay

class TipSubmittedFragment : BaseMvRxFragment(R.layout.tip_submitted_fragment) {

    private lateinit var toolbar: Ls8Toolbar
    private lateinit var backToHomeButton: LsButton
    private lateinit var chatButton: LsButton
    private lateinit var tipSubmittedIconCard: RoundedView
    private lateinit var tipSubmittedDetailText: TextView

    /**
     * Activity-scoped, so the events go to a model that other fragments in the same activity can
     * share.
     */
    val commonVm: ClassicTipCommonViewModel by activityViewModel()
    /**
     * Fragment-scoped state that supplies only the chat button label and the detail text read in
     * invalidate.
     */
    private val vm: TipSubmittedViewModel by fragmentViewModel()

    val args: TipSubmittedFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SoftKeyboardManager.forceHideKeyboard(view)

        // Routes the system back press to the same event as the close icon and the home button, so
        // all three exits behave the same way.
        consumeBackPressedWithCallbackRemoval {
            goBack()
        }

        // These lateinit views must be bound before invalidate reads chatButton and
        // tipSubmittedDetailText.
        toolbar = view.findViewById(R.id.toolbar)
        backToHomeButton = view.findViewById(R.id.back_to_home_button)
        chatButton = view.findViewById(R.id.chat_button)
        tipSubmittedIconCard = view.findViewById(R.id.tip_submitted_icon_card)
        tipSubmittedDetailText = view.findViewById(R.id.tip_submitted_detail_text)

        toolbar.useCloseNavigation()
        toolbar.onNavigationIconClicked = {
            goBack()
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        backToHomeButton.theme = LsButton.Theme.Accent
        backToHomeButton.setTextResource(R.string.back_to_home)
        backToHomeButton.setOnClickListener {
            goBack()
        }
        chatButton.theme = LsButton.Theme.Primary
        chatButton.setOnClickListener {
            commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipSubmittedChatClicked)
            // Give the chat transition time to play before reporting it finished
            launchCoroutineOnMain {
                delay(400)
                commonVm.handleEvent(ClassicTipCommonViewModel.Event.ChatTransitionAnimationEnded)
            }
        }

        // Sets the shadow radius to half the card diameter after converting pixels to dp, so the
        // shadow follows a circle; a diameter of 96 dp gives a radius of 48.
        val shadow = requireContext().mediumShadow.copy(
            radius = getDimension(R.dimen.tip_submitted_icon_card_diameter).pxToDp() / 2
        )
        tipSubmittedIconCard.applyShadow(shadow)

        Glide.with(requireContext())
            .load(R.drawable.ic_fullscreen_loading)
            .into(view.findViewById<ImageView>(R.id.tip_submitted_background))

        requireActivity().setBottomBarTheme(
            requireView(),
            AndroidBottomBarTheme(
                colorAttr = com.dorralio.nxtenterprise.R.attr.background100,
                useDarkButtons = true
            )
        )
    }

    private fun goBack() {
        commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipSubmittedBackPressed)
    }

    /**
     * Reports that the exit animation has finished, as an event separate from the press event that
     * goBack sends.
     */
    fun onExitTransitionEnd() {
        commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipSubmittedBackPressedAnimationEnded)
    }

    override fun invalidate() = withState(vm) { state ->
        chatButton.text = state.chatButtonText ?: requireContext().getString(R.string.default_chat_with_text)
        tipSubmittedDetailText.text = state.messageText
    }

    /**
     * Returns the base class lifecycle unchanged.
     */
    override val lifecycle: Lifecycle
        get() = super.lifecycle
}
