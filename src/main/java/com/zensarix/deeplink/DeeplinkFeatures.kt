/*
 * Result of deep link routing, either a parsed Connect payload or Error.
 */
package com.zensarix.deeplink

import com.dorralio.connect.chatscreen.loadingscreen.ConnectDeeplinkResult

sealed class DeeplinkFeatures {
    data class Connect(val connectDeeplinkResult: ConnectDeeplinkResult): DeeplinkFeatures()
    object Error: DeeplinkFeatures()
}
