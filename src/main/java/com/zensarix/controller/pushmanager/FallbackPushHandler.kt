package com.zensarix.controller.pushmanager

import android.app.NotificationManager
import android.content.Context
import com.dorralio.livesafesdk.chat.Chat
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.notifications.PushType

/**
 * Tray notifications for LS7 pushes that open the app's own screens: broadcasts, check-ins and
 * chats of ended SafeWalks. It runs before the SDK fallback, which shows every other LS7 push.
 */
class FallbackPushHandler : PushHandler {

    override fun getPriority(): PushPriority = PushPriority.LS7_CORE_FALLBACK

    override fun shouldHandlePreviouslyHandledPush(): Boolean = false

    override fun handlePush(push: LsPush, context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return when (push.type) {
            PushType.LS7_BROADCAST -> {
                val payload = push.valueAsJson
                manager.notify(payload.optString("eventid").toLong().hashCode(),
                    AppNotificationFactory.buildBroadcastNotification(context, payload))
                true
            }
            PushType.LS7_CHECKIN -> {
                val payload = push.valueAsJson
                manager.notify(payload.optString("eventid").toLong().hashCode(),
                    AppNotificationFactory.buildBroadcastCheckInNotification(context, payload))
                true
            }
            PushType.LS7_CHAT -> {
                // Only chats of a SafeWalk (tip type 1002) are shown here; the SDK shows the rest.
                val chat = Chat.createChatFromNotification(context, push.valueString)
                if (chat?.tip?.type?.value == SAFE_WALK_TIP_TYPE) {
                    manager.notify(chat.tip.hashCode(), AppNotificationFactory.buildDeadSafeWalkChatNotification(context, chat))
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    companion object {
        private const val SAFE_WALK_TIP_TYPE = 1002L
    }
}
