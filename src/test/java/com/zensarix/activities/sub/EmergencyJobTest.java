/*
 * Drives the emergency screen end to end under Robolectric against a local test server started
 * once for the class. The first two tests share one flow: prepare the device, sign in, wait until
 * the synced app actions reach the cache, then open EmergencyActivity with no screen JSON. They
 * click list rows, answer the consent and call dialogs in order, and read the dial intents the app
 * starts. The 911 test also runs the tip upload services by hand, checks the reported event and
 * location, and stops tracking from the banner. The last test writes a branding file before
 * opening the screen to check the theme colour.
 */
package com.zensarix.activities.sub;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.utils.Prefs;
import com.google.gson.JsonObject;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.SafetyDevice;
import com.zensarix.fragments.emergency.CallPoliceFragment;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The emergency screen, a 911 call that reports the caller's location, and stopping the tracking. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyJobTest {
    /**
     * One server serves every test in the class, so the accounts and organization data it holds
     * are shared by all three tests.
     */
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Signed in, once the app keeps the organization's screens it syncs (with its security number), the
     * emergency action (home card / EMERGENCY button: AppActionsController.clickCallPolice) opens the emergency screen.
     */
    private static EmergencyActivity openEmergencyScreen(String email, String password, String securityNumber) {
        SafetyDevice.prepare();
        SafetyDevice.signIn(email, password);
        // Polls while background sync runs, so the screen opens with the organization's buttons
        // already cached. String.valueOf turns the null from a missing file into "null", so
        // contains does not throw.
        AppHost.until(() -> String.valueOf(AppHost.app().readJsonFromFile(ZensaRixApplication.FILE_APP_ACTIONS_NAME)).contains(securityNumber));
        // The cast picks the String overload of putExtra, so the extra is present but null.
        return (EmergencyActivity) AppHost.start(new Intent(AppHost.app(), EmergencyActivity.class)
                .putExtra(EmergencyActivity.EXTRA_EMERGENCY_SCREEN_JSON, (String) null));
    }

    private static CallPoliceFragment fragment(Activity screen) {
        // Takes whatever fragment sits in frame_container; the cast fails if it is not the
        // call-police fragment.
        return (CallPoliceFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The title of the dialog on the screen. */
    private static String dialogTitle() {
        // Reads the appcompat title view of the most recently shown dialog, so it must follow the
        // step that opened that dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void emergencyScreenListsTheOrganizationsCallButtons() {
        // Harbor City College asks its callers to confirm with its own title
        EmergencyActivity screen = openEmergencyScreen("casey.kim@harborcity.edu", "Harbor-Lights-2025", "4015550301");
        // The list fills asynchronously; waiting for "Message Security" keeps the text checks
        // below from racing it.
        AppHost.until(() -> AppHost.texts(screen).contains("Message Security"));
        String texts = AppHost.texts(screen);
        assertTrue(texts, texts.contains("Call 911"));
        assertTrue(texts, texts.contains("Call Security"));
        assertTrue(texts, texts.contains("Message Security"));

        // "Call Security" dials the number of the organization's security button
        ListView list = fragment(screen).binding.lvEmergency;
        // A ListView creates its row views only during layout, so measuring and laying it out at
        // 1080 by 1920 is what makes getChildAt return rows. Child 0 is the 911 row and child 1
        // the security row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView callSecurity = (TextView) list.getChildAt(1).findViewById(R.id.emButton);
        assertEquals("Call Security", callSecurity.getText().toString());
        // the buttons take their report_tip_button style: white text on the style's coloured background
        assertEquals(Color.WHITE, callSecurity.getCurrentTextColor());
        assertNotNull(callSecurity.getBackground());
        // The click raises the data-collection consent first and the call confirmation second, so
        // the two answers below must come in that order.
        callSecurity.performClick();
        // Gives the main looper half a second to show the dialog before it is answered.
        AppHost.idle(500);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // the data-collection consent
        assertEquals("Call the Dock Hall safety desk", dialogTitle());
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // "Call"
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once.
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("tel:4015550301", dial.getDataString());
    }

    @Test
    public void call911DialsAndReportsTheCallerWithLocationThenTrackingStops() {
        EmergencyActivity screen = openEmergencyScreen("alex.morgan@northfield.edu", "Walk-Safe-2024", "6175550102");
        ListView list = fragment(screen).binding.lvEmergency;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View call911 = list.getChildAt(0).findViewById(R.id.emButton);
        call911.performClick();
        AppHost.idle(500);
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // the data-collection consent
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // "Call"
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        // The 911 row opens the dialer with ACTION_DIAL rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:911", dial.getDataString());
        // Robolectric only records started services. After two seconds for the app to queue its
        // uploads, both tip upload services are run by hand to send the report to the server.
        AppHost.idle(2000);
        SafetyDevice.runStartedServices(com.dorralio.livesafesdk.tip.RetryingTipUploadService.class,
                com.dorralio.livesafesdk.tip.TipUploadService.class);

        // The server's first recorded event is this call's report. Its type id is compared as a
        // number, and its latitude is compared with SafetyDevice.LAT within 1e-6.
        JsonObject tip = SafetyDevice.events().get(0).getAsJsonObject();
        assertEquals(13, tip.get("eventTypeId").getAsInt());
        assertEquals(SafetyDevice.LAT, tip.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
        // Tracking turns on asynchronously after the report, so the test polls rather than
        // asserting at once.
        AppHost.until(() -> ZensaRixSDK.getInstance().isEmergencyTracking());

        // Back on the screen the tracking banner shows; tapping it stops the tracking
        AppHost.idle(100);
        // The activity never left the resumed state, so onResume is called directly to replay a
        // return to the screen before the banner's visibility is read.
        fragment(screen).onResume();
        View banner = fragment(screen).binding.trackingView.rvTrackingIsOn;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Tapping the banner stops tracking. After the looper runs, the banner is INVISIBLE rather
        // than GONE.
        banner.performClick();
        AppHost.idle(100);
        assertFalse(ZensaRixSDK.getInstance().isEmergencyTracking());
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // After the 911 call, "Call Security" still dials the organization's security number, shown as the title
        list.getChildAt(1).findViewById(R.id.emButton).performClick();
        AppHost.idle(500);
        assertEquals("6175550102", dialogTitle());
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE); // "Call"
        assertEquals("tel:6175550102", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void threeDigitBarColourOfTheOrganizationThemesTheEmergencyScreen() throws Exception {
        // This test skips waiting for synced actions, because only the theme read at screen start
        // matters here.
        SafetyDevice.prepare();
        SafetyDevice.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        // the organization's assets give its navigation bar colour in the three-digit form
        File main = new File(OrganizationBrandingModel.getCommonJSON(ZensaRixSDK.getInstance().getOrganizationId()));
        // The branding file's directory may not exist yet, and Files.write does not create it.
        main.getParentFile().mkdirs();
        // A single navigationbar item whose background colour uses the three-digit #RGB form.
        Files.write(main.toPath(), "[{\"itemname\": \"navigationbar\", \"background-color\": \"#1b3\"}]".getBytes(StandardCharsets.UTF_8));
        Activity screen = AppHost.start(new Intent(AppHost.app(), EmergencyActivity.class)
                .putExtra(EmergencyActivity.EXTRA_EMERGENCY_SCREEN_JSON, (String) null));
        // Each short digit is doubled, so #1b3 becomes #11bb33; the theme stored in Prefs once the
        // screen opens must hold that full colour.
        assertEquals(Color.parseColor("#11bb33"), Prefs.with(screen).readTheme().getPrimaryColor());
    }
}
