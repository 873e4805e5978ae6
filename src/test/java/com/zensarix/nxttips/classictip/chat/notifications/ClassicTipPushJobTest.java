/*
 * Runs a full app session in an organization with classic tips on. It subscribes the signed-in
 * user to that organization on the server, sets it in the SDK, launches until the home screen
 * shows and waits for the classic-tip toggle. It then delivers a tip chat push through the
 * listener service and looks up the chat and summary notifications by ids that are hashCodes of
 * fixed strings. Finally it checks that broadcasting the chat notification's delete intent removes
 * the summary.
 */
package com.zensarix.nxttips.classictip.chat.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;
import com.google.firebase.messaging.RemoteMessage;
import com.zensarix.app.AppHost;
import com.zensarix.controller.pushmanager.AppPushNotificationListenerService;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In an organization with classic tips on, a tip chat push posts a message notification; dismissing it clears the group. */
@RunWith(RobolectricTestRunner.class)
public class ClassicTipPushJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void tipChatPushNotifiesAndDismissClearsTheSummary() throws Exception {
        // Riverside Transit Authority has classic tips on: the user joins it, and it becomes their organization
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        OrganizationWebService organizations = new OrganizationWebService(AppHost.app());
        // The subscription must exist on the server before its organization details are fetched
        // and made current in the SDK.
        AppHost.await(organizations.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), 201));
        ZensaRixSDK.getInstance().setOrganization(AppHost.await(organizations.getOrganizationDetails(201)));
        Activity screen = AppHost.launch();
        // Launch can pass through other screens first. Following up to five times, idling 3
        // seconds each, gives the home screen time to appear, and the assertion message prints
        // whichever screen was reached.
        for (int i = 0; i < 5 && !(screen instanceof Ls8HomeActivity); i++) {
            AppHost.idle(3000);
            screen = AppHost.follow();
        }
        assertTrue(String.valueOf(screen), screen instanceof Ls8HomeActivity);
        // the organization's toggles, as the feature toggle service delivers them
        AppHost.until(() -> FeatureToggle.getUseClassicTip());

        Bundle bundle = new Bundle();
        // The payload goes under the default key as a JSON string holding the type id, event id
        // 5150, the sender name and the message text.
        bundle.putString("default", new JSONObject().put("newstypeid", 100).put("eventid", "5150")
                .put("senderusername", "Campus Safety").put("message", "We are on our way").toString());
        // setupService creates the service, and the push is then passed to onMessageReceived
        // directly.
        Robolectric.setupService(AppPushNotificationListenerService.class).onMessageReceived(new RemoteMessage(bundle));
        AppHost.idle(500);

        ShadowNotificationManager manager = shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification ids are the hashCode of a key that includes the event id, so the lookup
        // rebuilds the same string.
        Notification chat = manager.getNotification("CLASSIC_TIP_CHAT_5150".hashCode());
        assertNotNull(chat);
        // The content intent carries the chat route for event 5150 in its url extra.
        assertEquals("zensarix://classictip/5150/chat", shadowOf(chat.contentIntent).getSavedIntent().getStringExtra("url"));
        assertNotNull(manager.getNotification("CLASSIC_TIP_SUMMARY".hashCode()));

        // Sends the delete intent's saved intent as a broadcast, as the system does when the user
        // dismisses the notification.
        AppHost.app().sendBroadcast(shadowOf(chat.deleteIntent).getSavedIntent());
        AppHost.idle(100);
        assertNull(manager.getNotification("CLASSIC_TIP_SUMMARY".hashCode()));
    }
}
