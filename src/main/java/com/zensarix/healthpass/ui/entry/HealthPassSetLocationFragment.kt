/*
 * A fragment lets the user pick a location and hands it back to the health pass entry screen. A
 * location view model's state changes are forwarded as events into the fragment's own view model,
 * whose doneEnabled state switches the toolbar's Done button on or off. The location delegate is
 * created in onViewCreated, attached to the view and seeded from the activity-shared view model in
 * onStart, and detached in onStop. Done posts the delegate's location and address to
 * LocationUtils.onLocationAddressUpdated, then navigates to the entry screen.
 */
package com.zensarix.healthpass.ui.entry

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.healthpass.R
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.zensarix.nxttips.classictip.setlocation.TipSetLocationLocationDelegate
import com.zensarix.nxttips.classictip.setlocation.TipSetLocationViewModel
import com.dorralio.navigation.consumeBackPressedWithCallbackRemoval
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.location.LsLocationVMWithStateCallback
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.utils.LocationUtils

class HealthPassSetLocationFragment : BaseMvRxFragment(R.layout.health_pass_set_location_fragment), UsingLocation {

    //region lifecycle

    override fun invalidate() {
        // Runs each time the fragment view model's state changes, copying doneEnabled onto the
        // toolbar's proceed button.
        withState(vm) { state ->
            view!!
                    .findViewById<Ls8Toolbar>(R.id.toolbar)
                    .setProceedEnabled(state.doneEnabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit delegate must be set here, before onStart or a permission callback reads
        // it.
        locationDelegate = TipSetLocationLocationDelegate(locationVm, activity!!)
                .apply { root = view }

        // Back presses become a close event on the shared view model instead of navigating here.
        consumeBackPressedWithCallbackRemoval {
            commonVm.handleEvent(ClassicTipCommonViewModel.Event.TipSetLocationCloseClicked)
        }

        view.findViewById<Ls8Toolbar>(R.id.toolbar).apply {
            useCloseNavigation()
            setProceedText(R.string.done)

            // Closing navigates without posting anything, so the entry screen gets no new
            // location.
            onNavigationIconClicked = {
                findNavController().navigate(R.id.action_set_location_to_health_pass_entry)
            }

            // Publish the chosen location before returning to the entry screen
            onProceedClicked = {
                val locationAndAddress = locationDelegate.getLocationAndAddress()
                LocationUtils.onLocationAddressUpdated.postValue(locationAndAddress)
                findNavController().navigate(R.id.action_set_location_to_health_pass_entry)
            }
        }

    }

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        super.onLocationPermission(granted, requestCode)
        locationDelegate.onLocationPermission(granted, requestCode)
    }

    override fun onStart() {
        super.onStart()

        // onStop clears root, so each start attaches the current view again.
        locationDelegate.root = view
        locationDelegate.enterScreen()

        // Seeds the delegate only when the shared state holds a saved location; null skips it.
        withState(commonVm) { it.locationAndAddress }?.also {
            locationDelegate.setData(it)
        }
    }

    override fun onStop() {
        locationDelegate.leaveScreen()
        locationDelegate.root = null
        super.onStop()
    }

    //endregion

    //region location

    private val locationVm: LsLocationVM by lazy {
        LsLocationModel().apply {
            mapShouldAnimate = false
        }.let { model ->
            LsLocationVMWithStateCallback(model) { state ->
                vm.handleEvent(TipSetLocationViewModel.Event.LocationModelChanged(state))
            }
        }
    }

    private lateinit var locationDelegate: TipSetLocationLocationDelegate

    //endregion

    //region helper properties

    private val vm: TipSetLocationViewModel by fragmentViewModel()
    /**
     * Activity-scoped, so this instance is shared with other fragments in the same activity.
     */
    private val commonVm: ClassicTipCommonViewModel by activityViewModel()

    //endregion
}
