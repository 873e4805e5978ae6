package com.dorralio.nxtenterprise.location

/**
 * Configuration of how the map functions/looks.
 * User dot visible -> does the user dot show up on the map?
 * pinVisible -> does the central pin show up on the map
 * defaultZoom -> what zoom does the map open at?
 * isGesturable -> is the user allowed to interact with the map?
 * moveTo -> does the camera follow the user's location updates?
 * centerButtonEnabled -> is the center-on-user button offered?
 * accuracyIsHidden -> is the accuracy of the shown location hidden (e.g. for a searched place)?
 */
data class LsMapConfig(
    val userDotVisible: Boolean,
    val pinVisible: Boolean,
    val defaultZoom: Float,
    val isGesturable: Boolean,
    val moveTo: Boolean = false,
    val centerButtonEnabled: Boolean = false,
    val accuracyIsHidden: Boolean = false
) {
    companion object {
        /**
         * Everything off, with zoom 0.
         */
        val default = LsMapConfig(
            false, false, 0f, false
        )

        /**
         * Shows the user dot at zoom 16, with no central pin and no gestures.
         */
        val enabledGoogleMap = LsMapConfig(
            true, false, 16f, false
        )
    }
}
