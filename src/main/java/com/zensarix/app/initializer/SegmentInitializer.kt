/*
 * Subscribes a Segment wrapper to AnalyticsManager at startup. init does not call
 * initForCurrentSession, so SegmentAnalytics.start runs only when the per-session hook is called.
 */
package com.zensarix.app.initializer

import android.app.Application

import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.analytics.SegmentAnalytics
import com.dorralio.nxtenterprise.analytics.SegmentAnalyticsWrapper

import javax.inject.Inject

@Suppress("RedundantSamConstructor")
class SegmentInitializer @Inject constructor(): Initializer {
    override fun init(application: Application) {
        AnalyticsManager.subscribe(SegmentAnalyticsWrapper(application, SegmentAnalytics(application)))
    }

    override fun initForCurrentSession(application: Application) {
        SegmentAnalytics.start(application)
    }
}
