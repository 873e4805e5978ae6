/*
 * Sends startup setup and per-session setup to every injected Initializer; each of the two methods
 * calls the matching method on each member of the set.
 */
package com.zensarix.app.initializer

import android.app.Application

import javax.inject.Inject

class AppInitializer @Inject constructor(private val initializers: Set<@JvmSuppressWildcards Initializer>) {
    fun init(application: Application) {
        initializers.forEach { it.init(application) }
    }

    fun initForCurrentSession(application: Application) {
        initializers.forEach { it.initForCurrentSession(application) }
    }
}
