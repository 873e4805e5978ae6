/*
 * Drives the push listener service and the launcher through Robolectric against the class-wide
 * test server, reading the token the server holds for the account through StandIn. The order of
 * steps matters: the early refresh comes before sign-in, so there is no session to register it
 * with; the stale refresh after sign-in gives a known token to be replaced; and reaching the home
 * screen is then expected to put the current Firebase token back in its place.
 */
package com.zensarix.controller.pushmanager;

import android.app.Activity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Push token rules: a token refreshed before anyone signed in is dropped; opening home registers the
 * device's current Firebase token again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();
    private static final String ALEX = "alex.morgan@northfield.edu";

    @Test
    public void earlyTokenIsDroppedAndHomeRegistersTheCurrentToken() throws Exception {
        Robolectric.setupService(AppPushNotificationListenerService.class).onNewToken("fcm-before-sign-in");
        // A fixed wait rather than a poll, because there is no value to wait for when the token
        // should stay absent; the delay gives any background send time to land before the null
        // check.
        AppHost.idle(500);
        assertNull(StandIn.deviceToken(SERVER, ALEX));

        AppHost.signIn(ALEX, "Walk-Safe-2024");
        Robolectric.setupService(AppPushNotificationListenerService.class).onNewToken("fcm-stale");
        assertEquals("fcm-stale", PushTokenJobTest.tokenSoon(SERVER, "fcm-stale"));

        Activity screen = AppHost.launch();
        // The launch can pass through other screens before home, so up to five rounds of a
        // three-second idle followed by follow() are allowed, about fifteen seconds in all.
        for (int i = 0; i < 5 && !(screen instanceof com.zensarix.ui.home.Ls8HomeActivity); i++) {
            AppHost.idle(3000);
            screen = AppHost.follow();
        }
        assertTrue(String.valueOf(screen), screen instanceof com.zensarix.ui.home.Ls8HomeActivity);
        String current = FirebaseInstanceId.getInstance().getToken();
        assertEquals(current, PushTokenJobTest.tokenSoon(SERVER, current));
    }
}
