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
 * An app-version news item (type 1040) of the organization reaches the open screen as the
 * broadcast com.zensarix.activities.appversion and shows the "update the app" prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatePromptJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void versionNewsShowsUpdatePromptOnLegacyHome() {
        // org 301 (legacy home) has a 1040 news item in the stand-in
        HomeScreens.signIn("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        AppHost.launch();
        AppHost.idle(3000);
        Intent toHome = shadowOf(AppHost.app()).getNextStartedActivity();
        ActivityController<Ls8HomeActivity> ls8 = Robolectric.buildActivity(Ls8HomeActivity.class, toHome).setup();
        Intent[] toLegacy = new Intent[1];
        AppHost.until(() -> (toLegacy[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null);
        assertTrue(ls8.get().isFinishing());
        // the system ends the finished Ls8 home (and its HomeViewModel) once the legacy home shows
        ls8.pause().stop().destroy();
        Activity legacy = AppHost.start(toLegacy[0]);
        assertEquals(LegacyHomeActivity.class, legacy.getClass());

        String[] message = {""};
        AppHost.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
            message[0] = text == null ? "" : text.getText().toString();
            return message[0].contains("new version");
        });
        assertEquals("A new version of ZensaRix is in the store.", message[0]);
    }
}
