package com.dorralio.livesafesdk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

object DateUtils {

    private const val DAY = 60 * 60 * 24
    private const val HOUR = 60 * 60
    private const val MINUTE = 60
    /**
     * A month is always 30 days and a year 360 days (31,104,000 seconds), so long spans drift from
     * calendar dates.
     */
    private const val MONTH = DAY * 30
    private const val SECOND = 1
    private const val YEAR = MONTH * 12
    const val INBOX_FORMAT = "MMM dd yyyy"
    const val BROADCAST_FORMAT = "MMM dd, yyyy, hh:mm a"
    const val TIP_LIST_FORMAT = "MMM dd"
    const val CHAT_DATE_FORMAT_TODAY = "hh:mm aa"
    const val CHAT_DATE_FORMAT_CHAT = "MM/dd/yyyy hh:mm aa"
    const val DAY_MONTH_TIMEZONE_FORMAT = "EEE, MMM dd, yyyy, hh:mm a zzzz"
    const val BACK_END_SERVER_DATE_FORMAT = "yyyy-MM-dd hh:mm a"
    const val BACK_END_SERVER_DATE_FORMAT_CHAT = "yyyy-MM-dd hh:mm:ss a"
    const val BACK_END_SERVER_DATE_FORMAT_REPORT = "yyyy-MM-dd hh:mm:ss a z"
    const val JUST_DATE = "MM/dd/yyyy"

    @JvmStatic
    fun dateToString(date: Date?, format: String?): String {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. A null format or
        // date throws.
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        formatter.timeZone = TimeZone.getDefault()
        return formatter.format(date)
    }

    /**
     * Function to convert milliseconds time to
     * Timer Format
     * Hours:Minutes:Seconds
     */
    @JvmStatic
    fun milliSecondsToTimer(milliseconds: Long): String {
        var finalTimerString = ""
        var secondsString = ""

        // Convert total duration into time
        val hours = (milliseconds / (1000 * 60 * 60)).toInt()
        // Example: 125,000 ms gives hours 0, minutes 2, seconds 5, returned as "2:05".
        val minutes = (milliseconds % (1000 * 60 * 60)).toInt() / (1000 * 60)
        val seconds = ((milliseconds % (1000 * 60 * 60)).toInt() % (1000 * 60) / 1000)
        // Add hours if there
        if (hours > 0) {
            finalTimerString = "$hours:"
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0$seconds"
        } else {
            secondsString = "" + seconds
        }

        finalTimerString = finalTimerString + (if (hours > 0 && minutes < 10) "0$minutes" else "$minutes") + ":" + secondsString

        // return timer string
        return finalTimerString
    }

    /**
     * Get a human readable date stamp based on a Linux/Java timestamp from when an event occurred
     * @param timeStamp epoch time of the event (in milliseconds)
     * @return human readable time ago value
     */
    @JvmStatic
    fun getReadableTimeAgo(timeStamp: Long): String {
        val now = Date().time
        // Elapsed whole seconds, truncated. A future timestamp gives a negative value and lands in
        // "Just now".
        val dif = (now - timeStamp) / 1000

        // Example: 5,400 s (90 minutes) gives "an hour ago"; 10,800 s gives "3 hours ago"; 90,000
        // s gives "yesterday".
        return if (dif < SECOND * 60) {
            "Just now"
        } else if (dif < SECOND * 60 * 2) {
            "a minute ago"
        } else if (dif < MINUTE * 60) {
            (dif / MINUTE).toString() + " minutes ago"
        } else if (dif < MINUTE * 120) {
            "an hour ago"
        } else if (dif < HOUR * 24) {
            (dif / HOUR).toString() + " hours ago"
        } else if (dif < DAY * 2) {
            "yesterday"
        } else if (dif < DAY * 30) {
            (dif / DAY).toString() + " days ago"
        } else if (dif < MONTH * 2) {
            "a month ago"
        } else if (dif < MONTH * 12) {
            (dif / MONTH).toString() + " months ago"
        } else if (dif < YEAR * 2) {
            "a year ago"
        } else {
            (dif / YEAR).toString() + " years ago"
        }
    }


    /**
     * Get a small readable date stamp based on a Linux/Java timestamp from when an event occurred
     * @param timeStamp epoch time of the event (in milliseconds)
     * @return human readable time ago value
     */

    @JvmStatic
    fun getReadableSmallTimeAgo(timeStamp: Long): String {
        val now = Date().time
        val dif = (now - timeStamp) / 1000

        // Example: 3,540 s gives "59m", 7,200 s gives "2h". Past one day the wording matches the
        // long form.
        return if (dif < SECOND * 60) {
            "now"
        } else if (dif < HOUR) {
            (dif / MINUTE).toString() + "m"
        } else if (dif < HOUR * 24) {
            (dif / HOUR).toString() + "h"
        } else if (dif < DAY * 2) {
            "yesterday"
        } else if (dif < MONTH) {
            (dif / DAY).toString() + " days ago"
        } else if (dif < MONTH * 2) {
            "a month ago"
        } else if (dif < YEAR) {
            (dif / MONTH).toString() + " months ago"
        } else if (dif < YEAR * 2) {
            "a year ago"
        } else {
            (dif / YEAR).toString() + " years ago"
        }
    }



}
