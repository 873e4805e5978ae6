/*
 * Connects a location view model to a map view, an optional on/off toggle and an overlay shown
 * when the map can't be used. On enterScreen it asks for location permission, routes the map
 * view's callbacks into view-model actions, and subscribes to three model streams. canUseLocation
 * starts location fetching and tracking, lastLocation moves and centers the map, and mapState
 * drives the overlay, toggle and texts. leaveScreen stops tracking with the same callback instance
 * that tracking started with. Subclasses supply the frame, overlay, map view and disabled text,
 * and the toggle may be assigned at any time.
 */
package com.dorralio.nxtenterprise.location

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.customviews.addViewIdempotent
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle.State.Disabled
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle.State.Off
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle.State.On
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.location.LsLocationModel.MapState
import com.dorralio.nxtenterprise.location.LsLocationModel.MapState.MapStateEnabled
import com.dorralio.nxtenterprise.location.LsLocationModel.MapState.MapStateLocationDisabledForApp
import com.dorralio.nxtenterprise.location.LsLocationModel.MapState.MapStateLocationDisabledForAppDontAskAgain
import com.dorralio.nxtenterprise.location.LsLocationModel.MapState.MapStateLocationGloballyDisabled
import com.dorralio.nxtenterprise.location.LsLocationModel.MapState.MapStateToggledOff
import com.dorralio.nxtenterprise.location.LsLocationVM.Actions.AddressUpdatedFromMap
import com.dorralio.nxtenterprise.location.LsLocationVM.Actions.LocationFirstUpdated
import com.dorralio.nxtenterprise.location.LsLocationVM.Actions.LocationToggled
import com.dorralio.nxtenterprise.location.LsLocationVM.Actions.NewLocationReceived
import com.dorralio.nxtenterprise.permissions.PermissionsRequestManager
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

/**
 * @property [vm] view model for the delegate
 * @property [activity] containing activity for the delegate
 */
abstract class LocationDelegateWithGoogleMap(
    vm: LsLocationVM,
    activity: Activity,
    private val locationStrings: LocationStrings = defaultLocationStrings,
) : LocationDelegate(vm, activity) {
    /**
     * The UI view for the pin map element, to which the map view is added.
     */
    abstract val mapFrame: ViewGroup?
    /**
     * The UI view for the map's overlay which is shown when the map cannot be loaded.
     */
    abstract val mapDisabledOverlay: View?
    /**
     * The [LsToggle] used to enable or disable location.
     */
    var toggle: LsToggle? = null
        set(value) {
            field = value
            // Each assigned toggle gets a handler that logs the new position and then sends
            // LocationToggled. The toggle is then synced to the current map state, unless no state
            // has arrived yet.
            value?.onToggled = {
                AnalyticsManager.reportEvent("Tip location was toggled ${if (it) "on" else "off"}.")
                vm.handleActions(LocationToggled(it))
            }
            //if the toggle was just added to the UI, bring it to the current state
            (vm.model.mapState.data)?.let { displayToggleStateFromMapState(it) }
        }

    /**
     * Display the state of the toggle depending on the state of the map.
     */
    private fun displayToggleStateFromMapState(mapState: MapState) {
        // The map state decides the toggle state here; the view model never sets the toggle
        // directly.
        val toggleState = mapState.getToggleState()
        toggle?.let {
            it.setState(toggleState)
            // On and Off get an accessibility action that offers the opposite change. Disabled
            // gets only a description, because the user can't flip it.
            if(toggleState is On) {
                it.setContentDescriptionAndAction(
                    activity.getString(R.string.acc_location_toggle, activity.getString(R.string.acc_enabled)),
                    activity.getString(R.string.acc_disable)
                )
            } else if(toggleState is Off) {
                it.setContentDescriptionAndAction(
                    activity.getString(R.string.acc_location_toggle, activity.getString(R.string.acc_disabled)),
                    activity.getString(R.string.acc_enable)
                )
            } else if (toggleState is Disabled) {
                it.contentDescription = activity.getString(R.string.acc_location_toggle_disabled)
            }
        }
    }

    override fun enterScreen() {
        super.enterScreen()

        // The check is "!= false", so a null (not yet known) value still requests permission. Only
        // an explicit globally-disabled report skips the request.
        if(vm.model.locationGloballyEnabled.data != false) {
            handleLocationPermission(activity)
        }

        mapView?.let {
            // Precondition: vm.mapVm must be an LsGoogleMapVM, or this cast throws.
            it.onScreenStarting(vm.mapVm as LsGoogleMapVM)
            // Index 0 puts the map below the frame's other children, such as anything drawn over
            // it.
            mapFrame?.addViewIdempotent(it, 0)
            it.onMapClicked = { onMapClicked() }
            it.setOnClickListener { onMapClicked() }
            it.onNewAddress = { address -> vm.handleActions(AddressUpdatedFromMap(address)) }
            // Map gestures are turned off, so taps reach onMapClicked through both the map
            // callback and the view's click listener.
            it.alterConfig { config -> config.copy(isGesturable = false) }
        }

        mapView?.onNewAddress = { address ->
            vm.handleActions(AddressUpdatedFromMap(address))
        }

        // canUseLocation is subscribed first, so fetching and tracking can begin before the
        // location and state subscriptions are registered.
        vm.model.canUseLocation.subscribeWith { onLocationServices(it) }
        vm.model.lastLocation.subscribeWith { it?.let { onUserLocationUpdated(it) } }
        vm.model.mapState.subscribeWith { displayMapState(it) }
    }

    open fun onMapClicked() {}

    // One instance, so startTrackingLocation replaces its earlier request and leaveScreen can stop it.
    private val trackingCallback: (Location) -> Unit = { vm.handleActions(NewLocationReceived(it)) }

    /**
     * Called when the model's last location is updated.
     * Shows the user's location on the map
     * @param [location] the location where the user currently is
     */
    open fun onUserLocationUpdated(location: Location) {
        // The camera is only allowed to follow the user while the map state is enabled.
        if (vm.model.mapState.data == MapStateEnabled) {
            mapView?.alterConfig { it.copy(moveTo = true) }
        }
        mapView?.onUserLocationUpdated(location)

        // Only the first fix, before the model reports that the map has centered, centers the map
        // and looks up an address. LocationFirstUpdated is sent first. Later fixes only pass the
        // location to the map.
        if (!vm.model.mapHasCenteredOnUser) {
            vm.handleActions(LocationFirstUpdated)
            mapView?.centerAtPosition(location)

            launchCoroutineOnMain {
                mapView?.lookUpAddress(location)
            }
        }

    }

    override fun leaveScreen() {
        mapView?.onLeavingScreen()
        // Tracking starts again from the canUseLocation subscription when the screen is entered.
        stopTrackingLocation(locationClient, trackingCallback)
    }

    abstract val mapView: LsGoogleMapView?

    protected open fun displayMapState(mapState: MapState) {
        // Once the pin is visible it stays visible here, because the result ORs the model flag
        // with the current config. For example, pinWillBeShown false and pinVisible true gives
        // true. moveTo is true only when the model already holds a location.
        if (mapState is MapStateEnabled) {
            mapDisabledOverlay?.hide()
            mapView?.alterConfig {
                val pinVisible = vm.model.pinWillBeShown || it.pinVisible
                it.copy(
                    moveTo = vm.model.lastLocation.data != null,
                    pinVisible = pinVisible,
                    defaultZoom = 16f
                )
            }
        }
        else if (mapState is MapStateLocationDisabledForApp) {
            // Permission and global cases use the forbidden UI, which is the disabled UI plus the
            // map's forbidden look. The toggled-off case below uses only the disabled UI.
            setForbiddenMapUi()
            locationDisabledText = activity.getString(locationStrings.disabledForApp)
        }
        else if (mapState is MapStateLocationGloballyDisabled) {
            setForbiddenMapUi()
            locationDisabledText = activity.getString(locationStrings.disabledGlobally)
        }
        else if(mapState is MapStateLocationDisabledForAppDontAskAgain) {
            setForbiddenMapUi()
            locationDisabledText = activity.getString(locationStrings.disabledForAppDontAskAgain)
        }
        else if (mapState is MapStateToggledOff) {
            // The current pin visibility is sent to the view model with MapStateToggledOff. The
            // enabled branch later reads vm.model.pinWillBeShown.
            val pinWillBeShown = mapView?.config?.pinVisible ?: false
            vm.handleActions(LsLocationVM.Actions.MapStateToggledOff(pinWillBeShown))

            setDisabledMapUi()
            locationDisabledText = activity.getString(locationStrings.toggledOff)
        }

        displayToggleStateFromMapState(mapState)

        // The overlay's accessibility action depends on the state. ToggledOff and DisabledForApp
        // are labelled as enabling location services. Every other state, including globally
        // disabled, is labelled as opening permission settings.
        mapDisabledOverlay?.setContentDescriptionAndAction(locationDisabledText, if (
            mapState == MapStateToggledOff || mapState == MapStateLocationDisabledForApp
        ) {
            activity.getString(R.string.acc_enable_location_services)
        } else {
            activity.getString(R.string.acc_open_permissions_settings)
        })

        mapDisabledOverlay?.setOnClickListener {
            // The listener reads the model's state at click time, not the mapState it was set up
            // with, so a click acts on the latest state.
            if(vm.model.mapState.data != null) {
                onMapDisabledOverlayClicked(vm.model.mapState.data!!)
            }
        }
    }

    protected open fun onMapDisabledOverlayClicked(mapState: MapState) {
        when {
            mapState is MapStateEnabled -> {}
            // Permission denied once can still be requested in-app. The don't-ask-again state
            // needs the app settings screen, and the global case needs the system location
            // settings.
            mapState is MapStateLocationDisabledForApp -> handleLocationPermission(
                activity
            )
            mapState is MapStateLocationDisabledForAppDontAskAgain -> PermissionsRequestManager.openAppSettings(activity)
            mapState is MapStateLocationGloballyDisabled -> UsingLocation.openGlobalLocationSettings(
                activity
            )
            mapState is MapStateToggledOff -> {
                // This runs the toggle's own handler with true, which logs and sends
                // LocationToggled(true). Nothing happens if no toggle has been assigned.
                toggle?.onToggled?.invoke(true)
            }
        }
    }

    private fun onLocationServices(enabled: Boolean) {

        if (enabled) {
            // Inside the callback, centering happens only if no earlier fix has centered the map.
            // moveTo is enabled on every call.
            getLastNonNullLocation(locationClient) { lastLocation ->
                if (!vm.model.mapHasCenteredOnUser) {
                    mapView?.centerAtPosition(lastLocation)
                    vm.handleActions(NewLocationReceived(lastLocation))
                }
                mapView?.alterConfig { it.copy(moveTo = true) }
            }
            // Tracking uses the single shared callback, so leaveScreen can stop this same request.
            startTrackingLocation(locationClient, trackingCallback)
        }

        // Zoom is reset to 16 whether or not location can be used.
        mapView?.alterConfig { it.copy(defaultZoom = 16f) }
        mapView?.zoomTo(16f)
    }

    protected fun setForbiddenMapUi() {
        setDisabledMapUi()
        mapView?.setForbiddenUi()
    }

    protected fun setDisabledMapUi() {
        mapDisabledOverlay?.show()
        mapView?.setDisabledUi()
    }

    /** Gets the last address and lat/lon pair for this location */
    open fun getLocationAndAddress(): LocationAndAddress? {
        val location = lastLocation
        // A missing address becomes an empty string, so a known location still returns a result.
        // The result is null only when there is no location.
        return if (location != null) LocationAndAddress(location, lastAddress ?: "") else null
    }

    protected fun mapIsEnabled() = vm.model.mapState.data == MapStateEnabled

    val lastLocation: Location? get() = vm.model.locationOrNull
    val lastAddress: String? get() = vm.model.address.data

    abstract var locationDisabledText: String

    /**
     * @property [defaultLocationStrings] strings for default location experience
     */
    companion object {
        /**
         * toggledOff and disabledForAppDontAskAgain use the same string resource.
         */
        val defaultLocationStrings = LocationStrings(
            disabledGlobally = R.string.location_services_disabled_toggle_on,
            disabledForApp = R.string.location_services_disabled_reenable,
            disabledForAppDontAskAgain = R.string.location_services_disabled_go_to_settings,
            toggledOff = R.string.location_services_disabled_go_to_settings,
        )
    }
}
