/*
 * Opens settings through SettingsRoute, taps the high-contrast cards entry and expects
 * HighContrastToggleActivity. Its switch starts off. One click plus 500 ms of idle time must turn
 * AppSettingsManager's setting on for the SDK's current user. It must also change the label beside
 * the switch to the on-state string.
 */
package com.zensarix.activities;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.zensarix.app.AppHost;
import com.zensarix.ui.settings.SettingsRoute;
import com.zensarix.utils.AppSettingsManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings → High contrast cards turns the user's high-contrast setting on. */
@RunWith(RobolectricTestRunner.class)
public class HighContrastJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void toggleTurnsHighContrastOn() {
        Activity home = SettingsRoute.open();
        Activity screen = SettingsRoute.tap(home, home.getString(R.string.high_contrast_cards));
        assertEquals(HighContrastToggleActivity.class, screen.getClass());
        // getHighContrastToggle takes the user id as a String, so the SDK's numeric id is
        // converted first.
        String userId = String.valueOf(ZensaRixSDK.getInstance().getUser().getId());
        CompoundButton toggle = screen.findViewById(R.id.settings_toggle);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        AppHost.idle(500);

        assertTrue(AppSettingsManager.INSTANCE.getHighContrastToggle(screen, userId));
        assertEquals(screen.getString(R.string.high_contrast_cards_state_on), ((TextView) screen.findViewById(R.id.toggle_text)).getText().toString());
    }
}
