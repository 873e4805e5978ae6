/*
 * Opens the settings menu from the card home and checks four things. The nav destination is
 * settingsFragment. The rows carry the expected strings and the organization header. A touch on
 * the header starts LegacyOrgInfoRouteActivity. Back returns to the card home, whose header shows
 * the organization name. SettingsRoute.open signs in, launches and clicks the settings FAB before
 * this test looks inside the nav host.
 */
package com.zensarix.ui.settings;

import android.app.Activity;
import android.widget.TextView;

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

/** The settings FAB on the home screen opens the Ls8 settings menu with its rows and organization header. */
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
        // the rows, scrolled through
        androidx.recyclerview.widget.RecyclerView list = host.getChildFragmentManager().getPrimaryNavigationFragment()
                .getView().findViewById(R.id.rv_list);
        // A RecyclerView binds only the rows near the screen, so the loop scrolls to each position
        // and appends what shows. Every row ends up in seen, though texts may repeat.
        StringBuilder seen = new StringBuilder();
        // Walks from the last position back to the first: with 8 rows it visits 7 down to 0, once
        // each.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            AppHost.idle(50);
            seen.append(AppHost.texts(home));
        }
        String texts = seen.toString();
        assertTrue(texts, texts.contains("Northfield University - Main Campus"));
        for (int row : new int[] {R.string.edit_profile, R.string.manage_orgs, R.string.setting_contact_us,
                R.string.about_zensarix_app, R.string.manage_zensarix_notifications, R.string.high_contrast_cards, R.string.logout}) {
            assertTrue(texts, texts.contains(home.getString(row)));
        }

        // the organization header takes a tap: the organization's resources
        SettingsRoute.touch(home, "Northfield University - Main Campus");
        // Started intents with no component, such as the permission request, are skipped. A null
        // means nothing else was started, and the assert then fails on a null class name.
        android.content.Intent next;
        do { // the home's permission prompt is no screen of the app
            next = org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(LegacyOrgInfoRouteActivity.class.getName(), next == null ? null : next.getComponent().getClassName());

        // back on the card home, its header names the organization
        home.onBackPressed();
        AppHost.settle();
        TextView org = home.findViewById(R.id.tv_org);
        // isShown is true only when the view and every ancestor are visible, so this checks that
        // the header really shows once the settings menu is left.
        assertTrue(org.isShown());
        assertEquals("Northfield University - Main Campus", org.getText().toString());
    }
}
