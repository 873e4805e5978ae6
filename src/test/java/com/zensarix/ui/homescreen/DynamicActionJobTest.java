/*
 * Checks that a home button of an organization with the legacy home runs its STRING action:
 * tapping it opens the org-info text screen, which shows the button's text. The test signs in and
 * launches, waits for the card home to hand over to the legacy home, taps the button by its label,
 * and then waits for the next activity the app starts.
 */
package com.zensarix.ui.homescreen;

import android.app.Activity;

import com.zensarix.activities.LegacyHomeActivity;
import com.zensarix.activities.sub.TextViewOrgInfoActivity;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A dynamic app-action button of the organization (DAA) runs its action through AppActionsController. */
@RunWith(RobolectricTestRunner.class)
public class DynamicActionJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void stringButtonShowsItsText() throws Exception {
        // signInAndLaunch empties the process-wide feature toggles before signing in, so screens
        // left by earlier tests in this JVM cannot act on this run's toggles.
        HomeScreens.signInAndLaunch("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        // next waits for the app's next started activity and passes over system screens such as
        // the permission dialog, since the hand-over to the legacy home follows network answers.
        Activity legacy = HomeScreens.next();
        assertEquals(LegacyHomeActivity.class, legacy.getClass());
        // org 301's first home button in the stand-in: action STRING
        HomeScreens.tap(legacy, "Safety Desk Hours");
        Activity info = HomeScreens.next();
        assertEquals(TextViewOrgInfoActivity.class, info.getClass());
        // Polls until "Dock Hall" shows, because the text loads on background threads, then
        // returns every text on the screen so a failed assert prints them.
        String texts = HomeScreens.textsOnceShown(info, "Dock Hall");
        assertTrue(texts, texts.contains("The safety desk in Dock Hall is staffed around the clock."));
    }
}
