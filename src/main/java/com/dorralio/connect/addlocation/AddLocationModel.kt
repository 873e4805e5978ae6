/*
 * Pairs the location model with the conversation data being built. Unsubscribing releases only the
 * location model's subscriptions.
 */
package com.dorralio.connect.addlocation

import com.dorralio.connect.OngoingCreateConversationData
import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.location.LsLocationModel

class AddLocationModel(
    val locationModel: LsLocationModel,
    val conversationData: OngoingCreateConversationData,
) : Model {
    override fun unsubscribeAll() {
        locationModel.unsubscribeAll()
    }
}
