package com.zensarix.healthpass;

import androidx.fragment.app.FragmentActivity;

import com.zensarix.app.AppHost;
import com.zensarix.healthpass.ui.approved.HealthPassApprovedFragment;
import com.zensarix.ui.homescreen.HomescreenPagerFragmentDirections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K3: the verified card's action shows the approved pass with the organization's labels. */
@RunWith(RobolectricTestRunner.class)
public class HealthPassApprovedJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void approvedPassShowsHolderDateAndVerifiedLabel() throws Exception {
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        HealthPassBackend.nav(home).navigate(HomescreenPagerFragmentDirections.actionToHealthPassApproved("Mar 2, 2024", "hp-1"));

        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassApprovedFragment
                && AppHost.texts(home).contains("Verified") && AppHost.texts(home).contains("Chat with Student Health"));
        String texts = AppHost.texts(home);
        org.junit.Assert.assertTrue(texts, texts.contains("Alex Morgan") && texts.contains("Mar 2, 2024"));
    }
}
