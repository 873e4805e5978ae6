/*
 * Routes a deep link's JSON payload by its $deeplink_path value. connect_conversation goes to
 * parseConnectDeepLink, and any other value, or a null payload, gives Error.
 */
package com.zensarix.deeplink

import org.json.JSONObject
import timber.log.Timber

class DeepLinkRouter(val data: JSONObject?) {

    fun getFeature(): DeeplinkFeatures {
        Timber.d("$data")

        val featureName = data?.optString("\$deeplink_path") ?: ""

        return when (featureName) {
            "connect_conversation" -> {
                parseConnectDeepLink(data!!)
            }
            else -> DeeplinkFeatures.Error
        }
    }

    private fun getDeeplinkUrl() = data?.optString("~referring_link") ?: ""
    /**
     * With no payload the link is empty, so this returns false.
     */
    fun isEnterpriseUrl(): Boolean = getDeeplinkUrl().endsWith("enterprise-domain")
}
