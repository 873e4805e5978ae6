/*
 * Per-bucket running means of time gap and distance, with the sample count.
 */
package com.zensarix.location

data class LocationAnalyticEntry(
    val timeDiff: Long,
    val locationDiff: Float,
    val count: Int
)
