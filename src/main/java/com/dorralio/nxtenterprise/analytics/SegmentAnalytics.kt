/*
 * Sends analytics to Segment, with FullStory middleware attached. Creating an instance calls
 * start. start fetches and activates Firebase Remote Config, then builds the Segment client in the
 * completion listener and sets it as the process-wide Analytics singleton. sendEvent, reportScreen
 * and identify reach that singleton through Analytics.with(context), but only while enabled is
 * true. Each of them logs any exception instead of throwing it. The two flags live in the
 * companion object, so every instance shares them.
 */
package com.dorralio.nxtenterprise.analytics

import android.content.Context
import com.fullstorydev.fullstory_segment_middleware.FullStorySegmentMiddleware
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import timber.log.Timber

/**
 * Construction starts setup right away, but setup finishes asynchronously, so early reporting
 * calls depend on the shared flags at call time.
 */
class SegmentAnalytics(val context: Context) {

    init {
        start(context)
    }

    companion object {

        /**
         * This flag is set after the first build attempt, whether that attempt succeeded or threw.
         * A later fetch completion therefore never rebuilds the client.
         */
        var initialized = false
            private set

        /**
         * This flag gates start and all three reporting methods. It can be read from anywhere but
         * written only inside this class.
         */
        var enabled = false
            private set

        fun start(context: Context) {
            // Segment is set up once, after remote config has been fetched and activated
            if (!enabled) {
                // The complete listener runs after either success or failure, so setup is
                // attempted even when the fetch fails.
                FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener {
                    if (enabled && !initialized) {
                        try {
                            val fullStoryMiddleware = FullStorySegmentMiddleware(context, "")
                            fullStoryMiddleware.enableFSSessionURLInEvents = true
                            fullStoryMiddleware.enableGroupTraitsAsUserVars = true
                            fullStoryMiddleware.enableSendScreenAsEvents = true
                            fullStoryMiddleware.allowlistAllTrackEvents = true

                            val analytics = Analytics.Builder(context, "")
                                .trackApplicationLifecycleEvents()
                                .recordScreenViews()
                                .useSourceMiddleware(fullStoryMiddleware)
                                .build()
                            // The reporting methods below resolve Analytics.with(context) to this
                            // instance. If a singleton is already set, Segment throws
                            // IllegalStateException, which is caught below.
                            Analytics.setSingletonInstance(analytics)
                        } catch (e: IllegalStateException) {
                            Timber.e(e, "Segment analytics is already set")
                        } catch (e: Exception) {
                            Timber.e(e, "Segment analytics error ${e.message}")
                        }
                        // This runs after both catch branches as well, so a failed attempt counts
                        // as done.
                        initialized = true
                    }
                }
            }
        }


    }


    /**
     * Every map entry, null values included, is copied with put into a fresh Properties before
     * tracking.
     */
    fun sendEvent(event: String, properties: Map<String, Any?>) {
        if (enabled) {
            Timber.d("Logging event for analytics: $event; properties: $properties")
            try {
                Analytics.with(context).track(event, Properties().apply {
                    properties.forEach {
                        put(it.key, it.value)
                    }
                })
            } catch (e: Exception) {
               Timber.e(e, "Segment analytics error ${e.message}")
            }
        }
    }

    fun reportScreen(screenName: String?, properties: Map<String, Any?>) {
        // A null screen name is dropped without logging.
        if (enabled && screenName != null) {
            Timber.d("Logging screen for analytics: $screenName; properties: $properties")
            try {
                Analytics.with(context).screen(screenName, Properties().apply {
                    properties.forEach {
                        put(it.key, it.value)
                    }
                })
            } catch (e: Exception) {
                Timber.e(e, "Segment analytics error ${e.message}")
            }
        }
    }

    fun identify(userId: String) {
        if (enabled) {
            Timber.d("Identify for user $userId")
            try {
                // Only the user id is sent: the traits are empty and the options are null.
                Analytics.with(context).identify(userId, Traits(), null)
            } catch (e: Exception) {
               Timber.e(e, "Segment analytics error ${e.message}")
            }
        }
    }
}
