package com.zensarix.controller.pushmanager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Signing in registers the device's push token, and a refreshed token replaces it on the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();
    private static final String ALEX = "alex.morgan@northfield.edu";

    /** Alex's device token on the stand-in once it is the expected one (the app sends it in the background). */
    static String tokenSoon(ExternalResource server, String expected) throws Exception {
        AppHost.until(() -> {
            try {
                return expected.equals(StandIn.deviceToken(server, ALEX));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return StandIn.deviceToken(server, ALEX);
    }

    @Test
    public void signInRegistersTokenAndNewTokenReplacesIt() throws Exception {
        AppHost.signIn(ALEX, "Walk-Safe-2024");
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, tokenSoon(SERVER, token));

        Robolectric.setupService(AppPushNotificationListenerService.class).onNewToken("fcm-refreshed-1");
        assertEquals("fcm-refreshed-1", tokenSoon(SERVER, "fcm-refreshed-1"));
    }
}
