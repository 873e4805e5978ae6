/*
 * Passes each push to the consumer as JSON at base priority, with no checks, and also takes pushes
 * already handled.
 */
package com.zensarix.pushhandlers

import android.content.Context

import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushJsonConsumer
import com.dorralio.nxtenterprise.notifications.PushPriority

internal class InLs7CheckinPushHandler(val consumer: PushJsonConsumer): PushHandler {

    override fun getPriority(): PushPriority = PushPriority.BASE

    /**
     * true lets this handler receive pushes that were already handled.
     */
    override fun shouldHandlePreviouslyHandledPush(): Boolean = true

    override fun handlePush(push: LsPush, context: Context): Boolean {
        // The whole payload goes to the consumer without checks.
        consumer.consumeJson(push.valueAsJson)
        return true
    }
}
