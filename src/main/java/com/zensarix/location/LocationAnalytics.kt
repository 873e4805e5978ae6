/*
 * Buckets consecutive location fixes by the distance between them: under 200 m, under 500 m, or
 * farther. For each bucket it keeps a running mean of distance and time gap plus a sample count.
 * All values live in a private SharedPreferences file, so they survive process restarts. update is
 * called per fix pair and returns the bucket's new figures. sendAnalytics, called separately,
 * reports the three buckets and the standby bucket once more than two days have passed, then
 * clears the file.
 */
package com.zensarix.location

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Build
import com.google.android.gms.analytics.Tracker
import com.zensarix.app.ZensaRixApplication
import com.dorralio.livesafesdk.utils.AnalyticsUtils

/**
 * Collect basic information about the frequency and size of location updates
 */
class LocationAnalytics(context: Context) {

    /**
     * Every property below reads and writes this file directly, so no value is cached in the
     * object.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    /**
     * Zero means no send has been recorded yet; sendAnalytics then starts the window instead of
     * sending.
     */
    private var lastSentTime: Long
        get() = prefs.getLong(PK_LOCATION_DISTANCE_DIFF_LAST_SENT, 0)
        set(value) {
            prefs.edit().putLong(PK_LOCATION_DISTANCE_DIFF_LAST_SENT, value).apply()
        }

    /**
     * Mean distance in meters of the under-200 bucket; 0 when nothing is stored.
     */
    private var locationDiff200
        get() = prefs.getFloat(LOCATION_DIFF_200, 0.0f)
        set(value) {
            prefs.edit().putFloat(LOCATION_DIFF_200, value).apply()
        }

    private var locationDiff500
        get() = prefs.getFloat(LOCATION_DIFF_500, 0f)
        set(value) {
            prefs.edit().putFloat(LOCATION_DIFF_500, value).apply()
        }

    private var locationDiffOther
        get() = prefs.getFloat(LOCATION_DIFF_OTHER, 0f)
        set(value) {
            prefs.edit().putFloat(LOCATION_DIFF_OTHER, value).apply()
        }

    /**
     * Mean gap in milliseconds between fix time stamps for the under-200 bucket.
     */
    private var timeDiff200
        get() = prefs.getLong(TIME_DIFF_200, 0L)
        set(value) {
            prefs.edit().putLong(TIME_DIFF_200, value).apply()
        }


    private var timeDiff500
        get() = prefs.getLong(TIME_DIFF_500, 0L)
        set(value) {
            prefs.edit().putLong(TIME_DIFF_500, value).apply()
        }

    private var timeDiffOther
        get() = prefs.getLong(TIME_DIFF_OTHER, 0L)
        set(value) {
            prefs.edit().putLong(TIME_DIFF_OTHER, value).apply()
        }

    /**
     * Samples averaged into the under-200 bucket so far; it weights the next average.
     */
    private var count200
        get() = prefs.getInt(COUNT_200, 0)
        set(value) {
            prefs.edit().putInt(COUNT_200, value).apply()
        }

    private var count500
        get() = prefs.getInt(COUNT_500, 0)
        set(value) {
            prefs.edit().putInt(COUNT_500, value).apply()
        }

    private var countOther
        get() = prefs.getInt(COUNT_OTHER, 0)
        set(value) {
            prefs.edit().putInt(COUNT_OTHER, value).apply()
        }

    fun update(
        previousLocation: Location,
        location: Location
    ): LocationAnalyticEntry {
        // distanceTo gives meters; a move of exactly 200 falls into the 500 bucket, and exactly
        // 500 into other.
        val locDiff = location.distanceTo(previousLocation)
        return if (locDiff < 200) {
            // The time gap is the difference of the fixes' time stamps in milliseconds, negative
            // if the previous fix is newer.
            update200(locDiff, location.time - previousLocation.time)
        } else if (locDiff < 500) {
            update500(locDiff, location.time - previousLocation.time)
        } else {
            updateOther(locDiff, location.time - previousLocation.time)
        }
    }

    /**
     * Sends the recorded information after the specified timeout.
     */
    fun sendAnalytics(context: Context) {
        if (lastSentTime == 0L) {
            // The first call only records the start; nothing is sent until the throttle has passed
            // after it.
            lastSentTime = System.currentTimeMillis() // first run
        } else if (System.currentTimeMillis() - lastSentTime > SEND_THROTTLE) {
            val locationTracker: Tracker = ZensaRixApplication.getInstance().locationTracker
            // Reports bucket means as custom dimensions: 1 is mean distance, 2 is mean gap in
            // whole seconds (truncated, e.g. 1999 ms gives 1), and 3 is count.
            AnalyticsUtils.trackEventCustomDimens(
                locationTracker,
                "system",
                "LocationUpdate",
                "200",
                hashMapOf(
                    1 to locationDiff200.toString(),
                    2 to (timeDiff200 / 1000).toString(),
                    3 to (count200.toString())
                )
            )

            AnalyticsUtils.trackEventCustomDimens(
                ZensaRixApplication.getInstance().locationTracker,
                "system",
                "LocationUpdate",
                "500",
                hashMapOf(
                    1 to locationDiff500.toString(),
                    2 to (timeDiff500 / 1000).toString(),
                    3 to (count500.toString())
                )
            )

            AnalyticsUtils.trackEventCustomDimens(
                ZensaRixApplication.getInstance().locationTracker,
                "system",
                "LocationUpdate",
                "other",
                hashMapOf(
                    1 to locationDiffOther.toString(),
                    2 to (timeDiffOther / 1000).toString(),
                    3 to (countOther.toString())
                )
            )

            // The standby bucket API exists only from Android P, so older devices send just the
            // three location events.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val usageStatsManager =
                    context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val appStandbyBucket = usageStatsManager.appStandbyBucket
                // Any bucket not listed, e.g. restricted or never, reports as Other.
                val bucketString = when (appStandbyBucket) {
                    UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "active"
                    UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "working"
                    UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "Frequent"
                    UsageStatsManager.STANDBY_BUCKET_RARE -> "rare"
                    else -> "Other"
                }
                AnalyticsUtils.trackEventCustomDimens(
                    ZensaRixApplication.getInstance().locationTracker,
                    "system",
                    "AndroidBatteryBucket",
                    bucketString,
                    hashMapOf()
                )
            }

            // The new time is written before the clear, which commits synchronously and drops all
            // keys, including counts, means and this time, so the next call takes the first-run
            // branch again.
            lastSentTime = System.currentTimeMillis()
            resetData()
        }
    }

    private fun update200(locationDiff: Float, timeDiff: Long): LocationAnalyticEntry {
        // The old count weights the old mean, so the mean is updated before the count is
        // incremented.
        timeDiff200 = avg(timeDiff200, timeDiff, count200)
        locationDiff200 = avg(locationDiff200, locationDiff, count200)
        // The returned entry carries the count after this sample.
        count200++
        return LocationAnalyticEntry(timeDiff200, locationDiff200, count200)
    }

    /**
     * Same steps as update200, for the 200 to 500 m bucket.
     */
    private fun update500(locationDiff: Float, timeDiff: Long): LocationAnalyticEntry {
        timeDiff500 = avg(timeDiff500, timeDiff, count500)
        locationDiff500 = avg(locationDiff500, locationDiff, count500)
        count500++
        return LocationAnalyticEntry(timeDiff500, locationDiff500, count500)
    }

    /**
     * Same steps, for distances of 500 m or more.
     */
    private fun updateOther(locationDiff: Float, timeDiff: Long): LocationAnalyticEntry {
        timeDiffOther = avg(timeDiffOther, timeDiff, countOther)
        locationDiffOther = avg(locationDiffOther, locationDiff, countOther)
        countOther++
        return LocationAnalyticEntry(timeDiffOther, locationDiffOther, countOther)
    }

    /**
     * Incremental mean: an old mean of 100 over 2 samples plus a new value of 400 gives
     * (200+400)/3 = 200. Long division truncates, so (10*2+5)/3 gives 8, not 8.33.
     */
    private fun avg(previousAvg: Long, newValue: Long, weight: Int): Long {
        return (previousAvg * weight + newValue) / (weight + 1)
    }

    /**
     * Same mean in floating point, so distance keeps fractions.
     */
    private fun avg(previousAvg: Float, newValue: Float, weight: Int): Float {
        return (previousAvg * weight + newValue) / (weight + 1)
    }

    private fun resetData() {
        prefs.edit().clear().commit()
    }

    companion object {
        private const val PK_LOCATION_DISTANCE_DIFF_LAST_SENT = "pkLocationDistanceDiffSentTime"
        private const val PREFS_FILENAME = "com.zensarix.analytics.location"
        private const val LOCATION_DIFF_200 = "location.diff.200"
        private const val LOCATION_DIFF_500 = "location.diff.500"
        private const val LOCATION_DIFF_OTHER = "location.diff.other"
        private const val TIME_DIFF_200 = "time.diff.200"
        private const val TIME_DIFF_500 = "time.diff.500"
        private const val TIME_DIFF_OTHER = "time.diff.other"
        private const val COUNT_200 = "count.200"
        private const val COUNT_500 = "count.500"
        private const val COUNT_OTHER = "count.other"
        /**
         * Two days in milliseconds: 172,800,000, which still fits in an Int.
         */
        private const val SEND_THROTTLE = 1000 * 60 * 60 * 24 * 2 // 2 day throttle
    }
}
