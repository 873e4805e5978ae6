/*
 * Registers the add-location screen under its URL. When started, it builds that screen and adds it
 * to the activity wrapper.
 */
package com.dorralio.connect.addlocation

import com.dorralio.connect.ConnectModule
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class AddLocationRoute : FeatureRoute<AddLocationArgs>(url = "zensarix://connect/create/location") {
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    /**
     * Conversation data is mandatory, and missing args throw IllegalArgumentException. Missing
     * deps fall back to a fresh dependency set from ConnectModule. Map animation is turned off on
     * the new location model.
     */
    override suspend fun getScreen(): Screen<*, *> =
        AddLocationVM(
            AddLocationModel(
                LsLocationModel().apply { mapShouldAnimate = false },
                argsWR?.get()?.data
                    ?: throw IllegalArgumentException("Must pass AddLocationArgs when starting AddLocationScreen"),
            ),
            argsWR?.get()?.deps ?: ConnectModule.getNewConnectDependencies()
        ).let(::AddLocationScreen)
}
