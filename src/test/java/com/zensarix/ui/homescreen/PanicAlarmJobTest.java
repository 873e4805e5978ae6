/*
 * Runs the silent alarm from start to finish. The device is prepared, the user signs in and
 * reaches the card home, taps the "Silent Alarm" card and confirms "Activate" in its dialog. The
 * started services are then run by hand, after which the chat screen must open. Last, the tips are
 * read back through the SDK: exactly one, of type 1007, at the device's fixed coordinates.
 */
package com.zensarix.ui.homescreen;

import android.app.Activity;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.tip.TipFlows;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The "Silent Alarm" card, once confirmed, sends an emergency tip with the device's location and opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class PanicAlarmJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void silentAlarmSendsEmergencyTipAndOpensChat() throws Exception {
        SafetyDevice.prepare();
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        TipFlows.awaitHomeCards(home, "Report Incident");
        TipFlows.tapHomeCard((androidx.fragment.app.FragmentActivity) home, "Silent Alarm");
        AppHost.until(() -> TipFlows.dialogTexts().contains("Activate"));
        TipFlows.clickInDialog("Activate");
        // Robolectric does not run started services by itself, so they are driven here; without
        // this the tip would never be sent and the chat would not open.
        SafetyDevice.runStartedServices();
        assertEquals(ChatActivity.class, TipFlows.next().getClass());

        // the server holds the emergency tip (type 1007 unless the card names another)
        List<Tip> tips = new java.util.ArrayList<>();
        // getTips answers through its callback, which can come later, so the list is polled until
        // it holds the tips.
        ZensaRixSDK.getInstance().getTips(tips::addAll);
        AppHost.until(() -> !tips.isEmpty());
        assertEquals(1, tips.size());
        assertEquals(1007L, tips.get(0).getType().getValue());
        // The coordinates are compared within 1e-6 because they are doubles.
        assertEquals(SafetyDevice.LAT, tips.get(0).getLatLng().latitude, 1e-6);
        assertEquals(SafetyDevice.LNG, tips.get(0).getLatLng().longitude, 1e-6);
    }
}
