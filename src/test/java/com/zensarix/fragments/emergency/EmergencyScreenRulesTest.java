/*
 * Starts EmergencyActivity directly, passing its setup in intent extras, after SafetyDevice has
 * prepared the device and signed the test account in. The tests then check the texts on screen,
 * the activity started when back is pressed, and the tip SafetyDevice records. Each test runs
 * prepare and signIn itself before it starts the screen.
 */
package com.zensarix.fragments.emergency;

import android.content.Intent;

import com.dorralio.livesafesdk.chat.ChatActivity;
import com.zensarix.activities.sub.EmergencyActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emergency screen's rules: a home card's own buttons replace the defaults (less STOP_TRACKING); with an event, back opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyScreenRulesTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void cardButtonsReplaceTheDefaultsAndStopTrackingIsNotARow() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // Two card buttons in the JSON form the screen reads. The first is an enabled CALL row
        // with display_order 1, and the second an enabled STOP_TRACKING row with display_order 2.
        // The assertions expect the first row shown, the second left out, and no default row such
        // as Message Security.
        String json = "[{\"title\":\"Call Campus Escort\",\"action\":\"CALL\",\"action_details\":\"6175550123\",\"type_id\":\"-1\",\"display_order\":1,\"enabled\":1},"
                + "{\"title\":\"Stop sharing\",\"action\":\"STOP_TRACKING\",\"display_order\":2,\"enabled\":1}]";
        EmergencyActivity screen = (EmergencyActivity) AppHost.start(new Intent(AppHost.app(), EmergencyActivity.class)
                .putExtra(EmergencyActivity.EXTRA_EMERGENCY_SCREEN_JSON, json));
        AppHost.idle(100);
        String texts = AppHost.texts(screen);
        assertTrue(texts, texts.contains("Call Campus Escort"));
        assertFalse(texts, texts.contains("Stop sharing"));
        assertFalse(texts, texts.contains("Message Security"));
    }

    @Test
    public void backFromAnEventsEmergencyScreenOpensThatEventsChat() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        EmergencyActivity screen = (EmergencyActivity) AppHost.start(new Intent(AppHost.app(), EmergencyActivity.class)
                .putExtra(EmergencyActivity.EXTRA_EVENT_ID, "42"));
        // With EXTRA_EVENT_ID set to 42, back is expected to start ChatActivity and finish this
        // screen. The short idle lets the start be posted before the next started intent is read.
        screen.onBackPressed();
        AppHost.idle(100);
        Intent chat = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callWithLocationServicesOffReportsTheCallWithoutALocation() {
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        android.location.LocationManager lm = (android.location.LocationManager) AppHost.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Both location providers are switched off, so the screen has no position to attach; the
        // tip is then expected either without a location field or with a JSON null in it.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        EmergencyActivity screen = (EmergencyActivity) AppHost.start(new Intent(AppHost.app(), EmergencyActivity.class));
        android.widget.ListView list = ((CallPoliceFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.zensarix.activities.R.id.frame_container)).binding.lvEmergency;
        // A ListView creates its row views only during layout, so it is measured and laid out to a
        // 1080 by 1920 frame by hand; getChildAt(0) needs that to have a first row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(com.zensarix.activities.R.id.emButton).performClick();
        AppHost.idle(500);
        SafetyDevice.answer(android.content.DialogInterface.BUTTON_POSITIVE); // the data-collection consent
        SafetyDevice.answer(android.content.DialogInterface.BUTTON_POSITIVE); // "Call"
        // Runs the upload service that the click and the two answered dialogs started, so the tip
        // reaches the server before the first recorded event is read.
        SafetyDevice.runStartedServices(com.dorralio.livesafesdk.tip.RetryingTipUploadService.class);

        com.google.gson.JsonObject tip = SafetyDevice.events().get(0).getAsJsonObject();
        // 13 is the event type this test expects the first default row's call to report.
        assertEquals(13, tip.get("eventTypeId").getAsInt());
        assertTrue(tip.get("location") == null || tip.get("location").isJsonNull());
    }
}
