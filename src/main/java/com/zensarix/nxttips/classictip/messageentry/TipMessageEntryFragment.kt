/*
 * Runs the message entry screen of a classic tip: a child text entry fragment, the tip type icon
 * and label, an anonymity toggle, an optional address line and a loading indicator. Every user
 * action becomes an event sent to the activity-scoped ClassicTipCommonViewModel, and MvRx calls
 * invalidate to redraw the views from that shared state. onViewCreated wires listeners, child
 * fragment setup and two state subscriptions once per view. If the state asks for location, a
 * permission check runs, and a granted permission leads to a single location fetch whose
 * coordinates and geocoded address are fed back as an event.
 */
package com.zensarix.nxttips.classictip.messageentry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.snackbar.Snackbar
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.ClassicTipCommonState
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel.Event
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel.Event.AnonymityToggled
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel.Event.LocationAndAddressReceived
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel.Event.TipMessageEntryAddressClicked
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel.Event.TipSubmitClicked
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel.Event.TipTextChanged
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.navigation.consumeBackPressed
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.accessibility.hideForAccessibility
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.editConstraints
import com.dorralio.nxtenterprise.customviews.makeAndShow
import com.dorralio.nxtenterprise.customviews.setTint
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle
import com.dorralio.nxtenterprise.customviews.compoundui.LsToggleTextReversed
import com.dorralio.nxtenterprise.customviews.textentry.FullSizeTextEntryFragment
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsGeocoder
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.lifecyclecallbacks.ContainerTransitionCallback
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.largeShadow
import com.dorralio.nxtenterprise.media.ImageLoaderConfig
import com.dorralio.nxtenterprise.media.LsRemoteImageLoader
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.uniqueOnlyRandom
import javax.inject.Inject

class TipMessageEntryFragment: BaseMvRxFragment(R.layout.tip_message_entry_fragment),
    UsingExternalStorage,
    UsingLocation {

    companion object {
        /**
         * Passed to the text entry's character counter in onViewCreated.
         */
        private const val TIP_TEXT_MAX_LENGTH = 2000
    }

    /**
     * The injected fields are filled in onCreateView, and only when a view was created, so they
     * must not be touched before that.
     */
    @Inject lateinit var imageLoader: LsRemoteImageLoader
    @Inject lateinit var geocoder: LsGeocoder
    @Inject lateinit var locationClient: FusedLocationProviderClient

    /**
     * The three views below are bound in onViewCreated; reading them earlier throws because they
     * are lateinit.
     */
    private lateinit var tipTypeIcon: AppCompatImageView

    private lateinit var toggleView: LsToggleTextReversed

    private lateinit var addressText: TextView

    /**
     * activityViewModel makes this the same instance that other fragments of the host activity
     * see, so tip text, media and location survive moving between screens.
     */
    private val commonVm: ClassicTipCommonViewModel by activityViewModel()

    private val transitionCallback = ContainerTransitionCallback()

    private val args by navArgs<TipMessageEntryFragmentArgs>()

    /**
     * Looked up on every access, so it reflects the current child fragments and is null when no
     * FullSizeTextEntryFragment has been added.
     */
    private val textEntryFragment: FullSizeTextEntryFragment?
        get() = childFragmentManager.fragments
            .filterIsInstance<FullSizeTextEntryFragment>()
            .firstOrNull()

    /**
     * Kept so that a newer error, a submit or view destruction can dismiss the snackbar still
     * showing.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is in here because of the container transitions.
        parentFragmentManager.registerFragmentLifecycleCallbacks(transitionCallback, false)
        super.onCreate(savedInstanceState)
    }

    override val lifecycle: Lifecycle
        get() = super.lifecycle

    /**
     * One state snapshot drives the whole pass, and every view is looked up with null checks
     * because invalidate can run when no view exists.
     */
    override fun invalidate(): Unit = withState(commonVm) { state ->
        state.selectedTipConfig?.let {
            view?.findViewById<TextView>(R.id.tip_type_display_name)?.text = it.label
        }
        view?.findViewById<ConstraintLayout>(R.id.tip_message_entry_parent)?.let { layout ->
            layout.editConstraints {
                // If there is no address, connect the 'classic tip' title to the tip icon
                if (state.useLocation) {
                    // With an address shown, the title's bottom is left free; without one, the
                    // title's bottom is pinned to the icon frame's bottom.
                    clear(R.id.tip_type_display_name, ConstraintSet.BOTTOM)
                }
                else {
                    connect(R.id.tip_type_display_name,
                            ConstraintSet.BOTTOM,
                            R.id.tip_type_icon_frame,
                            ConstraintSet.BOTTOM)
                }
            }
        }
        view?.findViewById<Ls8Toolbar>(R.id.toolbar)
            ?.setProceedEnabled(state.tipText.isNotBlank())
        view?.findViewById<LsToggleTextReversed>(R.id.toggle_text)?.let { toggle ->
            toggle.showOrHide(state.anonymousEnabled)
            // The toggle's position follows anonymousToggledOn, while the spoken description below
            // follows the separate anonymous flag.
            toggle.getToggle().setState(when (state.anonymousToggledOn) {
                true -> LsToggle.State.On
                false -> LsToggle.State.Off
            })
            val anonymousOrNot = when (state.anonymous) {
                true -> R.string.acc_anonymous
                false -> R.string.acc_not_anonymous
            }
            toggle.contentDescription = getString(R.string.acc_you_are_or_not,
                                                  getString(anonymousOrNot))
        }
        view?.findViewById<TextView>(R.id.address_text)?.let { addressText ->
            addressText.showOrHide(state.useLocation)
            // With no address yet, a fixed "no location" string is shown instead of an empty line.
            addressText.text = state.locationAndAddress?.address ?: addressText.context.getString(
                R.string.no_location_provided)

            // The text itself is hidden from accessibility because the clickable area around it
            // announces the same address.
            addressText.hideForAccessibility()
        }
        view?.findViewById<AppCompatImageView>(R.id.pin_icon)
            ?.showOrHide(state.useLocation)

        view?.findViewById<FrameLayout>(R.id.address_text_clickable_area)?.let {
            // Reads the bound addressText field, whose text was set a few lines above in this same
            // pass.
            it.contentDescription = getString(R.string.acc_current_location_set, addressText.text)
        }

        view?.findViewById<LsLoadingSpheres>(R.id.loader)?.let {
            when (state.loading) {
                true -> it.showAndStart()
                false -> it.stopAndHide()
            }
        }
        // This runs after the earlier setProceedEnabled call, so submitButtonEnabled sets the
        // final enabled state of the proceed button.
        view?.findViewById<Ls8Toolbar>(R.id.toolbar)?.apply {
            setProceedEnabled(enabled = state.submitButtonEnabled)
            setProceedText(state.submitButtonAction.string)
        }
        // A hint from the state wins; otherwise the default classic tip hint is used.
        textEntryFragment?.hintText =
            state.customHintText ?: getString(R.string.classic_tip_default_hint_text)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection and back handling are set up only when the base class returned a view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            TipsComponent.instance.inject(this)
            // The text entry child gets the first chance at a back press; only when it is missing
            // or returns false is the keyboard hidden and the back event sent.
            consumeBackPressed {
                val textEntry = textEntryFragment
                if (textEntry == null || !textEntry.onBackPressed()) {
                    SoftKeyboardManager.forceHideKeyboard(view)
                    commonVm.handleEvent(Event.TipMessageEntryBackPressed)
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipTypeIcon = view.findViewById(R.id.tip_type_icon)
        toggleView = view.findViewById(R.id.toggle_text)
        addressText = view.findViewById(R.id.address_text)

        view.findViewById<Ls8Toolbar>(R.id.toolbar)?.apply {
            // The toolbar's navigation icon goes through the activity's back press handling rather
            // than sending an event itself.
            onNavigationIconClicked = {
                activity!!.onBackPressed()
            }
            useBackNavigation()
            setProceedText(R.string.submit)
            onProceedClicked = {
                proceedClicked()
            }
        }

        val textEntryCard = view.findViewById<View>(R.id.text_entry_container_card)
        textEntryCard.applyShadow(context!!.largeShadow)

        // Fires when selectedTipConfig changes; a null config leaves the icon untouched.
        commonVm.selectSubscribe(
            this.subscriptionLifecycleOwner,
            ClassicTipCommonState::selectedTipConfig
        ) { tipConfig ->
            if (tipConfig == null) {
                return@selectSubscribe
            }
            // A loaded icon is tinted with the theme color, while a failed load clears any tint.
            imageLoader.loadImageFromUrl(
                    imageView = tipTypeIcon,
                    url = tipConfig.iconUrl,
                    config = ImageLoaderConfig.default.copy(
                    onFailure = { tipTypeIcon.imageTintList = null },
                    onSuccess = {
                        tipTypeIcon.setTint(tipTypeIcon.context.getThemeColor(R.attr.primary200))
                    }))
        }

        val toolbar = view.findViewById<Ls8Toolbar>(R.id.toolbar)
        // The proceed button's end padding becomes the address text's end margin, and reassigning
        // layoutParams makes the new margin take effect.
        val marginEnd = toolbar?.getProceedButton()?.paddingEnd
        if(marginEnd!= null) {
            (addressText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.marginEnd = marginEnd
                addressText.layoutParams = this
            }
        }

        view.findViewById<FrameLayout>(R.id.address_text_clickable_area).setOnClickListener {
            commonVm.handleEvent(TipMessageEntryAddressClicked)
        }

        // The toggle starts Off here and invalidate then sets its real state; its own
        // accessibility data is hidden because the wrapping toggle view carries the description.
        toggleView.getToggle().apply {
            setState(LsToggle.State.Off)
            setToggleDimensions(42.dpToPx(), 18.dpToPx())
            onToggled = {
                commonVm.handleEvent(AnonymityToggled)
            }
            applyAccessibilityData(ViewAccessibilityData.invisible)
        }

        toggleView.setText(toggleView.context.getString(R.string.anonymous))

        textEntryFragment?.apply {
            onTextChanged = {
                commonVm.handleEvent(TipTextChanged(it))
            }
            enableCharCounter(TIP_TEXT_MAX_LENGTH)

            // The toggle is moved into the text entry's media bar and shown there.
            addViewAtEndOfMediaBar(toggleView)
            toggleView.show()

            requestEditTextFocusChange(args.showKeyboardOnCreate)

            // Text and media are restored from the shared state, so a draft survives recreating
            // this view.
            setText(withState(commonVm) { it.tipText })

            setMedia(withState(commonVm) { it.selectedMedia })
            onMediaChanged = { media ->
                commonVm.handleEvent(Event.MediaChanged(media))
            }
        }

        // Reads state once at view creation; the permission result arrives later through
        // onLocationPermission.
        if (commonVm.state.useLocation) {
            handleLocationPermission(activity!!)
        }

        commonVm.selectSubscribe(
            this.subscriptionLifecycleOwner, ClassicTipCommonState::error, uniqueOnlyRandom()
        ) { error ->
            // Replace any snackbar that is still showing with the new error
            if (error != null) {
                snackbar?.dismiss()
                // The snackbar action sends TipSubmitClicked again, so it acts as a retry of the
                // submit.
                snackbar = view.makeAndShow(error) {
                    commonVm.handleEvent(TipSubmitClicked)
                }
            }
        }

        view.findViewById<LsLoadingSpheres>(R.id.loader).configureDefault()
    }

    override fun onDestroyView() {
        // Dismissed here so the snackbar does not outlive the view it was shown on.
        snackbar?.dismiss()
        super.onDestroyView()
    }

    private fun proceedClicked() {
        // Clears any old error and the keyboard before the submit event, so a new error snackbar
        // is not stacked on the old one.
        snackbar?.dismiss()
        SoftKeyboardManager.forceHideKeyboard(view!!)
        commonVm.handleEvent(TipSubmitClicked)
    }

    override fun onExternalStoragePermission(granted: Boolean) {
        super.onExternalStoragePermission(granted)
        // The permission result is passed on to each child fragment that implements
        // UsingExternalStorage, such as a media picker inside the text entry.
        childFragmentManager.fragments
            .filterIsInstance<UsingExternalStorage>()
            .forEach {
                it.onExternalStoragePermission(granted)
            }
    }

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        super.onLocationPermission(granted, requestCode)
        if (granted) {
            // triedToGetUserLocation stops a second fetch, for example when the permission result
            // is delivered again after the view is recreated.
            if (!withState(commonVm) { it.triedToGetUserLocation }) {
                launchCoroutineOnMain {
                    // A null location sends FailedToGetLocation; otherwise the coordinates and the
                    // geocoder's full address are sent together in one event.
                    val location = suspendGetOneLocation(locationClient)
                    if (location == null) {
                        commonVm.handleEvent(ClassicTipCommonViewModel.Event.FailedToGetLocation)
                    }
                    else {
                        commonVm.handleEvent(LocationAndAddressReceived(
                            LocationAndAddress(
                            coordinates = location,
                            address = geocoder.getFullAddress(location))))
                    }
                }
            }
        }
        else {
            // A denied permission is reported as a failed location, the same event as a null
            // fetch.
            commonVm.handleEvent(ClassicTipCommonViewModel.Event.FailedToGetLocation)
        }
    }
}
