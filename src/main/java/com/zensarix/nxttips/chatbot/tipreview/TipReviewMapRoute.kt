/*
 * Builds the full map screen from the route's arguments and adds it to the activity each time the
 * route starts.
 */
package com.zensarix.nxttips.chatbot.tipreview

import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TipReviewMapRoute(
    val userId: String
) : FeatureRoute<TipReviewMapArgs>("zensarix://chatbot/userId:String/review/map") {

    override suspend fun getScreen(): Screen<*, *> {
        try {
            // Both the holder and its content must be non-null; any failure while building is
            // reported as IllegalArgumentException.
            val args = this.argsWR!!.get()!!
            // Reuses the caller's location view model, so both screens show the same location
            // state.
            return TipReviewMapScreen(TipReviewMapVM(TipReviewMapModel(args.mapComplex.locationVM.model), args.mapComplex.locationVM), args)
        } catch (e: Exception) {
            throw IllegalArgumentException("Must pass TipReviewMapArgs to TipReviewMapRoute")
        }
    }

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        // Calls getScreen again, so each start produces a new screen instance.
        activityWrapper.addScreen(getScreen())
    }
}
