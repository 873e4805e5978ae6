/*
 * Shows the approved health pass screen. It fills in the user's name and the creation date from
 * navigation arguments, starts a loader, and asks the view model for the organisation config only
 * if the device is online. MvRx calls invalidate through the subscription made by
 * FragmentViewModelInitializer, and invalidate replaces the loader with content, using either the
 * config's labels or local string resources. Offline, the default text is applied at once and no
 * request is made. Back press, the toolbar close icon and the home button each navigate home, and
 * the chat button passes the pass id to the chat screen.
 */
package com.zensarix.healthpass.ui.approved

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.databinding.HealthPassApprovedFragmentBinding
import com.zensarix.healthpass.di.HealthPassComponent
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.rest.ConnectionObservable
import com.dorralio.navigation.consumeBackPressedWithCallbackRemoval
import com.dorralio.navigation.navigate
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.setBottomBarTheme
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import javax.inject.Inject

class HealthPassApprovedFragment : BaseMvRxFragment(R.layout.health_pass_approved_fragment) {

    /**
     * Created on first access. The same class is passed for both instantiation and key.
     */
    private val viewModel: HealthPassApprovedViewModel by lifecycleAwareLazy(
        this,
        FragmentViewModelInitializer(this, HealthPassApprovedViewModel::class, HealthPassApprovedViewModel::class)
    )
    /**
     * Read from the fragment's bundle on first access. A fragment without arguments throws from
     * NavArgsBundleProvider.
     */
    private val args: HealthPassApprovedFragmentArgs by NavArgsLazy(
        HealthPassApprovedFragmentArgs::class,
        NavArgsBundleProvider(this)
    )

    @Inject
    lateinit var viewModelFactory: HealthPassApprovedViewModel.Factory
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HealthPassApprovedFragmentBinding
    /**
     * Made visible by both updateUiFromConfig and setDefaultUi once loading ends.
     */
    private lateinit var layoutParentContainer: ConstraintLayout

    /**
     * Only Success or Fail change the UI, and any other state leaves the loader running.
     */
    override fun invalidate() = withState(viewModel) {
        // Calling async() on a Success returns the HealthPassConfig it holds.
        when (val async = it.orgConfigStatus) {
            is Success -> updateUiFromConfig(async())
            is Fail -> setDefaultUi()
            else -> {
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are set before the base
        // class's attach logic runs.
        HealthPassComponent.getInstance().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the root view itself.
        binding = HealthPassApprovedFragmentBinding.inflate(inflater, container, false)
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyboardManager.forceHideKeyboard(view)
        // Back presses are redirected through goBack, so they lead home.
        consumeBackPressedWithCallbackRemoval {
            goBack()
        }

        val toolbar = view.findViewById<Ls8Toolbar>(R.id.toolbar)
        layoutParentContainer = view.findViewById(R.id.layout_parent_container)

        toolbar.useCloseNavigation()

        toolbar.onNavigationIconClicked = {
            navigate(HealthPassApprovedFragmentDirections.actionToHomeFromApproved())
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT)

        binding.btnBackToHome.run {
            theme = LsButton.Theme.Active2
            setTextResource(R.string.download_health_pass)
            setOnClickListener {
                navigate(HealthPassApprovedFragmentDirections.actionToHomeFromApproved())
            }
        }

        binding.btnChat.run {
            theme = LsButton.Theme.Primary
            setOnClickListener {
                navigate(HealthPassApprovedFragmentDirections.actionHealthPassApprovedToChat(args.healthPassId))
            }
        }

        binding.tvSubmittedName.text = ZensaRixSDK.getInstance().user.name
        // This is the first read of args during view creation, so a missing argument bundle fails
        // here.
        binding.tvDate.text = args.createdDate

        binding.loader.configureDefault()
        // The loader keeps running until invalidate sees Success or Fail, or until the offline
        // branch below applies the defaults.
        binding.loader.showAndStart()

        binding.btnBackToHome.text = resources.getString(R.string.back_to_home)

        // Connectivity is read once here, not observed, so regaining a connection later does not
        // trigger the request.
        if (ConnectionObservable.check(requireContext()).value) {
            viewModel.handleEvent(HealthPassApprovedViewModel.ApprovedEvent.GetOrgConfig)
        } else {
            setDefaultUi()
        }

        val activity = requireActivity()
        val rootView = requireView()
        // The bottom bar is themed against the root view, with the background100 colour and dark
        // buttons.
        activity.setBottomBarTheme(
            rootView,
            AndroidBottomBarTheme(
                colorAttr = com.dorralio.nxtenterprise.R.attr.background100,
                useDarkButtons = true
            )
        )
    }

    /**
     * Runs on every invalidate that sees Success, so repeated calls just rewrite the same
     * server-provided labels.
     */
    private fun updateUiFromConfig(config: HealthPassConfig) = with(binding) {
        loader.stopAndHide()
        layoutParentContainer.show()

        tvSubmittedStatus.text = config.verifiedLabel
        btnChat.text = config.chatButtonText
    }

    /**
     * Handles both a failed request and the offline case, using local strings for the status and
     * chat button.
     */
    private fun setDefaultUi() = with(binding) {
        loader.stopAndHide()
        layoutParentContainer.show()

        btnChat.text = resources.getString(R.string.chat_with_security)
        tvSubmittedStatus.text = resources.getString(R.string.verified_health_pass)
    }

    private fun goBack() {
        navigate(HealthPassApprovedFragmentDirections.actionToHomeFromApproved())
    }
}
