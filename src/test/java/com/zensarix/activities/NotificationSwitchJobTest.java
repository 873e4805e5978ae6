/*
 * Opens settings, taps the manage-notifications entry and drives its switch. It checks both the
 * SDK's foreground-service flag and the service intents that Robolectric records. The switch is
 * first brought to on, and the recorded intents are drained, so each later getNextStartedService
 * returns the intent from the step just taken. Turning off needs the warning's positive button and
 * sends STOP to ForegroundService; turning on sends START.
 */
package com.zensarix.activities;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.app.AppHost;
import com.zensarix.app.ForegroundService;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings → Manage notifications: turning the persistent notification off (after the
 * warning) stops ForegroundService; turning it on starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSwitchJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void switchStopsAndStartsForegroundService() {
        Activity home = SettingsRoute.open();
        Activity screen = SettingsRoute.tap(home, home.getString(R.string.manage_zensarix_notifications));
        assertEquals(ZensaRixNotificationActivity.class, screen.getClass());
        CompoundButton toggle = screen.findViewById(R.id.settings_toggle);
        // When the screen opens, the switch must mirror the stored flag.
        assertEquals(ZensaRixSDK.isForegroundServiceEnabled(screen), toggle.isChecked());
        if (!toggle.isChecked()) {
            toggle.performClick();
            AppHost.idle(200);
        }
        // Each getNextStartedService call removes one recorded intent, so the empty loop runs
        // until the queue is empty.
        while (shadowOf(AppHost.app()).getNextStartedService() != null) { }

        toggle.performClick();
        AppHost.idle(200);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(200);
        assertFalse(ZensaRixSDK.isForegroundServiceEnabled(screen));
        Intent stop = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), stop.getComponent().getClassName());
        // The intent both targets ForegroundService and carries its STOP action, so stopping is a
        // request to the service rather than a stopService call.
        assertEquals(ForegroundService.Companion.getSTOP(), stop.getAction());

        toggle.performClick();
        AppHost.idle(200);
        assertTrue(ZensaRixSDK.isForegroundServiceEnabled(screen));
        Intent start = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(ForegroundService.Companion.getSTART(), start.getAction());

        // closing the warning with back leaves the notification on, and the switch says so
        toggle.performClick();
        AppHost.idle(200);
        ShadowAlertDialog.getLatestDialog().cancel();
        AppHost.idle(200);
        assertTrue(toggle.isChecked() && ZensaRixSDK.isForegroundServiceEnabled(screen));
    }
}
