package com.dorralio.nxtenterprise.utils

import android.content.Context
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.lsmodules.AppSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

val minute = 60 * 1000L

val hour = minute * 60

val dayTime = hour * 24

/**
 * Fixed at 365 days, so leap years are not counted in the cutoff.
 */
val yearTime = dayTime * 365

/**
 * Convert a date to a String displaying the difference between now and the date
 */
fun Date.toTimeSinceSentString(
    context: Context,
    abbreviated: Boolean = true,
    useAgoWhenAbbreviated: Boolean = false
): String {

    // Calculate the difference between the current time and the time the message was sent
    val elapsed = AppSession.appDependencies.dateHelper.nowInMS - time

    // Convert the current time to a calendar
    val timeCalendar = GregorianCalendar()
    timeCalendar.time = AppSession.appDependencies.dateHelper.now

    var stringToReturn = "Now"
    val messageCal = GregorianCalendar()
    messageCal.time = this

    when {
        // A negative elapsed, meaning a date ahead of the clock, also lands here and shows "Now".
        elapsed <= minute // 0 seconds to 1 minute ago
        -> {
            stringToReturn = "Now"
        }
        elapsed <= hour // 1 minute to 1 hour ago
        -> {
            // The value is truncated: 119999 ms gives 1, and exactly one hour gives 60 because the
            // bounds are inclusive.
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(elapsed)
                    .toInt() // Convert the milliseconds between the times to minutes
            stringToReturn = context.resources.getQuantityString(
                if (abbreviated) {
                    if (useAgoWhenAbbreviated) R.plurals.minutes_abbreviated_ago else R.plurals.minutes_abbreviated
                } else {
                    R.plurals.minutes_ago
                }, minutes, minutes
            )
        }
        elapsed <= dayTime // 1 Hour to 1 day ago
        -> {
            // Also truncated, so 23.9 hours shows 23 and exactly one day shows 24.
            val hours = TimeUnit.MILLISECONDS.toHours(elapsed).toInt()
            stringToReturn = context.resources.getQuantityString(
                if (abbreviated) {
                    // Since abbreviated is true, check the value of abbreviatedAgo
                    if (useAgoWhenAbbreviated) R.plurals.hours_abbreviated_ago else R.plurals.hours_abbreviated
                } else {
                    R.plurals.hours_ago
                }, hours, hours
            )
        }
        elapsed <= yearTime // 1 day to 1 year ago
        -> {
            // This pattern has no year, so any date up to 365 days back is shown without one.
            stringToReturn =
                SimpleDateFormat(
                    "MMM d",
                    AppSession.appDependencies.dateHelper.locale
                ).format(messageCal.time)
        }
        else -> // Its been over a year
        {
            stringToReturn =
              SimpleDateFormat(
                  "MMM d, yyyy",
                  AppSession.appDependencies.dateHelper.locale
              ).format(messageCal.time)
        }
    }

    return stringToReturn
}
