package com.zensarix.ui.settings;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L1: the settings FAB on the home screen opens the Ls8 settings menu with its rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void settingsFabOpensMenu() {
        Activity home = SettingsRoute.open();
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.settingsFragment, host.getNavController().getCurrentDestination().getId());
        String texts = AppHost.texts(home);
        assertTrue(texts, texts.contains("Northfield University - Main Campus"));
        for (int row : new int[] {R.string.edit_profile, R.string.manage_orgs, R.string.setting_contact_us,
                R.string.about_zensarix_app, R.string.manage_zensarix_notifications, R.string.high_contrast_cards, R.string.logout}) {
            assertTrue(texts, texts.contains(home.getString(row)));
        }
    }
}
