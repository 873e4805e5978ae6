package com.zensarix.nxttips.phone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.tip.TipFlows;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A home call card, once confirmed, dials its number and reports the call as a tip of its type with the caller's location. */
@RunWith(RobolectricTestRunner.class)
public class CallCardJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void callCardDialsAndReportsTheCall() throws Exception {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        TipFlows.awaitHomeCards(home, "Report Incident");
        // org 102's call card: phone +16175550199, tracking, tip type 1006
        TipFlows.tapHomeCard((FragmentActivity) home, "Call Campus Police");
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // "Call"
        AppHost.idle(500);
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+16175550199", dial.getDataString());
        SafetyDevice.runStartedServices(com.dorralio.livesafesdk.tip.RetryingTipUploadService.class,
                com.dorralio.livesafesdk.tip.TipUploadService.class);

        JsonObject tip = SafetyDevice.events().get(0).getAsJsonObject();
        assertEquals(1006, tip.get("eventTypeId").getAsInt());
        assertEquals("+16175550199 is calling", tip.get("description").getAsString());
        assertEquals(SafetyDevice.LAT, tip.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void callCardOnAPhoneWithoutADialerAppDialsNothing() throws Exception {
        SafetyDevice.prepare();
        // a phone whose profile holds no dialer app: as on the device, starting a dial finds no activity
        shadowOf(AppHost.app().getPackageManager()).removeActivity(new android.content.ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"));
        shadowOf(AppHost.app()).checkActivities(true);
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        TipFlows.awaitHomeCards(home, "Report Incident");
        TipFlows.tapHomeCard((FragmentActivity) home, "Call Campus Police");
        // an exception the app leaves uncaught on its main thread ends the app on the device
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // "Call"
            AppHost.idle(500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(device);
        }
        org.junit.Assert.assertNull(String.valueOf(crash[0]), crash[0]);
        org.junit.Assert.assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
