/*
 * Sends analytics calls to every subscribed AnalyticsWrapper, in subscription order, through one
 * shared instance that the companion functions delegate to. Events and screens are dropped before
 * dispatch when a required string is empty, while identify always forwards. Reports made before
 * any subscribe reach no one, and clear detaches every wrapper.
 */
package com.dorralio.nxtenterprise.analytics

import androidx.annotation.VisibleForTesting
import com.zensarix.reactive.TextUtils

/**
 * A singleton for reporting analytic events across various analytics libraries such as Firebase or Crashlytics
 */
class AnalyticsManager : AnalyticsWrapper {
    companion object {
        fun subscribe(analyticsWrapper: AnalyticsWrapper) {
            analyticsManager.subscribe(analyticsWrapper)
        }

        fun clear() {
            analyticsManager.clear()
        }

        fun reportEvent(action: String) {
            reportEvent(action, emptyMap())
        }

        /**
         * Goes through the interface default, so wrappers receive label NO_LABEL and category
         * NO_CATEGORY, and the event passes the emptiness check.
         */
        fun reportEvent(action: String, extras: Map<String, Any?>) {
            analyticsManager.reportEvent(action, extras)
        }

        fun reportEvent(action: String, label: String, category: String) {
            analyticsManager.reportEvent(action, label, category)
        }

        fun reportEvent(action: String, label: String, category: String, extras: Map<String, Any?>) {
            analyticsManager.reportEvent(action, label, category, extras)
        }

        fun reportScreen(screen: String?) {
            reportScreen(screen, emptyMap())
        }

        fun reportScreen(screen: String?, extras: Map<String, Any?>) {
            analyticsManager.reportScreen(screen, extras)
        }

        fun identify(userId: String) {
            analyticsManager.identify(userId)
        }

        val analyticsManager = AnalyticsManager()
    }

    @VisibleForTesting
    val wrappers = mutableListOf<AnalyticsWrapper>()

    /**
     * Duplicates are not checked, so a wrapper subscribed twice receives every call twice.
     */
    fun subscribe(wrapper: AnalyticsWrapper) {
        this.wrappers.add(wrapper)
    }

    fun clear() {
        this.wrappers.clear()
    }

    override fun reportEvent(action: String, label: String, category: String, extras: Map<String, Any?>) {
        // All three strings must be non-empty; one empty string drops the event for every wrapper.
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(label) && !TextUtils.isEmpty(category)) {
            wrappers.forEach { it.reportEvent(action, label, category, extras) }
        }
    }

    override fun reportScreen(screenName: String?, extras: Map<String, Any?>) {
        if (!TextUtils.isEmpty(screenName)) {
            wrappers.forEach { it.reportScreen(screenName, extras) }
        }
    }

    override fun identify(userId: String) {
        wrappers.forEach { it.identify(userId) }
    }
}
