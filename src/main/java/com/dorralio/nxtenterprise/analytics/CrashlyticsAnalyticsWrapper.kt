/*
 * Adapts Crashlytics to AnalyticsWrapper by passing on only the user id; events and screens are
 * accepted and discarded.
 */
package com.dorralio.nxtenterprise.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsAnalyticsWrapper(val firebaseCrashlytics: FirebaseCrashlytics) : AnalyticsWrapper {
    override fun identify(userId: String) {
        firebaseCrashlytics.setUserId(userId)
    }

    override fun reportEvent(action: String, label: String, category: String, extras: Map<String, Any?>) {
        // no-op
    }

    override fun reportScreen(screenName: String?, extras: Map<String, Any?>) {
        // no-op
    }
}
