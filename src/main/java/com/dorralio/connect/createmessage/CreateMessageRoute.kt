/*
 * Maps the create-message link to a screen that is built from the passed args and added to the
 * activity wrapper when the route starts.
 */
package com.dorralio.connect.createmessage

import com.dorralio.connect.ConnectModule
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class CreateMessageRoute: FeatureRoute<CreateMessageArgs>("zensarix://connect/create/message") {

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }

    override suspend fun getScreen(): Screen<*, *> {
        val conversationData = argsWR?.get()?.conversationData
        // Conversation data is required and missing args throw, while missing dependencies fall
        // back to a fresh set from ConnectModule.
        if (conversationData != null) {
            val model = CreateMessageModel(conversationData)
            val deps = this.argsWR?.get()?.deps ?: ConnectModule.getNewConnectDependencies()
            val vm =  CreateMessageVM(model, deps)
            return CreateMessageScreen(vm)
        } else throw IllegalArgumentException("Must pass CreateMessageArgs when starting " +
                "CreateMessageScreen")
    }
}
