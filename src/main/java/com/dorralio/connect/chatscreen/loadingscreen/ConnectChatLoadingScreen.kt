/*
 * Shows the loading screen for a connect deep link. When the model is bound, it tells the view
 * model to start and shows the first error the model emits as an alert. Analytics tag this screen
 * with the deep link's conversation id.
 */
package com.dorralio.connect.chatscreen.loadingscreen

import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.nxtenterprise.displayui.RealAlertDisplayer
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.eventbus.NavigationEvent

class ConnectChatLoadingScreen(vm: ConnectChatLoadingVM) : Screen<ConnectChatLoadingScreen.Action, ConnectChatLoadingModel>(vm, "zensarix://connect/loading") {
    override fun subscribeToModel(model: ConnectChatLoadingModel) {
        // OnStart is sent as soon as the model is bound, before the error subscription is set up.
        vm.handleActions(Action.OnStart())

        model.error.subscribeOnceWith { data ->
            RealAlertDisplayer.display(activity, data)
        }
    }

    override val analyticsName: String = "Conversation Loading"

    override val analyticsExtras: suspend () -> Map<String, Any> = {
        ConnectAnalytics.conversationId(vm.connectDeeplinkResult.conversationId)
    }

    sealed class Nav: NavigationEvent() {
        class ConnectInfoSuccessfullyAdded(val connectInfo: ConnectInfo) : Nav()
    }

    sealed class Action {
        class OnStart : Action()
    }

    override val layout: Int = R.layout.connect_loading_screen
}
