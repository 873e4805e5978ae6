/*
 * Checks the help answer on a check-in screen, reusing CheckInJobTest's helpers to find the seeded
 * broadcast and open its screen. The emergency button starts hidden and appears once the answer is
 * shown. It then opens the emergency screen while the check-in screen finishes, and reopening
 * shows the answer coming back from the server.
 */
package com.zensarix.broadcast;

import android.app.Activity;
import android.view.View;

import com.zensarix.activities.sub.EmergencyActivity;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check-in rules: "I need help" is recorded, the emergency button appears and opens the emergency screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckInHelpTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void helpAnswerOffersEmergency() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        long broadcastId = CheckInJobTest.findCheckIn();
        Activity checkIn = CheckInJobTest.openCheckIn(broadcastId);
        View emergency = checkIn.findViewById(com.dorralio.R.id.bEmergency);
        // Hidden before any answer, so the later VISIBLE check shows that the help answer is what
        // turned it on.
        assertEquals(View.GONE, emergency.getVisibility());

        checkIn.findViewById(com.dorralio.R.id.bHelp).performClick();
        AppHost.until(() -> AppHost.texts(checkIn).contains("You responded"));
        assertTrue(AppHost.texts(checkIn), AppHost.texts(checkIn).contains("You responded: I need help"));
        assertEquals(View.VISIBLE, emergency.getVisibility());

        emergency.performClick();
        // Read from Robolectric's record of started activities, so this checks only that the
        // emergency screen was asked for, not that it ran.
        assertEquals(EmergencyActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(checkIn.isFinishing());

        // The server keeps the answer: opened again, the screen shows it.
        Activity again = CheckInJobTest.openCheckIn(broadcastId);
        assertTrue(AppHost.texts(again), AppHost.texts(again).contains("You responded: I need help"));
    }
}
