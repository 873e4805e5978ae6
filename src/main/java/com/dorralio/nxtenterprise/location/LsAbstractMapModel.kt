package com.dorralio.nxtenterprise.location

import com.zensarix.reactive.NullableSubject
import com.zensarix.reactive.Subject
import com.dorralio.nxtenterprise.displayui.Model

/**
 * The base model responsible for holding data that can survive rotations or anything of that nature and changing it. The base models contain and allow you to access/change the most
 * essential data tied to the state of the map [config], and the state of the pin [lastPinLocation], and state of the user dot [userDotLocation].
 *
 * To create your own model extend this and add whatever state you need to keep track of.
 */
open class LsAbstractMapModel : Model {
    /**
     * The current [LsMapConfig] that contains all the config data/state for the map. The default config can be found in [LsMapConfig.default]
     */

    var config: LsMapConfig = LsMapConfig.default


    /**
     * Last location of the pin on the map
     */
    var lastPinLocation = NullableSubject<Location>()

    /**
     * The state of where the dot showing the user's current/predicted space belongs
     */
    val userDotLocation = Subject<Location>()

    /**
     * Flag set when the view has been centered on the user's location.
     */
    var cameraHasMovedSinceLastAddress = false

    /**
     * Only the two subjects hold subscriptions. config and cameraHasMovedSinceLastAddress keep
     * their values.
     */
    override fun unsubscribeAll() {
        lastPinLocation.unsubscribeAll()
        userDotLocation.unsubscribeAll()
    }
}
