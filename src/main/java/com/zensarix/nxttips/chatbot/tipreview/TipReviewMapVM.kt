/*
 * View model pairing the tip review map model with a location view model.
 */
package com.zensarix.nxttips.chatbot.tipreview

import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.location.LsLocationVM

class TipReviewMapVM(
    override val model: TipReviewMapModel,
    val locationVM: LsLocationVM
) : VM<TipReviewMapScreen.Action, TipReviewMapModel>(model) {

    override fun handleActions(action: TipReviewMapScreen.Action) {

    }
}
