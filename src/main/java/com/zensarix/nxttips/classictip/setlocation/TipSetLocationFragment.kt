/*
 * A screen where the user picks a location for a tip, built on MvRx fragments and view models.
 * Toolbar clicks and back presses go to the activity-scoped common view model, and the Done click
 * also carries the delegate's chosen location and address. Each location model change is passed to
 * this fragment's own view model, whose state decides whether Done is enabled. The delegate is
 * created in onViewCreated, so onLocationPermission, onStart and onStop all rely on that having
 * run first.
 */
package com.zensarix.nxttips.classictip.setlocation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.dorralio.navigation.consumeBackPressedWithCallbackRemoval
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.location.LsLocationVMWithStateCallback
import com.dorralio.nxtenterprise.location.UsingLocation

class TipSetLocationFragment : BaseMvRxFragment(R.layout.tip_set_location_fragment),
    UsingLocation {

    override val lifecycle: Lifecycle
        get() = super.lifecycle

    private lateinit var locationDelegate: TipSetLocationLocationDelegate

    private val vm: TipSetLocationViewModel by fragmentViewModel()

    private val commonVm: ClassicTipCommonViewModel by activityViewModel()

    /**
     * Built lazily on first use in onViewCreated, with map animation off. Every change to the
     * location model is sent to vm as an event.
     */
    private val locationVm: LsLocationVM by lazy {
        val model = LsLocationModel().apply {
            mapShouldAnimate = false
        }
        LsLocationVMWithStateCallback(model) {
            vm.handleEvent(TipSetLocationViewModel.Event.LocationModelChanged(it))
        }
    }

    /**
     * The view lookup is null-safe because invalidate can run while the fragment has no view.
     */
    override fun invalidate() {
        withState(vm) {
            view?.findViewById<Ls8Toolbar>(R.id.toolbar)?.setProceedEnabled(it.doneEnabled)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Ls8Toolbar = view.findViewById(R.id.toolbar)
        // The activity!! call throws if the fragment is detached.
        locationDelegate = TipSetLocationLocationDelegate(locationVm, activity!!).apply {
            root = view
        }

        // Back press and the close icon send the same close event.
        consumeBackPressedWithCallbackRemoval {
            commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipSetLocationCloseClicked)
        }
        toolbar.useCloseNavigation()
        toolbar.setProceedText(R.string.done)

        toolbar.onNavigationIconClicked = {
            commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipSetLocationCloseClicked)
        }
        toolbar.onProceedClicked = {
            commonVm.handleEvent(ClassicTipCommonViewModel.Event.SavingLocation(locationDelegate.getLocationAndAddress()))
        }
    }

    override fun onLocationPermission(
        granted: Boolean,
        requestCode: Int
    ) {
        super.onLocationPermission(granted, requestCode)
        locationDelegate.onLocationPermission(granted, requestCode)
    }

    override fun onStart() {
        super.onStart()
        // Reassigned here because onStop clears it, so a restart with the same view gets it back.
        locationDelegate.root = view
        locationDelegate.enterScreen()

        // Prefills the picker only when common state already holds a location.
        val initialData = withState(commonVm) { it.locationAndAddress }
        if (initialData != null) {
            locationDelegate.setData(initialData)
        }
    }

    override fun onStop() {
        locationDelegate.leaveScreen()
        // Cleared after leaveScreen so the delegate holds no view while stopped.
        locationDelegate.root = null
        super.onStop()
    }

}
