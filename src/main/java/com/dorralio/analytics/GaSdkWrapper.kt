/*
 * Reports events and screen views directly through the Google Analytics SDK Tracker, building each
 * hit with HitBuilders. Organization and cartel custom dimensions are read from the ZensaRixSDK
 * singleton at the moment of each call, so they follow whatever organization is current. No
 * production check happens here; every call ends in tracker.send.
 */
package com.dorralio.analytics

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.zensarix.reactive.TextUtils
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.utils.AnalyticsUtils
import com.dorralio.nxtenterprise.analytics.AnalyticsWrapper

// Custom dimensions: 1 organization id, 2 organization name, 3 cartel id, 4 cartel name, 5 bundle id, 6 app version
open class GaSdkWrapper(val tracker: Tracker) : AnalyticsWrapper {

    override fun reportEvent(action: String, label: String, category: String, extras: Map<String, Any?>) {
        val builder = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
        // A null or empty label is left unset rather than sent as an empty value.
        if (!TextUtils.isEmpty(label))
            builder.setLabel(label)

        // If there is no SDK instance or no organization, the event is still sent, but with no
        // custom dimensions at all.
        if (ZensaRixSDK.getInstance() != null && ZensaRixSDK.getInstance().organization != null) {
            builder.setCustomDimension(AnalyticsUtils.LEAF_ID, ZensaRixSDK.getInstance().organizationId.toString())
            builder.setCustomDimension(AnalyticsUtils.LEAF_NAME, ZensaRixSDK.getInstance().organization.name)
            // An organization without a cartel still gets dimensions 1, 2, 5 and 6, but not 3 and
            // 4.
            if (ZensaRixSDK.getInstance().organization.cartel != null) { // can leaf have no cartel?
                builder.setCustomDimension(AnalyticsUtils.CARTEL_ID, ZensaRixSDK.getInstance().organization.cartel.id.toString())
                builder.setCustomDimension(AnalyticsUtils.CARTEL_NAME, ZensaRixSDK.getInstance().organization.cartel.name)
            }
            // Sends an empty bundle id when PackageHelper.packageName has not been assigned yet.
            builder.setCustomDimension(AnalyticsUtils.BUNDLE_ID, PackageHelper.packageName ?: "")
            builder.setCustomDimension(6, "5.1.30")
        }

        tracker.send(builder.build())
    }

    override fun reportScreen(screenName: String?, extras: Map<String, Any?>) {
        if (screenName != null) {
            // Setting the screen name on the tracker persists it for later hits sent through the
            // same tracker, not just this screen view.
            tracker.setScreenName(screenName)
            val builder = HitBuilders.ScreenViewBuilder()
            // Screen views need both an organization and a cartel before any dimension is
            // attached. An organization without a cartel gets none, and bundle id and version are
            // never added here.
            if (ZensaRixSDK.getInstance().organization != null && ZensaRixSDK.getInstance().organization.cartel != null) {
                builder.setCustomDimension(AnalyticsUtils.LEAF_ID, ZensaRixSDK.getInstance().organizationId.toString())
                builder.setCustomDimension(AnalyticsUtils.LEAF_NAME, ZensaRixSDK.getInstance().organization.name)
                builder.setCustomDimension(AnalyticsUtils.CARTEL_ID, ZensaRixSDK.getInstance().organization.cartel.id.toString())
                builder.setCustomDimension(AnalyticsUtils.CARTEL_NAME, ZensaRixSDK.getInstance().organization.cartel.name)
            }
            tracker.send(builder.build())
        }
    }

    override fun identify(userId: String) {
    }
}
