/*
 * Signs in as a user whose health pass is already verified, taps the Health Pass card on home, and
 * waits for the approved screen. AppHost.until polls because the screen loads asynchronously. The
 * fragment type alone is not enough, so the wait also requires the Verified label and the
 * organization's chat label before the holder's name and date are checked.
 */
package com.zensarix.healthpass;

import androidx.fragment.app.FragmentActivity;

import com.zensarix.app.AppHost;
import com.zensarix.healthpass.ui.approved.HealthPassApprovedFragment;
import com.zensarix.ui.homescreen.HomeScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The verified health pass card opens the approved pass with the organization's labels. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassApprovedJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void approvedPassShowsHolderDateAndVerifiedLabel() throws Exception {
        // the stand-in's seed: Avery's pass, submitted on 2024-03-02, verified by the organization's staff
        FragmentActivity home = HealthPassBackend.home("avery.chen@northfield.edu", "Cleared-2024");
        HomeScreens.tapCard(home, "Health Pass");

        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassApprovedFragment
                && AppHost.texts(home).contains("Verified") && AppHost.texts(home).contains("Chat with Student Health"));
        String texts = AppHost.texts(home);
        // The joined screen text is passed as the failure message, so a mismatch shows what was
        // displayed; the date must appear as month/day/year.
        org.junit.Assert.assertTrue(texts, texts.contains("Avery Chen") && texts.contains("03/02/2024"));
    }
}
