/*
 * Checks that the out-of-chat push handler declines a tip chat push whose JSON has no tip id and
 * posts no notification. The test runs in a plain Application with only the enterprise
 * dependencies set. It wires the real notifications helper into the handler.
 */
package com.zensarix.nxttips.classictip.chat.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushType
import com.zensarix.activities.ActualLs8ActivityIntentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * A getter, so each read wraps the current system NotificationManager in its Robolectric
     * shadow, which counts posted notifications.
     */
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

    /**
     * Wraps the raw JSON as a TIP_CHAT push and returns the handler's answer of whether it took
     * the push.
     */
    private fun push(json: String) = handler.handlePush(LsPush(PushType.TIP_CHAT, json), app)

    @Test
    fun pushWithoutTipIdIsNotHandled() {
        assertFalse(push("""{"senderusername": "Campus Safety", "message": "hi"}"""))
        assertEquals(0, manager.size())
    }
}
