package com.dorralio.nxtenterprise.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.annotation.CallSuper
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.permissions.PermissionsRequestManager
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

open class LsLocationVM(
    model: LsLocationModel
) : VM<LsLocationVM.Actions, LsLocationModel>(model) {

    /**
     * Overrides must call super, or actions never reach the model.
     */
    @CallSuper
    override fun handleActions(action: Actions) {
        when(action) {
            is Actions.NewLocationReceived -> handleLocationReceived(action.location)
            is Actions.LocationToggled -> handleLocationToggled(action.toggledOn)
            is Actions.LocationPermissionUpdate -> handleLocationPermissionUpdate(action.granted)
            is Actions.LocationFirstUpdated -> handleLocationFirstUpdated()
            is Actions.AddressUpdatedFromMap -> handleAddressReceived(action.address)
            is Actions.Starting -> handleStarting(action.locationGloballyEnabled)
            is Actions.AnimationStarted -> handleAnimationStarted()
            is Actions.MapFinishedExpanding -> handleMapFinishedExpanding()
            is Actions.MapStateToggledOff -> handleMapStateToggledOff(action.mapPinVisibility)
            is Actions.MapFinishedCompressing -> handleMapFinishedCompressing()
            is Actions.InitialLocationSet -> handleInitialLocationSet()
        }
    }

    private fun handleInitialLocationSet() {
        model.mapHasCenteredOnUser = true
    }

    private fun handleAnimationStarted() {
        // update mapExpanded to false when the animation starts
        model.mapExpanded.push(false)
    }

    private fun handleMapFinishedExpanding() {
        // update mapExpanded to true when expansion completes
        model.mapExpanded.push(true)
        // Animation is switched off once expanded and only switched back on after compressing
        // finishes.
        model.mapShouldAnimate = false
    }

    private fun handleMapFinishedCompressing() {
        // update mapExpanded to false when the map finishes compressing
        model.mapExpanded.push(false)
        model.mapShouldAnimate = true
    }

    private fun handleStarting(locationGloballyEnabled: Boolean) {
        model.locationGloballyEnabled.push(locationGloballyEnabled)
    }

    /**
     * Open so subclasses can supply another map VM. It is built on model.mapModel so it shares the
     * map model that LsMapComplex checks.
     */
    open val mapVm: LsAbstractMapVM<*> = LsGoogleMapVM(model.mapModel)

    private fun handleLocationFirstUpdated() {
        model.mapHasCenteredOnUser = true
    }

    private fun handleLocationToggled(toggledOn: Boolean) {
        model.togglePositionIfLocationPermitted = toggledOn
        // The toggle is stored before the coroutine is launched, so computeMapState always reads
        // the new value.
        launchCoroutineOnMain { computeMapState() }
    }

    /**
     * Branch order sets precedence: global location off beats a missing app permission, which
     * beats the user toggle. The forbidden branches reset the toggle to true, so the map comes
     * back enabled rather than toggled off once location is allowed again.
     */
    suspend fun computeMapState() {
        //figure out the state of the whole map + location update stuff
        //computations have to happen in this order: first global, then permission, then toggle
        val mapState: LsLocationModel.MapState = when {
            // Comparing with false means an unset (null) value is not treated as disabled and
            // falls through to the later checks.
            model.locationGloballyEnabled.data == false -> {
                //toggle position back on when global location is disabled
                model.togglePositionIfLocationPermitted = true
                handleLocationForbidden()
                LsLocationModel.MapState.MapStateLocationGloballyDisabled
            }
            model.hasLocationPermission.data == false -> {
                //toggle position back on when permission is disabled
                model.togglePositionIfLocationPermitted = true
                handleLocationForbidden()
                //figure out if we show map stuff or the never-ask-me-again type stuff
                if (PermissionsRequestManager.checkIfNeverAskAgain(ACCESS_FINE_LOCATION)) {
                    LsLocationModel.MapState.MapStateLocationDisabledForAppDontAskAgain
                } else {
                    LsLocationModel.MapState.MapStateLocationDisabledForApp
                }
            }
            !model.togglePositionIfLocationPermitted -> LsLocationModel.MapState.MapStateToggledOff
            else -> LsLocationModel.MapState.MapStateEnabled
        }

        // if we are not in the enabled state, map should not recenter on user
        if (mapState !in listOf(
                LsLocationModel.MapState.MapStateEnabled,
                LsLocationModel.MapState.MapStateToggledOff
            )
        ) {
            // ToggledOff keeps both flags. Only the disabled states clear centering and the
            // pending pin.
            model.mapHasCenteredOnUser = false
            model.pinWillBeShown = false
        }
        // Pushed only after the flags above are updated, so code reacting to mapState reads the
        // new flag values.
        model.mapState.push(mapState)
    }

    private fun handleMapStateToggledOff(mapPinVisibility: Boolean) {
        // Sticky OR: once true, this stays true until computeMapState clears it in a disabled
        // state.
        model.pinWillBeShown = model.pinWillBeShown || mapPinVisibility
    }

    private fun handleLocationForbidden() {
        model.mapHasCenteredOnUser = false
    }

    private fun handleLocationPermissionUpdate(granted: Boolean) {
        model.hasLocationPermission.push(granted)
        launchCoroutineOnMain { computeMapState() }
    }

    private fun handleLocationReceived(location: Location) {
        model.lastLocation.push(location)
    }

    private fun handleAddressReceived(address: String) {
        model.address.push(address)
    }

    //These are all of the actions that can be taken on the map
    sealed class Actions {
        class NewLocationReceived(val location: Location) : Actions()
        class LocationToggled(val toggledOn: Boolean) : Actions()
        class LocationPermissionUpdate(val granted: Boolean) : Actions()
        object LocationFirstUpdated : Actions()
        object MapFinishedExpanding : Actions()
        class MapStateToggledOff(val mapPinVisibility: Boolean) : Actions()
        class AddressUpdatedFromMap(val address: String) : Actions()
        class Starting(val locationGloballyEnabled: Boolean) : Actions()
        object AnimationStarted : Actions()
        object MapFinishedCompressing : Actions()
        object InitialLocationSet : Actions()
    }
}
