/*
 * Gives access to the current time and locale through an interface. TimeAndDateImp reads the
 * system clock and the context's configuration again on each access.
 */
package com.dorralio.nxtenterprise.lsmodules

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Date
import java.util.Locale

/**
 * The clock and locale the app reads, so tests can replace them.
 */
interface TimeAndDate {
    val now: Date
    val nowInMS: Long
    val nowInSeconds: Long
    val locale: Locale
}

class TimeAndDateImp(private val context: Context) : TimeAndDate {
    override val now: Date
        get() = Date(nowInMS)

    override val nowInMS: Long
        get() = System.currentTimeMillis()

    /**
     * Integer division truncates: 1,699,999 ms gives 1,699 seconds.
     */
    override val nowInSeconds: Long
        get() = nowInMS / 1000

    /**
     * Uses the first locale in the configuration, or the JVM default when the list is empty.
     */
    override val locale: Locale
        get() = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
