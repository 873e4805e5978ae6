/*
 * Opens a Connect chat when only an enterprise ID is known, finding the account by enterprise
 * instead of by account ID. getScreenOrNull does the lookup and reuses ConnectChatRoute's factory
 * for the screen. getScreen turns a missing account into an exception.
 */
package com.dorralio.connect.chatscreen

import com.zensarix.utils.showGenericAlertDialog
import com.dorralio.annotations.NoArgs
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class ConnectChatRouteWithEnterprise(val enterpriseId: String, val conversationId: String) :
    FeatureRoute<NoArgs>(
        url = "zensarix://connect/enterprise/enterpriseId:String/conversationId:String/chat"
    ) {
    override suspend fun getScreen(): Screen<*, *> =
        requireNotNull(getScreenOrNull()) { "No Connect account found for enterprise ID $enterpriseId" }

    private suspend fun getScreenOrNull(): Screen<*, *>? =
        with(ConnectModule) {
            val account = connectRepository.getAccountByEnterpriseId(enterpriseId)

            if (account == null) {
                null
            } else {
                val connectInfo = ConnectInfo(conversationId, account)

                ConnectChatRoute.getConnectChatScreenFromConnectInfo(connectInfo)
            }
        }

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        // When no account matches, an alert is shown instead of a screen, and pressing OK calls
        // onBackPressed so the user leaves this route.
        getScreenOrNull()?.let { activityWrapper.addScreen(it) } ?: showGenericAlertDialog(
            activity = activityWrapper.activity,
            title = "Connect Account Not Found",
            message = "No Connect account found for enterprise ID $enterpriseId",
            onOkClicked = { activityWrapper.activity.onBackPressed() }
        )
    }
}
