/*
 * Turns a deep link's JSON payload into a Connect feature carrying the token, conversation id and
 * participant id. A missing key yields an empty string rather than an exception.
 */
package com.zensarix.deeplink

import com.dorralio.connect.chatscreen.loadingscreen.ConnectDeeplinkResult
import org.json.JSONObject

fun parseConnectDeepLink(data: JSONObject): DeeplinkFeatures.Connect {
    val connectDeeplinkResult = ConnectDeeplinkResult(
        oneTimeUse = data.optString("token") ?: "",
        conversationId = data.optString("conversationId") ?: "",
        participantId = data.optString("participantId", "")
    )

    return DeeplinkFeatures.Connect(connectDeeplinkResult)
}
