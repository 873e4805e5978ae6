package com.zensarix.nxttips.classictip.chat.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushType
import com.zensarix.activities.ActualLs8ActivityIntentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassicTipChatNotificationsTest {
    private lateinit var app: Application
    private lateinit var notifications: ClassicTipChatNotifications
    private lateinit var handler: ClassicTipOutOfChatPushHandler
    private val manager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppSession.appDependencies = EnterpriseDependencies(app)
        notifications = ClassicTipChatNotifications(app, NotificationManagerCompat.from(app), ActualLs8ActivityIntentProvider())
        // the handler never asks the SDK user/organization provider anything
        val unusedInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Ls7InformationProvider::class.java)) { _, _, _ -> error("unused") } as Ls7InformationProvider
        handler = ClassicTipOutOfChatPushHandler(notifications, unusedInfo)
    }

    private fun push(json: String) = handler.handlePush(LsPush(PushType.TIP_CHAT, json), app)

    @Test
    fun pushPostsChatNotificationThatOpensTheTipChatAndDismissClearsSummary() {
        assertTrue(push("""{"eventid": "tip-1", "senderusername": "Campus Safety", "message": "We are on our way"}"""))

        val chat = manager.getNotification("CLASSIC_TIP_CHAT_tip-1".hashCode())
        assertNotNull(chat)
        val opens = shadowOf(chat.contentIntent).savedIntent
        assertEquals("zensarix://classictip/tip-1/chat", opens.getStringExtra("url"))
        assertTrue(opens.getBooleanExtra("COMING_FROM_NOTIFICATION_EXTRA", false))
        assertNotNull(manager.getNotification("CLASSIC_TIP_SUMMARY".hashCode()))

        // dismissing the only conversation takes the group summary away
        ClassicTipNotificationDismissedReceiver(notifications).onReceive(app,
            Intent(ClassicTipChatNotifications.ACTION_CLASSIC_TIP_NOTIFICATION_DISMISSED)
                .putExtra(ClassicTipChatNotifications.CLASSIC_TIP_ID_EXTRA, "tip-1"))
        assertNull(manager.getNotification("CLASSIC_TIP_SUMMARY".hashCode()))
    }

    @Test
    fun pushWithoutTipIdIsNotHandled() {
        assertFalse(push("""{"senderusername": "Campus Safety", "message": "hi"}"""))
        assertEquals(0, manager.size())
    }
}
