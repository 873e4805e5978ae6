/*
 * Feeds Firebase messages straight into the app's push listener service and inspects the tray
 * through the notification manager's shadow. One broadcast push (newstypeid 120) and two check-in
 * pushes (150) are delivered one after another. The test tells the notifications apart by their
 * text and checks that each check-in notification carries its own event id. It then starts the
 * broadcast notification's saved intent to find the body on the details screen.
 */
package com.zensarix.controller.pushmanager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;
import com.zensarix.broadcast.BroadcastCheckInEmergencyActivity;
import com.zensarix.broadcast.BroadcastDetailsAppActivity;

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

/** LS7 pushes arriving while no screen is open are dispatched by type to tray notifications. */
@RunWith(RobolectricTestRunner.class)
public class Ls7TrayPushJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Puts the JSON text under the "default" key of a RemoteMessage and hands it to a newly set-up
     * service, as an arriving push would be. The idle lets any posted work finish before the tray
     * is read.
     */
    static void deliver(JSONObject payload) {
        Bundle bundle = new Bundle();
        bundle.putString("default", payload.toString());
        Robolectric.setupService(AppPushNotificationListenerService.class).onMessageReceived(new RemoteMessage(bundle));
        AppHost.idle(500);
    }

    @Test
    public void broadcastAndCheckInPushesNotifyAndOpenTheirScreens() throws Exception {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        String body = "The campus shelter drill starts at 3 pm today.";
        // The event id comes from StandIn.broadcastId with the same body, so the details screen
        // opened at the end can show that body.
        long id = StandIn.broadcastId(SERVER, body);
        deliver(new JSONObject().put("newstypeid", 120).put("eventid", String.valueOf(id))
                .put("senderusername", "Northfield University").put("message", body));
        deliver(new JSONObject().put("newstypeid", 150).put("eventid", "77")
                .put("senderusername", "Northfield University").put("message", "Please check in"));
        deliver(new JSONObject().put("newstypeid", 150).put("eventid", "78")
                .put("senderusername", "Northfield University").put("message", "Please check in again"));

        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Three pushes give three notifications, so the two check-ins in a row don't replace each
        // other in the tray.
        assertEquals(3, shown.size());
        Notification broadcast = null, checkIn = null, secondCheckIn = null;
        for (Notification n : shown) {
            // The first check-in is matched by equality because the second one's text, "Please
            // check in again", also starts with "Please check in".
            String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (text.contains("drill")) broadcast = n;
            if (text.equals("Please check in")) checkIn = n;
            if (text.contains("again")) secondCheckIn = n;
        }
        assertEquals(BroadcastCheckInEmergencyActivity.class.getName(),
                shadowOf(checkIn.contentIntent).getSavedIntent().getComponent().getClassName());
        // Two check-ins in a row: each notification opens its own check-in.
        assertEquals(77L, shadowOf(checkIn.contentIntent).getSavedIntent().getLongExtra("broadcastEventId", 0));
        assertEquals(78L, shadowOf(secondCheckIn.contentIntent).getSavedIntent().getLongExtra("broadcastEventId", 0));

        // Starts the saved intent directly instead of sending the PendingIntent, then idles long
        // enough for the details screen to load the broadcast.
        Activity details = AppHost.start(shadowOf(broadcast.contentIntent).getSavedIntent());
        assertTrue(details instanceof BroadcastDetailsAppActivity);
        AppHost.idle(2000);
        assertTrue(AppHost.texts(details), AppHost.texts(details).contains(body));
    }
}
