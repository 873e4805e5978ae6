/*
 * Connects Firebase Analytics the same way: init tags the session, then subscribes a
 * FirebaseAnalyticsWrapper to AnalyticsManager, and initForCurrentSession sets the user id and an
 * orgId user property only when a non-empty id is stored.
 */
package com.zensarix.app.initializer

import android.app.Application

import com.google.firebase.analytics.FirebaseAnalytics
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.analytics.FirebaseAnalyticsWrapper

import javax.inject.Inject

import timber.log.Timber

@Suppress("RedundantSamConstructor")
class FirebaseAnalyticsInitializer @Inject constructor(
    val prefUserInfo: PrefUserInfo
) : Initializer {
    override fun init(application: Application) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        // Runs the same session tagging that AppInitializer.initForCurrentSession can repeat
        // later.
        initForCurrentSession(application)
        AnalyticsManager.subscribe(FirebaseAnalyticsWrapper(firebaseAnalytics))
    }

    override fun initForCurrentSession(application: Application) {
        val userId = prefUserInfo.id.takeIf { it.isNotEmpty() }
        if (userId != null) {
            FirebaseAnalytics.getInstance(application).apply {
                Timber.d("Setting user id %s", userId)
                setUserId(userId)
                // setUserProperty takes a string, so the organization id is converted with
                // toString.
                setUserProperty("orgId", ZensaRixSDK.getInstance().organizationId.toString())
            }
        } else {
            Timber.d("User id is not set yet")
        }
    }

}
