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

/** M2: signing in registers the device's push token, and a refreshed token replaces it on the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();
    private static final String ALEX = "alex.morgan@northfield.edu";

    private static String tokenSoon(String expected) throws Exception {
        String token = null;
        for (int i = 0; i < 200 && !expected.equals(token); i++) {
            AppHost.idle(20);
            Thread.sleep(10);
            token = StandIn.deviceToken(SERVER, ALEX);
        }
        return token;
    }

    @Test
    public void signInRegistersTokenAndNewTokenReplacesIt() throws Exception {
        AppHost.signIn(ALEX, "Walk-Safe-2024");
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, tokenSoon(token));

        Robolectric.setupService(AppPushNotificationListenerService.class).onNewToken("fcm-refreshed-1");
        assertEquals("fcm-refreshed-1", tokenSoon("fcm-refreshed-1"));
    }
}
