package com.zensarix.extensions

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.res.Configuration
import timber.log.Timber

/**
 * Unregisters the receiver, ignoring the IllegalArgumentException thrown when it was never
 * registered (or already unregistered).
 */
fun Context.safelyUnregisterReceiver(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        Timber.d(e, "Receiver was not registered")
    }
}

/**
 * True for a non-null string with at least one non-whitespace character.
 */
fun String?.isValidString(): Boolean = !isNullOrBlank()

/**
 * The versionName of this app's package, or "" when it cannot be read.
 */
fun Application.appVersionName(): String =
    try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

/**
 * True when the resources in use are the night (dark) ones.
 */
fun Context.isUsingNightModeResources(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
