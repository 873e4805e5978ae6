/*
 * Parses a string of key=value pairs joined by '&' and hands each pair to a handler by key. Only
 * the "push" key acts: it logs the value and passes a TIP_CHAT push with the held Context to
 * PushManager.
 */
package com.dorralio.nxtenterprise.deeplinks

import android.content.Context
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushType
import timber.log.Timber

class DeeplinkHandler(
    val context: Context
) {
    fun handleDeeplink(deeplinkParams: String) {
        deeplinkParams.split("&").forEach {
            // Each pair needs an '='. Pairs without one are skipped. Text after a second
            // '=' is dropped.
            val parts = it.split("=")
            if (parts.size < 2) return@forEach
            val (command, arg) = parts
            // Keys other than "push" are ignored. A repeated push key starts one push for each
            // time it appears.
            when (command) {
                "push" -> handlePushDeeplink(arg)
            }
        }
    }

    private fun handlePushDeeplink(value: String) {
        Timber.d("Pushing $value")
        PushManager.handlePush(
            LsPush(
                type = PushType.TIP_CHAT
            ),
            context
        )
    }
}
