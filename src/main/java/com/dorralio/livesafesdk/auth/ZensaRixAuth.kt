package com.dorralio.livesafesdk.auth

import android.content.Context
import com.zensarix.model.webservice.ApiConstantsv2
import com.dorralio.livesafesdk.utils.Configs

/**
 * The vendor credentials the SDK sends with every request (see AuthorizationInterceptor), and the
 * services host it talks to.
 */
class ZensaRixAuth(val key: String, val token: String) {

    /**
     * True for the SDK's production build.
     */
    val isProduction: Boolean
        get() = Configs.instance.buildType == "production"

    /**
     * Base URL of the services, ending in "/"; the same host the app's own API uses.
     */
    fun getUrl(context: Context): String = ApiConstantsv2.LIVE_SAFE_HOST_URL
}
