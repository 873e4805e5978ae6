/*
 * Runs the shared full-screen media screen for a Connect conversation and tags its analytics with
 * a fixed screen name and Connect account and conversation IDs.
 */
package com.dorralio.connect.media

import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.nxtenterprise.media.fullscreenmediascreen.FullScreenMediaScreen
import com.dorralio.nxtenterprise.media.fullscreenmediascreen.FullScreenMediaVM

class ConnectMediaScreen(vm: FullScreenMediaVM, val connectInfo: ConnectInfo, url: String): FullScreenMediaScreen(vm, url) {
    override val analyticsName: String = "Conversation Media"
    /**
     * The lambda reads the connectInfo passed at construction each time it is invoked, so extras
     * follow that info rather than the URL.
     */
    override val analyticsExtras: suspend () -> Map<String, Any?> = {
        ConnectAnalytics.enterpriseAccountAndConversationIds(
            connectInfo
        )
    }
}
