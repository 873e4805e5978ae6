package com.dorralio.nxtenterprise.location

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.Signal

/**
 * Google Maps-specific MapModel.
 */
class LsGoogleMapModel: LsAbstractMapModel() {

    /**
     * Sent while the camera moves and once it has settled.
     */
    @Transient
    val requestMapCameraLocation = Signal()

    /**
     * Sent when the camera has stopped moving and the current address is out of date.
     */
    val addressIsStale = Signal()

    /**
     * Emits the last pin location once the camera has settled, to request a new address.
     */
    val requestAddressUpdate = FutureSubject<Location>()

    /**
     * Clears the base signals first, then each signal this model adds, so no subscriber outlives
     * unsubscribeAll.
     */
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        requestMapCameraLocation.unsubscribeAll()
        requestAddressUpdate.unsubscribeAll()
        addressIsStale.unsubscribeAll()
    }
}
