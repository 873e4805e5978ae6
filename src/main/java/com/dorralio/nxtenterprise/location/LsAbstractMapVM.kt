package com.dorralio.nxtenterprise.location

import com.dorralio.nxtenterprise.displayui.VM
import kotlinx.coroutines.Job

/**
 * Base view model that handles business logic for manipulating the state in [MapModel] when actions from the view come through [handleActions].
 * @param MapModel The model class that you provide that holds the map's state.
 */
open class LsAbstractMapVM<MapModel : LsAbstractMapModel>(model: MapModel) : VM<LsAbstractMapView.Actions, MapModel>(model) {
    var awaitPinIdleJob: Job? = null

    override fun handleActions(action: LsAbstractMapView.Actions) {
        when (action) {
            is LsAbstractMapView.Actions.UserLocationUpdated -> handleUserLocationUpdated(action.location)
            is LsAbstractMapView.Actions.CenterLocationUpdated -> handleCenterLocationUpdated(action.location)
            is LsAbstractMapView.Actions.ConfigChanged -> handleConfigChanged(action.config)
            is LsAbstractMapView.Actions.CenteringViewOnUser -> handleCenteringViewOnUser()
            is LsAbstractMapView.Actions.ClearingLocation -> handleClearingLocation()
        }
    }

    private fun handleClearingLocation() {
        // Pushing null tells subscribers there is no pin.
        model.lastPinLocation.push(null)
    }

    private fun handleCenteringViewOnUser() {
        // Re-pushes the unchanged dot location so subscribers react again. With no location yet,
        // nothing is pushed, but the flag below is still set.
        model.userDotLocation.data?.let {
            model.userDotLocation.push(it)
        }
        model.cameraHasMovedSinceLastAddress = true
    }

    private fun handleConfigChanged(config: LsMapConfig) {
        // Plain assignment with no notification, so readers see the new config only on their next
        // read of model.config.
        model.config = config
    }

    private fun handleCenterLocationUpdated(location: Location) {
        model.lastPinLocation.push(location)
    }

    private fun handleUserLocationUpdated(location: Location) {
        model.userDotLocation.push(location)
    }

    companion object {
        /**
         * Pin delay interval in milliseconds
         */
        const val PIN_DELAY_INTERVAL = 500L
    }
}
