package com.zensarix.ui.homescreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zensarix.activities.LegacyHomeActivity;
import com.zensarix.app.AppHost;
import com.zensarix.ui.home.Ls8HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C5: an app-version news item (type 1040) of the organization reaches the open screen as the
 * broadcast com.zensarix.activities.appversion and shows the "update the app" prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatePromptJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void versionNewsShowsUpdatePromptOnLegacyHome() throws Exception {
        // org 301 (legacy home) has a 1040 news item in the stand-in
        HomeScreens.signIn("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        AppHost.launch();
        AppHost.idle(3000);
        Intent toHome = shadowOf(AppHost.app()).getNextStartedActivity();
        ActivityController<Ls8HomeActivity> ls8 = Robolectric.buildActivity(Ls8HomeActivity.class, toHome).setup();
        Intent toLegacy = null;
        for (int i = 0; i < 50 && toLegacy == null; i++) {
            AppHost.idle(100);
            Thread.sleep(100);
            toLegacy = shadowOf(AppHost.app()).getNextStartedActivity();
        }
        assertTrue(ls8.get().isFinishing());
        // the system ends the finished Ls8 home (and its HomeViewModel) once the legacy home shows
        ls8.pause().stop().destroy();
        Activity legacy = AppHost.start(toLegacy);
        assertEquals(LegacyHomeActivity.class, legacy.getClass());

        String message = "";
        for (int i = 0; i < 50 && !message.contains("new version"); i++) {
            AppHost.idle(100);
            Thread.sleep(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
            message = text == null ? "" : text.getText().toString();
        }
        assertEquals("A new version of ZensaRix is in the store.", message);
    }
}
