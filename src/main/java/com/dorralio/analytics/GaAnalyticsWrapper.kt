/*
 * Sends Google Analytics hits as plain key/value maps through GoogleAnalyticsService instead of
 * through the SDK tracker. Each report builds a fresh base map from a new GaTrackingModel, adds
 * the hit-specific keys, and then sends it only when shouldLogAnalytics allows. The send runs on
 * the RxJava io scheduler, and its success or failure is only logged, so callers get no result or
 * error back. The companion's testOverride flag is shared state that forces sending in
 * non-production builds.
 */
package com.dorralio.analytics

import com.fullstory.instrumentation.InstrumentInjector
import com.dorralio.nxtenterprise.analytics.AnalyticsWrapper
import rx.schedulers.Schedulers

/**
 * Responsible for sending GA events through the sendAnalytics service.
 */
open class GaAnalyticsWrapper(val service: GoogleAnalyticsService) : AnalyticsWrapper {

    override fun reportEvent(action: String, label: String, category: String, extras: Map<String, Any?>) {
        // The map is built before the gate, so its model, and the SDK state it reads, is created
        // even when nothing is sent.
        val map: Map<String, String> = makeEventMap(action, label, category)
        if (shouldLogAnalytics()) {
            // Nothing happens until subscribe is called; a failed send reaches only the second
            // lambda and is not retried.
            service.sendAnalytics(map)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    { InstrumentInjector.log_d("GaAnalyticsWrapper", "Sent Event with action: $action, label $label and category $category and map $map") },
                    { InstrumentInjector.log_d("GaAnalyticsWrapper", "Failed to send action: $action, label $label and category $category") }
                )
        }
    }

    /**
     * Sends google analytics if the app is production, or always while testOverride is set
     */
    private fun shouldLogAnalytics(): Boolean = if (testOverride) true else PackageHelper.isProductionApp

    /**
     * Produces a query string with a leading "?" and a trailing "&", for example {"t":"event"}
     * gives "?t=event&". Keys and values are not encoded, and with a HashMap receiver the pair
     * order is not fixed.
     */
    fun Map<String, String>.toUrl(): String {
        val url: StringBuilder = StringBuilder()
        url.append("?")

        for ((key, value) in this) {
            url.append("$key=$value&")
        }

        return url.toString()
    }

    /**
     * Layers the event keys (hit type, category, action, label) over the shared base map; an empty
     * label is still put as "el" with an empty value.
     */
    private fun makeEventMap(action: String, label: String, category: String): Map<String, String> {
        // A new GaTrackingModel is created on each call, so its defaults reflect the SDK's user
        // and organization at the moment of the report.
        with(GaTrackingModel().toQueryMap()) {
            put("t", "event")
            put("ec", category)
            put("ea", action)
            put("el", label)
            return this
        }
    }

    /**
     * Builds a screen-view hit whose screen name goes into "cd"; the base map's identity and
     * custom-dimension keys stay alongside it.
     */
    private fun makeScreenMap(screenName: String): Map<String, String> {
        with(GaTrackingModel().toQueryMap()) {
            put("t", "screenview")
            put("cd", screenName)
            return this
        }
    }

    override fun reportScreen(screenName: String?, extras: Map<String, Any?>) {
        // A null screen name sends nothing and logs nothing.
        screenName?.let {
            val map: Map<String, String> = makeScreenMap(screenName)
            if (shouldLogAnalytics()) {
                service.sendAnalytics(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { InstrumentInjector.log_d("GaAnalyticsWrapper", "Sent Event for screen: $screenName with map $map") },
                        { InstrumentInjector.log_d("GaAnalyticsWrapper", "Failed to send screen: $screenName") }
                    )
            }
        }
    }

    //The model must be turned into a map for the sendAnalytics service to interpret
    private fun GaTrackingModel.toQueryMap(): HashMap<String, String> {
        // Returns a new mutable map on each call, so the put calls in makeEventMap and
        // makeScreenMap never touch another hit's data.
        val map = HashMap<String, String>()
        map.put("v", "1")
        map.put("tid", gaTrackingId)
        map.put("cid", userId.toString())
        map.put("an", "ZensaRix")
        map.put("cd6", versionNumber)
        // Optional organization and cartel dimensions (cd1 to cd4) are left out entirely when
        // null, rather than sent as the text "null".
        if (leafId != null) {
            map.put("cd1", leafId.toString())
        }
        if (leafName != null) {
            map.put("cd2", leafName)
        }
        if (cartelId != null) {
            map.put("cd3", cartelId.toString())
        }
        if (cartelName != null) {
            map.put("cd4", cartelName)
        }
        // bundleId is never null here, because the model substitutes "" when
        // PackageHelper.packageName is unset.
        map.put("cd5", bundleId)
        return map
    }

    override fun identify(userId: String) {

    }

    companion object {
        //Use this boolean to turn analytics on or off for debugging
        var testOverride = false
        fun googleAnalyticsTrackingId(): String {
            return when ("production") {
                "production" -> {
                    "UA-00000000-1"
                }
                "staging" -> {
                    "UA-00000000-2"
                }
                "develop" -> {
                    "UA-00000000-2"
                }
                "qa" -> {
                    "UA-00000000-2"
                }
                "fed_stg" -> {
                    "UA-00000000-4"
                }
                "fed_prod" -> {
                    "UA-00000000-3"
                }
                else -> {
                    "UA-00000000-2"
                }
            }
        }
    }
}
