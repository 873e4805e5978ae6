/*
 * Answers whether a feature flag is on for the stored user, using one LaunchDarkly client kept in
 * ldClient.
 */
package com.zensarix.utils

import android.app.Application
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import timber.log.Timber

object FeatureFlagsManager {
    var ldClient: LDClient? = null

    suspend fun isFeatureFlagEnabled(
        storage: LsStorage,
        application: Application,
        featureFlags: FeatureFlags
    ): Boolean {
        // If no key is stored, the literal string userKey is used as the user key.
        val storedUserKey = storage.retrieveString("userKey") ?: "userKey"
        Timber.d("stored user key: $storedUserKey")
        val ldConfig = LDConfig.Builder()
            .mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
            .build()

        val ldUser = LDUser.Builder(storedUserKey)
            .build()

        // Only the first call creates the client from this user and config; later calls reuse it
        // and ignore both.
        val ldClient = ldClient ?: LDClient.init(application, ldConfig, ldUser, 0)
        this.ldClient = ldClient
        // The second argument makes the answer true when the flag has no value.
        return ldClient.boolVariation(featureFlags.value, true)
    }
}
