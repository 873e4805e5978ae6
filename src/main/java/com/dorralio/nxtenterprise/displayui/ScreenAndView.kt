/*
 * Gives a screen's View, either reused from the cache under the screen's vmHashCode or inflated
 * from its layout with no parent. The result is then put back into the cache.
 */
package com.dorralio.nxtenterprise.displayui

import android.app.Activity
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View

data class ScreenAndView(
    val screen: Screen<*, *>,
    val activity: Activity
) {
    fun getView(cache: LruCache<Int, View>): View {
        val view = tryCache(cache)
            ?: LayoutInflater.from(activity).inflate(screen.layout, null)

        cache.put(screen.vmHashCode, view)
        return view
    }

    private fun tryCache(cache: LruCache<Int, View>) = cache.get(screen.vmHashCode)
}
