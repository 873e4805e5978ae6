/*
 * Turns Google map camera events into model signals that drive address refreshes. While the camera
 * moves, it keeps requesting the camera location. When the camera stops after having moved, a
 * main-thread coroutine marks the address stale, waits PIN_DELAY_INTERVAL, requests the camera
 * location and pushes the last pin location as an address update request. A new move cancels that
 * pending coroutine, and cameraHasMovedSinceLastAddress decides whether a stop starts one at all.
 */
package com.dorralio.nxtenterprise.location

import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import kotlinx.coroutines.delay

/** A Presenter that runs off of a [LsGoogleMapModel]
 */
open class LsGoogleMapVM(
    model: LsGoogleMapModel
): LsAbstractMapVM<LsGoogleMapModel>(model) {
    override fun handleActions(action: LsAbstractMapView.Actions) {
        when (action) {
            is LsGoogleMapView.Actions.CameraStartedToMove -> handleCameraStartedToMove()
            is LsGoogleMapView.Actions.CameraMoving -> handleCameraMoving()
            is LsGoogleMapView.Actions.CameraStoppedMoving -> handleCameraStoppedMoving()
            is LsGoogleMapView.Actions.FullscreenMapStarting -> handleFullscreenMapScreenStarting()
            else -> super.handleActions(action)
        }
    }

    private fun handleFullscreenMapScreenStarting() {
        model.cameraHasMovedSinceLastAddress = false
    }

    private fun handleCameraStartedToMove() {
        // Cancelling here means a pause shorter than the delay never produces an address request.
        awaitPinIdleJob?.cancel()
        model.cameraHasMovedSinceLastAddress = true
    }

    private fun handleCameraMoving() {
        model.userDotLocation.data?.also {
            model.userDotLocation.push(it)
        }
        model.requestMapCameraLocation.send()
    }

    private fun handleCameraStoppedMoving() {
        if (model.cameraHasMovedSinceLastAddress) {
            awaitPinIdleJob = launchCoroutineOnMain {
                model.addressIsStale.send()
                delay(PIN_DELAY_INTERVAL)
                model.requestMapCameraLocation.send()
                model.lastPinLocation.data?.apply {
                    model.requestAddressUpdate.push(this)
                }
                // The flag is cleared only after the delay completes, so a cancelled job leaves it
                // set for the next stop.
                model.cameraHasMovedSinceLastAddress = false
            }
        }
    }
}
