/*
 * Holds the loading screen's error stream, which the screen shows once as an alert; there is
 * nothing to unsubscribe.
 */
package com.dorralio.connect.chatscreen.loadingscreen

import com.zensarix.reactive.FutureSubject
import com.dorralio.nxtenterprise.displayui.AlertData
import com.dorralio.nxtenterprise.displayui.Model

class ConnectChatLoadingModel : Model {
    override fun unsubscribeAll() {

    }

    val error = FutureSubject<AlertData>()
}
