package com.zensarix.utils

import android.text.SpannableStringBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val JUST_DATE = "MM/dd/yyyy"

/**
 * All extension methods implemented here, only for generic intents.
 * Any specific extensions are to be added in respective classes.
 */
/*****For Data type conversion Functions*****/

fun Date.toDateString(): String {
    // Month/day/year, zero-padded, in the device's default locale and time zone.
    val simpleDate = SimpleDateFormat(JUST_DATE, Locale.getDefault())
    simpleDate.timeZone = TimeZone.getDefault()
    return simpleDate.format(this)
}

fun SpannableStringBuilder.spansAppend(text: CharSequence, flags: Int, vararg spans: Any): SpannableStringBuilder =
        apply {
            // Start is captured before appending, so every span covers exactly the new text with
            // the same flags.
            val start = length
            append(text)
            spans.forEach {
                setSpan(it, start, length, flags)
            }
        }
