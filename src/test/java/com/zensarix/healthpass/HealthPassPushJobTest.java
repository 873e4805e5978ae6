/*
 * Drives the app's push listener service with a health pass message push and checks the
 * notification it posts and where tapping it leads. The test hands a data message straight to the
 * service's onMessageReceived and finds the resulting notification by its text. It then reads the
 * intent stored in the notification's content PendingIntent and starts that intent to check that
 * the navigation host lands on the pass's chat.
 */
package com.zensarix.healthpass;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;
import com.zensarix.controller.pushmanager.AppPushNotificationListenerService;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A health pass message push shows a notification that opens the pass's chat. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassPushJobTest {
    /**
     * As a static ClassRule, the server resource is set up once before this class's tests and torn
     * down after them.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void messagePushNotifiesWithTheMessageAndChatLink() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        JSONObject pass = new JSONObject().put("healthPassId", "hp-1").put("verified", false).put("created", "2024-03-02T10:00:00.000Z");
        JSONObject payload = new JSONObject().put("type", "new_health_pass_message")
                .put("lastMessage", "Please upload a clearer photo").put("healthPass", pass);
        // The whole payload goes in as one JSON string under the data key "default"; the
        // assertions below show that the service reads the message text and the pass id out of it.
        RemoteMessage push = new RemoteMessage.Builder("device").setData(java.util.Map.of("default", payload.toString())).build();

        // The service is created by Robolectric, and the message is handed to onMessageReceived
        // directly.
        Robolectric.buildService(AppPushNotificationListenerService.class).create().get().onMessageReceived(push);
        AppHost.idle(500);

        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification message = null;
        // The notification's id isn't known here, so it is found by its text; if several match,
        // the last one wins.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Please upload a clearer photo")) message = n;
        }
        assertNotNull(message);
        // getSavedIntent reads the intent held inside the PendingIntent without sending it.
        Intent tap = shadowOf(message.contentIntent).getSavedIntent();
        assertEquals("zensarix://healthpass/chat", tap.getStringExtra("extraHealthPassURL"));
        assertEquals("hp-1", tap.getStringExtra("extraHealthPassId"));

        // the tap opens the home, which goes on to the pass's chat
        AppCompatActivity home = (AppCompatActivity) AppHost.start(tap);
        // Starting the tap intent must take the home's navigation host on to the chat destination.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(com.zensarix.activities.R.id.nav_host_fragment);
        assertEquals(com.zensarix.activities.R.id.healthPassChatFragment, host.getNavController().getCurrentDestination().getId());
    }
}
