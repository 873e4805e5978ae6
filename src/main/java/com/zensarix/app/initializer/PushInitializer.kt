/*
 * Wires push notification handling at startup: it registers a push request through PushHelper,
 * maps push types to handlers in PushManager, and registers two broadcast receivers for
 * notification dismissals. Connect, health pass and location request types get dedicated handlers,
 * and the classic tip chat type gets one only when its feature toggle is on. Every type in
 * PushType.ls7PushTypes also gets a shared fallback handler and an app notification receiver.
 */
package com.zensarix.app.initializer

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build

import com.zensarix.app.helper.PushHelper
import com.zensarix.controller.pushmanager.FallbackPushHandler
import com.zensarix.healthpass.notifications.HealthPassOutOfChatPushHandler
import com.zensarix.location.LocationRequestPushHandler
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipNotificationDismissedReceiver
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipOutOfChatPushHandler
import com.zensarix.pushhandlers.AppPushNotificationReceiver
import com.dorralio.connect.notifications.ConnectConversationNotificationDismissedReceiver
import com.dorralio.connect.notifications.NewConnectConversationPushHandler
import com.dorralio.connect.notifications.NewConnectMessagePushHandler
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushType

import javax.inject.Inject

@Suppress("RedundantSamConstructor")
class PushInitializer @Inject constructor(
    private val newConnectConversationPushHandler: NewConnectConversationPushHandler,
    private val newConnectMessagePushHandler: NewConnectMessagePushHandler,
    private val connectDismissalReceiver: ConnectConversationNotificationDismissedReceiver,
    private val classicTipOutOfChatPushHandler: ClassicTipOutOfChatPushHandler,
    private val classicTipNotificationDismissedReceiver: ClassicTipNotificationDismissedReceiver,
    private val healthPassOutOfChatPushHandler: HealthPassOutOfChatPushHandler
) : Initializer {
    override fun init(application: Application) {
        PushHelper.registerPushRequest()
        PushManager.registerHandler(PushType.CONNECT_CONVO_CREATED, newConnectConversationPushHandler)
        PushManager.registerHandler(PushType.CONNECT_CHAT, newConnectMessagePushHandler)
        PushManager.registerHandler(PushType.HEALTH_PASS_MESSAGE, healthPassOutOfChatPushHandler)

        // The toggle is read only when init runs, so a later change does not alter this
        // registration unless init runs again.
        if (FeatureToggle.useClassicTip) {
            PushManager.registerHandler(PushType.LS7_CHAT, classicTipOutOfChatPushHandler)
        }
        // This handler is created here instead of being injected like the other dedicated
        // handlers.
        PushManager.registerHandler(PushType.LS7_LOCATION_REQUEST, LocationRequestPushHandler())

        // One instance of each is created and then registered for every type in the loop, so all
        // ls7 push types share the same two objects.
        val fallbackPushHandler = FallbackPushHandler()
        val appPushNotificationReceiver = AppPushNotificationReceiver()
        for (pushType in PushType.ls7PushTypes) {
            PushManager.registerHandler(pushType, fallbackPushHandler)
            PushManager.registerHandler(pushType, appPushNotificationReceiver)
        }

        // Each dismissal receiver is registered on the application context only on API 26 and
        // above. It is registered as not exported, so broadcasts from other apps do not reach it,
        // and it listens only for the matching action string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.registerReceiver(connectDismissalReceiver, IntentFilter("ACTION_CONVERSATION_NOTIFICATION_DISMISSED"), Context.RECEIVER_NOT_EXPORTED)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.registerReceiver(classicTipNotificationDismissedReceiver, IntentFilter("ACTION_CLASSIC_TIP_NOTIFICATION_DISMISSED"), Context.RECEIVER_NOT_EXPORTED)
        }
    }

}
