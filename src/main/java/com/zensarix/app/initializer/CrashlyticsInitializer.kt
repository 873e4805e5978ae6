/*
 * Connects Firebase Crashlytics at startup: it sends reports left unsent, tags the session with
 * the stored user id and organization id, then subscribes a Crashlytics wrapper to
 * AnalyticsManager. initForCurrentSession can be called again later to tag the session once a user
 * id is stored.
 */
package com.zensarix.app.initializer

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.analytics.CrashlyticsAnalyticsWrapper

import javax.inject.Inject

import timber.log.Timber

@Suppress("RedundantSamConstructor")
class CrashlyticsInitializer @Inject constructor(
    val prefUserInfo: PrefUserInfo
) : Initializer {
    override fun init(application: Application) {
        FirebaseCrashlytics.getInstance().apply {
            sendUnsentReports()
        }
        initForCurrentSession(application)
        AnalyticsManager.subscribe(CrashlyticsAnalyticsWrapper(FirebaseCrashlytics.getInstance()))
    }

    override fun initForCurrentSession(application: Application) {
        // An empty id becomes null, so no tagging happens until a non-empty id is stored.
        val userId = prefUserInfo.id.takeIf { it.isNotEmpty() }
        if (userId != null) {
            FirebaseCrashlytics.getInstance().apply {
                Timber.d("Setting user id %s", userId)
                setUserId(userId)
                setCustomKey("orgId", ZensaRixSDK.getInstance().organizationId)
            }
        } else {
            Timber.d("User id is not set yet")
        }
    }

}
