/*
 * Sends raw payloads into the push listener service, each under a chosen bundle key, and reads the
 * tray after every delivery. The tray list is cumulative, so the four zero counts mean none of the
 * bad or unrecognized payloads posted anything. That leaves the single notification after them as
 * the published push's own.
 */
package com.zensarix.controller.pushmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push decoding rules: a bad or unknown payload is dropped without stopping the service, a value
 * push without a known type is ignored, and a "published" push (newstypeid 110) still reaches the tray.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDecodeRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Each call sets up a new service and returns every notification posted so far, not only those
     * from this delivery.
     */
    private static List<Notification> deliver(String key, String payload) {
        Bundle bundle = new Bundle();
        bundle.putString(key, payload);
        Robolectric.setupService(AppPushNotificationListenerService.class).onMessageReceived(new RemoteMessage(bundle));
        AppHost.idle(500);
        return shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void badAndUnknownPushesAreDroppedAndPublishedIsShown() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");

        // Covers, in order, malformed JSON, an unknown newstypeid, a "value" push with no type,
        // and a "message" push whose data type is not one the app handles.
        assertEquals(0, deliver("default", "{not json").size());
        assertEquals(0, deliver("default", "{\"newstypeid\":999,\"eventid\":\"1\",\"message\":\"?\"}").size());
        assertEquals(0, deliver("value", "{\"message\":\"no type\"}").size());
        assertEquals(0, deliver("message", "{\"data\":{\"type\":\"something_else\"}}").size());

        List<Notification> shown = deliver("default",
                "{\"newstypeid\":110,\"reportid\":321,\"eventchatid\":7,\"message\":\"Your tip is now public\"}");
        assertEquals(1, shown.size());
        Notification published = shown.get(0);
        // The title is expected from the app's published-tip string resource and the text from the
        // payload's message, and tapping the notification opens the SDK's chat screen.
        assertEquals(AppHost.app().getString(com.dorralio.R.string.notification_tip_published),
                String.valueOf(published.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your tip is now public", String.valueOf(published.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("com.dorralio.livesafesdk.chat.ChatActivity",
                shadowOf(published.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
