/*
 * Contract for startup hooks; per-session setup does nothing by default.
 */
package com.zensarix.app.initializer

import android.app.Application

interface Initializer {
    fun init(application: Application)
    fun initForCurrentSession(application: Application) {}
}
