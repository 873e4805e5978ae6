/*
 * Returns the Google API key string resource through the SDK singleton's context, or an empty
 * string when either is null.
 */
package com.dorralio.livesafesdk.auth

import com.dorralio.livesafesdk.R
import com.dorralio.livesafesdk.base.ZensaRixSDK

class GoogleKey {
    companion object {
        @JvmStatic
        fun getApiKey(): String {
            val sdk = ZensaRixSDK.getInstance() ?: return ""
            return sdk.context?.getString(R.string.GOOGLE_API_KEY) ?: ""
        }
    }
}
