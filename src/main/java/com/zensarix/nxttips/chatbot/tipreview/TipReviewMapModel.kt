/*
 * Wraps the location model so that unsubscribing the screen also unsubscribes location updates.
 */
package com.zensarix.nxttips.chatbot.tipreview

import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.location.LsLocationModel

class TipReviewMapModel(val locationModel: LsLocationModel): Model {
    override fun unsubscribeAll() = locationModel.unsubscribeAll()
}
