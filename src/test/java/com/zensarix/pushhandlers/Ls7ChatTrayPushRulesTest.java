/*
 * Feeds LS7 chat payloads into the app's push service and inspects the tray notifications it
 * posts. Each delivery adds to the same notification list, so the expected counts grow: one after
 * the chatbot chat, two after the officer's reply, still two after the user's own message, three
 * after the ended SafeWalk chat. Each notification's content intent shows which screen a tap
 * opens.
 */
package com.zensarix.pushhandlers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.activities.Ls8Activity;
import com.zensarix.app.AppHost;
import com.zensarix.controller.pushmanager.AppPushNotificationListenerService;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of LS7 chat pushes shown in the tray: a chatbot chat (eventsourcetype 6) opens the chatbot
 * route, a SafeWalk chat the SafeWalk chat, any other the SDK chat screen; a push of the user's own message is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class Ls7ChatTrayPushRulesTest {
    /**
     * One local server for the whole class; the sign-in and the user id come from it.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Calls onMessageReceived on a service set up in place, with the payload under "default", then
     * waits 500 ms. It returns every notification posted so far, not only the new one.
     */
    private static List<Notification> deliver(JSONObject payload) {
        Bundle bundle = new Bundle();
        bundle.putString("default", payload.toString());
        Robolectric.setupService(AppPushNotificationListenerService.class).onMessageReceived(new RemoteMessage(bundle));
        AppHost.idle(500);
        return shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * A chat push of type 100 for the given tip, chat 3, tip type 1006, sent by "Campus Safety";
     * tests add or override fields on it.
     */
    private static JSONObject chat(long tipId, String message) throws Exception {
        return new JSONObject().put("newstypeid", 100).put("eventid", tipId).put("eventchatid", 3).put("etid", 1006)
                .put("senderusername", "Campus Safety").put("message", message).put("edatecreated", 1700000000);
    }

    @Test
    public void chatPushesOpenChatbotOrChatAndOwnMessagesAreDropped() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // The signed-in user's id; it is part of the chatbot route and marks a push as the user's
        // own message.
        long me = ZensaRixSDK.getInstance().getUser().getId();

        List<Notification> shown = deliver(chat(9, "Bot says hi").put("eventsourcetype", 6));
        assertEquals(1, shown.size());
        Intent bot = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Ls8Activity.class.getName(), bot.getComponent().getClassName());
        // The chatbot route carries the user id in its path and the tip id as a query parameter.
        // The message shown on failure is the full URL.
        assertTrue(bot.getStringExtra("url"), bot.getStringExtra("url").startsWith("zensarix://ls7chatbot/" + me + "?")
                && bot.getStringExtra("url").contains("tipId=9&"));

        shown = deliver(chat(10, "Officer replied"));
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            // Notifications are matched by their text, because the order of the posted list is not
            // relied on.
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals("Officer replied")) {
                assertEquals("com.dorralio.livesafesdk.chat.ChatActivity",
                        shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }

        // A push whose userid is the signed-in user's adds no notification, so the count stays at
        // two.
        assertEquals(2, deliver(chat(11, "my own words").put("userid", me)).size());

        // a chat of an ended SafeWalk (tip type 1002) opens the app's SafeWalk chat
        shown = deliver(chat(12, "Walk ended").put("etid", 1002));
        assertEquals(3, shown.size());
        for (Notification n : shown) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals("Walk ended")) {
                assertEquals("com.zensarix.safewalk.chat.DeadSafeWalkChatActivity",
                        shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }
    }
}
