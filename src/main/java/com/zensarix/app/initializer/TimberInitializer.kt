/*
 * Plants a Timber tree that forwards only error-level logs to Crashlytics as a breadcrumb plus a
 * recorded exception; this tree drops all other priorities, including ASSERT.
 */
package com.zensarix.app.initializer

import android.app.Application
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import timber.log.Timber

@Suppress("RedundantSamConstructor")
class TimberInitializer @Inject constructor(): Initializer {
    override fun init(application: Application) {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logToCrashlyticsIfError(priority, tag, message, t);
            }
        })
    }

    private fun logToCrashlyticsIfError(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            FirebaseCrashlytics.getInstance().log("$tag: $message")
            // Without a throwable, an Exception is built from the log: a null tag with the message
            // boom gives the breadcrumb "null: boom" and the exception message " boom".
            FirebaseCrashlytics.getInstance().recordException(t ?: Exception("${tag ?: ""} $message"))
        }
    }
}
