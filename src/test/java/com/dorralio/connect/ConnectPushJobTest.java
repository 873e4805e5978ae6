/*
 * Delivers Firebase pushes directly to AppPushNotificationListenerService built by Robolectric,
 * and checks how the app handles them. In the first test the app has joined one conversation. A
 * push then announces a second conversation for the same invitee, and the test finds that push's
 * notification by title. It backs out to the Connect list, drains queued activity starts, and
 * fires the notification's content intent. The chat must open in the existing activity, Back must
 * return to the list, and no dialog may be shown. The second test swaps the thread's
 * uncaught-exception handler to catch any crash a new-message push without an enterprise causes.
 */
package com.dorralio.connect;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dorralio.connect.activity.ConnectActivityScreen;
import com.dorralio.connect.chatscreen.ConnectChatScreen;
import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;
import com.zensarix.controller.pushmanager.AppPushNotificationListenerService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A "conversation created" push shows a notification; tapped while the Connect list is open, it opens the new
 * conversation's chat, and Back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectPushJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void newConversationPushNotifiesAndItsTapOpensTheChat() throws Exception {
        String sam = ConnectBackend.signIn("sam.reyes@northfield.edu", "Dispatch-2024");
        // Two invitations to the same invitee: the app joins the first, so the push and its tap
        // concern a conversation that is not yet open.
        ConnectBackend.Invitation first = ConnectBackend.invite(sam, "Study group", "Library at seven", "jordan.lee@northfield.edu");
        ConnectBackend.Invitation invitation = ConnectBackend.invite(sam, "Walk home", "Meet at the library", "jordan.lee@northfield.edu");
        Activity ls8 = ConnectBackend.join(first);
        com.zensarix.app.ZensaRixApplication app = AppHost.app();

        RemoteMessage push = new RemoteMessage.Builder("device").setData(java.util.Map.of(
                "type", "new_connect_conversation_created",
                "value", ConnectBackend.conversation(sam, invitation.conversationId).toString(),
                "oneTimeToken", invitation.token,
                "participantId", invitation.participantId)).build();
        // Builds and creates the service, then hands it the push as the messaging library would.
        Robolectric.buildService(AppPushNotificationListenerService.class).create().get().onMessageReceived(push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = null;
        // Every notification is scanned and a later match overwrites an earlier one, so the last
        // notification whose title contains the second conversation's title is used.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("Walk home")) notification = n;
        }
        assertTrue(notification != null);
        // Backs out of the joined chat so the tap happens while the Connect list is open.
        ls8.onBackPressed();
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen);
        while (shadowOf(app).getNextStartedActivity() != null) continue;
        // The started-activity queue was drained just before, so ConnectBackend.follow sees only
        // what this tap starts.
        notification.contentIntent.send();
        // assertSame requires the tap to be handled by the already running activity rather than a
        // new instance.
        assertSame(ls8, ConnectBackend.follow(ls8));
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectChatScreen
                && ConnectBackendTexts.of(ConnectBackend.find(R.id.chat_recycler)).contains("Meet at the library"));
        ls8.onBackPressed();
        AppHost.until(() -> ConnectBackend.screen() instanceof ConnectActivityScreen);
        // The used link of the tap is not opened again ("Something went wrong").
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** A new-message push that names no enterprise crashes nothing. */
    @Test
    public void newMessagePushWithoutEnterpriseCrashesNothing() throws Exception {
        // A one-slot array lets the handler lambda record the crash; the device's own handler is
        // kept so it can be put back afterwards.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // The chat JSON names no enterprise; the value wraps it with a conversation id, the shape
        // the service reads for new-message pushes.
        String chat = "{\"id\":7,\"accountId\":\"a1\",\"displayName\":\"Sam Reyes\",\"bodyText\":\"On my way\","
                + "\"attachments\":[],\"createdAt\":\"2024-03-02T10:00:00.000Z\"}";
        RemoteMessage push = new RemoteMessage.Builder("device").setData(java.util.Map.of("type", "new_connect_chat_message",
                "value", "{\"connectConversationId\":\"c1\",\"chat\":" + chat + "}")).build();
        Robolectric.buildService(AppPushNotificationListenerService.class).create().get().onMessageReceived(push);
        // Runs pending main-looper work the service posted, so any failure there happens while the
        // capturing handler is still installed.
        AppHost.settle();
        Thread.currentThread().setUncaughtExceptionHandler(device);
        assertNull(crash[0]);
    }
}
