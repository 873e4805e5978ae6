/*
 * Hands every push it receives to the consumer as JSON, at base priority, and asks to see pushes
 * that were already handled.
 */
package com.zensarix.pushhandlers

import android.content.Context

import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushJsonConsumer
import com.dorralio.nxtenterprise.notifications.PushPriority

internal class InLs7BroadcastPushHandler(val consumer: PushJsonConsumer): PushHandler {
    override fun getPriority(): PushPriority = PushPriority.BASE

    /**
     * true means this handler is also asked about pushes that were already handled.
     */
    override fun shouldHandlePreviouslyHandledPush(): Boolean = true

    override fun handlePush(push: LsPush, context: Context): Boolean {
        // No filtering happens here, so the consumer sees every push.
        consumer.consumeJson(push.valueAsJson)
        return true
    }

}
