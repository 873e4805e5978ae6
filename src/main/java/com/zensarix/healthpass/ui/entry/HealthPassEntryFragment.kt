/*
 * Lets the user write a health pass message with optional media, attach a location and submit it,
 * rendering everything from an activity-scoped MvRx view model. User actions such as text edits,
 * media changes, submit and location results go to the view model as events. invalidate redraws
 * the toolbar, loader, address and config-driven labels from each new state. The fragment reacts
 * once to each new submission result, navigating on success or broadcasting a retry and showing a
 * dialog on failure. A retrying upload service is started in onCreate, and location is fetched
 * once permission is granted.
 */
package com.zensarix.healthpass.ui.entry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.findNavController

import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.location.FusedLocationProviderClient
import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.api.model.HealthPassData
import com.zensarix.healthpass.databinding.HealthPassMessageEntryFragmentBinding
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.healthpass.service.RetryingHealthPassUploadService
import com.zensarix.healthpass.ui.entry.HealthPassEntryViewModel.HealthPassEvent
import com.zensarix.healthpass.ui.entry.HealthPassEntryViewModel.HealthPassEvent.FailedToGetLocation
import com.zensarix.healthpass.ui.entry.HealthPassEntryViewModel.HealthPassEvent.LocationAndAddressReceived
import com.zensarix.healthpass.ui.entry.HealthPassEntryViewModel.HealthPassEvent.SubmitClicked
import com.zensarix.healthpass.utils.HealthPassDialogFactory
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.navigation.consumeBackPressed
import com.dorralio.navigation.navigate
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.editConstraints
import com.dorralio.nxtenterprise.customviews.isVisible
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.textentry.FullSizeTextEntryFragment
import com.dorralio.nxtenterprise.lifecyclecallbacks.ContainerTransitionCallback
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsGeocoder
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.largeShadow
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.utils.LocationUtils
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import javax.inject.Inject

/**
 * [Fragment] for someone to enter HealthPass data.
 */
class HealthPassEntryFragment : BaseMvRxFragment(R.layout.health_pass_message_entry_fragment),
    UsingExternalStorage, UsingLocation {
    /**
     * Scoped to the activity, so its state survives recreation of this fragment's view and is the
     * source the text entry is refilled from in onViewCreated.
     */
    private val viewModel: HealthPassEntryViewModel by activityViewModel()

    /**
     * Bound in onCreateView; any use before that, such as an early invalidate, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HealthPassMessageEntryFragmentBinding

    /**
     * Set by the first live address update; afterwards invalidate stops writing the state's
     * address over the one shown.
     */
    private var hasUpdatedLocation = false

    // The failed submission already reported, so later state changes do not report it again.
    private var reportedSubmitFailure: Fail<*>? = null

    // The successful submission already navigated from, so later state changes do not navigate again.
    private var navigatedSubmitSuccess: Success<*>? = null

    /**
     * Registered non-recursively with the parent fragment manager in onCreate, so it sees only
     * fragments directly in that manager.
     */
    private val transitionCallback = ContainerTransitionCallback()

    /**
     * Filled by the HealthPassComponent injection in onCreateView and read only inside the
     * location coroutine.
     */
    @Inject
    lateinit var geocoder: LsGeocoder

    @Inject
    lateinit var locationClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        parentFragmentManager.registerFragmentLifecycleCallbacks(transitionCallback, false)

        // Start the service before onCreateView.
        ZensaRixSDK.getInstance().context.startService(Intent(requireContext(), RetryingHealthPassUploadService::class.java))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created only when the superclass returns a view, and it is set before
        // injection and the back handler so that both can rely on it.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = HealthPassMessageEntryFragmentBinding.bind(it)
        }?.also {
            // Injection happens before the permission request so that locationClient and geocoder
            // are set by the time onLocationPermission uses them.
            HealthPassComponent.getInstance().inject(this)

            // ask for location permission
            handleLocationPermission(requireActivity())

            consumeBackPressed {
                // give priority to the text entry fragment first
                val backPressed = getTextEntryFragment()?.onBackPressed() ?: false
                // With no text entry child, the Elvis default of false makes back always go home.
                if (!backPressed) {
                    // if the text entry fragment didn't need to handle the back press, then navigate back
                    // to the HomeFragment.
                    SoftKeyboardManager.forceHideKeyboard(it)
                    navigate(HealthPassEntryFragmentDirections.actionToHomeFromHealthPass())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view setup runs inside this block so that toggleText can be handed to the text entry
        // fragment's media bar.
        binding.toggleText.let { toggleText ->
            LocationUtils.onLocationAddressUpdated.observe(viewLifecycleOwner) { locationAndAddress ->
                val address = locationAndAddress?.address
                    ?: context!!.getString(R.string.no_location_provided)
                // Together with the next line, this lets live updates win over the state address
                // written in invalidate.
                hasUpdatedLocation = true
                binding.addressText.text = address
            }

            binding.toolbar.run {
                onNavigationIconClicked = {
                    activity!!.onBackPressed()
                }
                useBackNavigation()
                setProceedText(R.string.submit)
                onProceedClicked = {
                    // Submit the health pass data, this should end in either a success or fail UI
                    onSubmitClicked()
                }
            }

            binding.textEntryContainerCard.applyShadow(context!!.largeShadow)

            getTextEntryFragment()?.let { textEntryFragment ->
                textEntryFragment.animateMedia()
                textEntryFragment.run {
                    onTextChanged = { viewModel.handleEvent(HealthPassEvent.OnTextChanged(it)) }
                    enableCharCounter(TEXT_MAX_LENGTH)
                    addViewAtEndOfMediaBar(toggleText)
                    toggleText.show()
                    // Text and media are read once from the shared state, restoring the draft
                    // after the view is recreated; later edits flow back through the two
                    // callbacks.
                    setText(withState(viewModel) { it.healthPassText })
                    setMedia(withState(viewModel) { it.selectedMedia })
                    onMediaChanged = { viewModel.handleEvent(HealthPassEvent.OnMediaChanged(it)) }
                }
            }
            binding.addressTextClickableArea.setOnClickListener {
                findNavController().navigate(R.id.action_to_set_location_from_health_pass_entry)
            }
            // Requested on every view creation; the result comes back as orgConfigStatus and is
            // applied in invalidate.
            viewModel.handleEvent(HealthPassEvent.GetOrgConfig)
            binding.loader.configureDefault()
        }
    }

    /**
     * Runs on each state change, so every step redraws from state; one-time actions are guarded by
     * the two remembered result fields.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            binding.tipMessageEntryParent.editConstraints {
                clear(R.id.tip_type_display_name, ConstraintSet.BOTTOM)
            }

            binding.toolbar.setProceedEnabled(state.healthPassText.isNotBlank())

            // Example: the state holds address A and a live update then shows B;
            // hasUpdatedLocation is true, so later invalidates keep B.
            if (!hasUpdatedLocation) {
                val address = state.locationAndAddress?.address
                    ?: context!!.getString(R.string.no_location_provided)
                binding.addressText.text = address
            }

            binding.pinIcon.showOrHide(true)

            binding.toolbar.run {
                // This runs after the earlier setProceedEnabled call in the same pass, so
                // submitButtonEnabled decides the final enabled state.
                setProceedEnabled(state.submitButtonEnabled)
                setProceedText(state.submitButtonAction.string)
            }

            when {
                state.isLoading -> binding.loader.showAndStart()
                else -> binding.loader.stopAndHide()
            }

            // The check is by identity, so re-rendering the same Success object does nothing, and
            // only a new Success instance navigates again.
            if (state.healthPassResponse is Success && state.healthPassResponse !== navigatedSubmitSuccess) {
                navigatedSubmitSuccess = state.healthPassResponse
                // The force unwrap throws if the response has no healthPassId.
                val healthPassId = state.healthPassResponse.invoke().healthPassId!!

                viewModel.state.accountId

                findNavController().navigate(HealthPassEntryFragmentDirections.actionToSubmitted(healthPassId))
            }
            // As with success, each Fail instance is reported once, so repeated invalidates do not
            // stack broadcasts or dialogs.
            if (state.healthPassResponse is Fail && state.healthPassResponse !== reportedSubmitFailure) {
                reportedSubmitFailure = state.healthPassResponse
                onSubmitFailed(state.toHealthPassData())
            }

            // Loading leaves the current labels untouched; Uninitialized clears the hint so that
            // no stale text shows before the config arrives.
            when (val config = state.orgConfigStatus) {
                is Success -> updateUiFromConfig(config())
                is Fail -> setDefaultUi()
                is Loading -> {
                }
                Uninitialized -> { getTextEntryFragment()?.hintText = "" }
            }
        }
    }

    /**
     * Handles the state of UI after submit button is clicked
     * */
    private fun onSubmitClicked() {
        // The force unwrap relies on this being reached only from the toolbar, which exists only
        // while the view does.
        SoftKeyboardManager.forceHideKeyboard(view!!)
        viewModel.handleEvent(SubmitClicked)
    }

    /**
     * Broadcasts a retry intent and shows the failure dialog when a submission fails.
     * */
    private fun onSubmitFailed(healthPassData: HealthPassData) {
        // setPackage limits delivery to receivers inside this app's own package.
        val retryHealthPassSubmissionIntent =
            Intent("com.dorralio.livesafesdk.healthpass.notification.RETRY").apply {
                setPackage(requireContext().packageName)
                putExtra("extraHealthPassData", healthPassData)
            }

        // When the text entry container is hidden, neither the broadcast nor the dialog happens,
        // and the failure is still marked as reported.
        if (binding.textEntryContainer.isVisible) {
            activity?.sendBroadcast(retryHealthPassSubmissionIntent)
            // Dismissing the dialog can lead back through onNavigateBack.
            HealthPassDialogFactory.showSubmitFailedDialog(activity, ::onNavigateBack)
        }
    }

    /**
     * Goes through the activity's back press, the same path as the toolbar navigation icon.
     */
    private fun onNavigateBack() {
        activity?.onBackPressed()
    }

    private fun updateUiFromConfig(config: HealthPassConfig) {
        getTextEntryFragment()?.hintText = config.hintText

        binding.tipTypeDisplayName.text = config.label
    }

    private fun setDefaultUi() {
        // The templates only wrap the resource strings, which are used unchanged.
        binding.tipTypeDisplayName.text = "${resources.getString(R.string.health_pass_title)}"
        getTextEntryFragment()?.hintText = "${resources.getString(R.string.default_hint_string)}"
    }

    /**
     * Returns the first child of that type, or null; every caller uses safe calls, so a missing
     * child silently skips the work.
     */
    private fun getTextEntryFragment() =
        childFragmentManager.fragments.filterIsInstance(FullSizeTextEntryFragment::class.java).firstOrNull()

    override fun onExternalStoragePermission(granted: Boolean) {
        super<UsingExternalStorage>.onExternalStoragePermission(granted)

        // After the default handling, the result is forwarded to each child fragment that also
        // needs storage access.
        childFragmentManager.fragments.filterIsInstance(UsingExternalStorage::class.java).forEach {
            it.onExternalStoragePermission(granted)
        }
    }

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        super<UsingLocation>.onLocationPermission(granted, requestCode)
        if (granted) {
            // The location is fetched only when the state has no earlier attempt recorded, so
            // repeated grants do not start new lookups.
            if (!withState(viewModel) { it.triedToGetUserLocation }) {
                launchCoroutineOnMain {
                    // A null location is reported as a failure; otherwise the location is geocoded
                    // on the same coroutine and sent together with its address.
                    when (val location = suspendGetOneLocation(locationClient)) {
                        null -> viewModel.handleEvent(FailedToGetLocation)
                        else -> LocationAndAddress(
                            location,
                            geocoder.getFullAddress(location)
                        ).let {
                            viewModel.handleEvent(LocationAndAddressReceived(it))
                        }
                    }
                }
            }
            // This return keeps a granted result from falling through to the failure event below.
            return
        }

        // Reached only when permission is denied.
        viewModel.handleEvent(FailedToGetLocation)
    }

    companion object {
        /**
         * Passed to enableCharCounter as the limit on message length.
         */
        private const val TEXT_MAX_LENGTH = 2000
    }
}
