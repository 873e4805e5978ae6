package com.zensarix.app;

import android.content.Intent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's resume starts the 60 s app-settings (DAA) sync, which caches the org's screens and broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsSyncJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void homeResumeSyncsOrgScreensIntoCache() {
        AppHost.signIn("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        AppHost.launch();
        AppHost.idle(3000);
        AppHost.follow();
        // org 301's home buttons in the stand-in
        AppHost.until(() -> {
            String cached = AppHost.app().readJsonFromFile(ZensaRixApplication.FILE_APP_ACTIONS_NAME);
            return cached != null && cached.contains("Safety Desk Hours");
        });
        boolean broadcast = false;
        for (Intent sent : shadowOf(AppHost.app()).getBroadcastIntents()) {
            broadcast |= "com.zensarix.activities.commontofragment.action.updatescreens".equals(sent.getAction());
        }
        assertTrue(broadcast);
    }
}
