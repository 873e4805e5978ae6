package com.dorralio.nxtenterprise.location

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base map view that is meant to handle simple functionality for the different types of maps. This contains some utilities for changing the camera such as [centerViewOnUser]. This also contain certain callbacks such [onLeavingScreen], [onScreenStarting], etc that may be very helpful in achieving some functionality
 * that otherwise would come out of nowhere like if you wanted to refresh the camera on rotation.
 *
 * @param MapModel The [LsAbstractMapModel] that is being used to power to state of this view
 * @param MapVM The [LsAbstractMapVM] that is meant to manipulate the [MapModel] & allow you to do specific things.
 */
abstract class LsAbstractMapView<MapModel : LsAbstractMapModel, MapVM : LsAbstractMapVM<MapModel>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The view model responsible for handling business logic
     */
    open lateinit var vm: MapVM

    /**
     * Callback that is called with the location when the map is clicked.
     */
    abstract var onMapClicked: (Location) -> Unit

    /**
     * callback called whenever the map changes the address (ie user moves the map and it gets on a new address)
     */
    abstract var onNewAddress: (String) -> Unit

    abstract fun onUserLocationUpdated(location: Location)

    /**
     * The current [LsMapConfig] that contains all the config data/state for the map. The default config can be found in [LsMapConfig.default] . Use [alterConfig] or [applyConfig] to change
     * things in the config
     */
    val config: LsMapConfig
        get() = vm.model.config

    /**
     * Alters the config in the view model and sends [com.dorralio.nxtenterprise.location.LsAbstractMapView.Actions.ConfigChanged] to the vm, so the UI reflects your changes. I.e. if you want to change
     * something in the config you can use this method to do so.
     *
     * Usage: `alterConfig { it.copy(dropPin = true) }`
     */
    fun alterConfig(alteration: (LsMapConfig) -> LsMapConfig) {
        // Starts from the model's current config, so successive calls build on each other.
        applyConfig(alteration(config))
    }

    /**
     * Applies a config directly to the view model. This [config] will be propagated to the UI and reflected
     * Usage: `applyConfig(someConfig)`
     */
    open fun applyConfig(config: LsMapConfig) {
        // Requires vm to be assigned first, because the lateinit property throws otherwise.
        vm.handleActions(LsAbstractMapView.Actions.ConfigChanged(config))
    }

    /**
     * Centers the view on [location] in the UI
     */

    abstract fun centerAtPosition(location: Location)

    /**
     * Looks up the address for [location].
     */
    abstract suspend fun lookUpAddress(location: Location): String?


    /**
     * Called when the screen that houses the map leaves the screen.
     */
    open fun onLeavingScreen() {

    }

    /**
     * Called when the screen on which the map is displaying finishes starting/resuming.
     */
    open fun onScreenStarting(vm: MapVM) {}


    fun clearLocation() {
        // dropPin is turned off before the null pin is pushed, so subscribers receiving that null
        // already see the updated config.
        alterConfig { it.copy(pinVisible = false) }
        vm.handleActions(Actions.ClearingLocation)
    }

    /**
     * Shows the featured location of [locationWithRect] and the rect around it
     */

    abstract fun showLocationWithRect(locationWithRect: LocationWithRect)


    /**
     * Centers the view on the user's current position
     */

    open fun centerViewOnUser() {
        // If no user location has arrived yet, this does nothing, and
        // cameraHasMovedSinceLastAddress stays unchanged.
        vm.model.userDotLocation.data?.let {
            centerAtPosition(it)
            // The camera moves first, then the VM re-pushes the dot location and sets
            // cameraHasMovedSinceLastAddress.
            vm.handleActions(Actions.CenteringViewOnUser)
        }
    }

    /**
     * Called whenever the screen with the map is being destroyed.
     */
    open fun onDestroy() {
    }

    open fun onLowMemory() {
    }

    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onActivityStarting() {
    }

    open fun onActivityStopping() {
    }

    /**
     * This class defines all the actions the view can perform that the View Model might have to handle. This can be an external or internal event that we use to call on something the VM will handle.
     */
    open class Actions {
        class UserLocationUpdated(val location: Location) : Actions()
        object CenteringViewOnUser : Actions()
        object ClearingLocation : Actions()
        class CenterLocationUpdated(val location: Location) : Actions()
        class ConfigChanged(val config: LsMapConfig) : Actions()
    }
}
