/*
 * Adapts Firebase Analytics to AnalyticsWrapper: extras become a string-only Bundle, events are
 * logged under their action name, and screens are logged as screen_view events.
 */
package com.dorralio.nxtenterprise.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsWrapper(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsWrapper {
    override fun reportEvent(action: String, label: String, category: String, extras: Map<String, Any?>) {
        val bundle = toBundle(extras)
        // These are written after the extras, so an extras key named category or label is
        // overwritten.
        bundle.putString("category", category)
        bundle.putString("label", label)
        firebaseAnalytics.logEvent(action, bundle)
    }

    override fun reportScreen(screenName: String?, extras: Map<String, Any?>) {
        firebaseAnalytics.logEvent("screen_view", toBundle(extras))
    }

    override fun identify(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    private fun toBundle(map: Map<String, Any?>): Bundle = Bundle().apply {
        // For example, message_length becomes messagelength; keys that reduce to the same letters
        // collide, and the later one wins.
        map.forEach { (key, value) ->
            // Keep only the letters of the key
            val safeKey = key.filter(Char::isLetter)
            // Values are stored as strings
            val safeValue = value?.toString() ?: "[]"
            putString(safeKey, safeValue)
        }
    }
}
