/*
 * Adapts SegmentAnalytics to AnalyticsWrapper by forwarding each call. reportEvent sends action as
 * the event name plus extras and ignores label and category.
 */
package com.dorralio.nxtenterprise.analytics

import android.content.Context

class SegmentAnalyticsWrapper(val context: Context, private val segment: SegmentAnalytics): AnalyticsWrapper {

    override fun identify(userId: String) {
        segment.identify(userId)
    }

    override fun reportEvent(action: String, label: String, category: String, extras: Map<String, Any?>) {
        segment.sendEvent(action, extras)
    }

    override fun reportScreen(screenName: String?, extras: Map<String, Any?>) {
        segment.reportScreen(screenName, extras)
    }
}
