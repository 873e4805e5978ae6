/*
 * Shows the confirmation screen after a health pass is submitted. A loader spins until the
 * organisation config arrives, then the label, chat button text and description are filled from
 * it. When the device is offline or the request fails, they come from string resources instead.
 * onViewCreated sends the toolbar icon, the back press and the home button to the same home
 * destination, and sends the chat button to chat with the pass id. While online it sends
 * GetOrgConfig, and MvRx then calls invalidate on each state change to apply the result.
 */
package com.zensarix.healthpass.ui.submitted

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.databinding.HealthPassSubmittedFragmentBinding
import com.zensarix.healthpass.di.HealthPassComponent
import com.dorralio.livesafesdk.rest.ConnectionObservable
import com.dorralio.navigation.consumeBackPressedWithCallbackRemoval
import com.dorralio.navigation.navigate
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.setBottomBarTheme
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.R as NxtR

import javax.inject.Inject

class HealthPassSubmittedFragment :
    BaseMvRxFragment(R.layout.health_pass_submitted_fragment) {
    @Inject
    lateinit var viewModelFactory: HealthPassSubmittedViewModel.Factory

    private val viewModel: HealthPassSubmittedViewModel by fragmentViewModel()
    private val args: HealthPassSubmittedFragmentArgs by navArgs()
    private lateinit var binding: HealthPassSubmittedFragmentBinding

    /**
     * Uninitialized and Loading match neither branch, so the loader keeps spinning until the
     * request succeeds or fails.
     */
    override fun invalidate(): Unit = withState(viewModel) { state ->
        val orgConfigStatus = state.orgConfigStatus
        when {
            orgConfigStatus is Success -> updateUiFromConfig(orgConfigStatus())
            orgConfigStatus is Fail -> setDefaultUi()
        }
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so viewModelFactory is already filled when the base fragment
        // starts its own attach work.
        HealthPassComponent.getInstance().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is only assigned here, so invalidate and the UI helpers must not run before
        // onCreateView.
        binding = HealthPassSubmittedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyboardManager.forceHideKeyboard(view)
        // Hardware back goes home like the toolbar and button instead of using the default back
        // behaviour.
        consumeBackPressedWithCallbackRemoval { goBack() }

        binding.toolbar.useCloseNavigation()
        binding.toolbar.onNavigationIconClicked = {
            goBack()
        }
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)

        binding.btnBackToHome.theme = LsButton.Theme.Accent
        binding.btnBackToHome.setTextResource(R.string.back_to_home)
        binding.btnBackToHome.setOnClickListener { goBack() }

        binding.btnChat.theme = LsButton.Theme.Primary
        binding.btnChat.setOnClickListener {
            // Passes the healthPassId nav argument so the chat opens for this submission.
            navigate(HealthPassSubmittedFragmentDirections.actionHealthPassSubmittedToChat(args.healthPassId))
        }

        requireActivity().setBottomBarTheme(requireView(), AndroidBottomBarTheme(
            NxtR.attr.background100,
            true
        )
        )

        binding.loader.apply {
            configureDefault()
            showAndStart()
        }

        binding.btnBackToHome.text = resources.getString(R.string.back_to_home)

        // Load the organisation config when online, otherwise fall back to the default texts
        ConnectionObservable.check(requireContext()).value!!.let { status ->
            when {
                // Offline, no event is sent, so the state stays Uninitialized and only
                // setDefaultUi reveals the content; the !! throws if the check yields no value.
                status -> viewModel.handleEvent(HealthPassSubmittedViewModel.SubmitEvent.GetOrgConfig)
                else -> setDefaultUi()
            }
        }
    }

    /**
     * Hides the loader and shows the container, so the first result ends the loading view; a later
     * call only replaces the texts.
     */
    private fun updateUiFromConfig(config: HealthPassConfig) {
        binding.loader.stopAndHide()
        binding.layoutParentContainer.show()
        binding.tvSubmittedLabel.setText(config.label)
        binding.btnChat.text = config.chatButtonText
        binding.tvSubmittedDescription.setText(config.submittedText)
    }

    private fun setDefaultUi() {
        binding.loader.stopAndHide()
        binding.layoutParentContainer.show()
        binding.tvSubmittedLabel.setText(resources.getString(R.string.health_pass_title))
        binding.btnChat.text = resources.getString(R.string.chat_with_security)
        binding.tvSubmittedDescription.setText(resources.getString(R.string.health_pass_submitted_description))
    }

    private fun goBack() {
        navigate(HealthPassSubmittedFragmentDirections.actionToHomeFromSubmitted())
    }
}
