/*
 * Builds the connect activity screen: new connect dependencies and a model seeded from the route
 * arguments go into a view model, wrapped in the screen that onStartCalled adds.
 */
package com.dorralio.connect.activity

import com.dorralio.connect.ConnectModule
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class ConnectActivityRoute: FeatureRoute<ConnectActivityArgs>("zensarix://connect/activity") {
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*,*> {
        val newConnectDependencies = ConnectModule.getNewConnectDependencies()
        // When argsWR or its referent is null, the model starts with a null conversation id.
        val model = ConnectActivityModel(argsWR?.get()?.lastLeftConversationId)
        return ConnectActivityScreen(
            ConnectActivityVM(
                model,
                newConnectDependencies
            )
        )
    }
}
