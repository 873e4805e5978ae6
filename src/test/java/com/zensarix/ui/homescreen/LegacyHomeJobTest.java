package com.zensarix.ui.homescreen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zensarix.activities.LegacyHomeActivity;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.zensarix.reactive.MultiSubject;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.utils.Prefs;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Where the organization has the "show legacy homescreen" toggle, the home switches to the tabbed home. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void legacyToggleOpensTabbedHome() throws Exception {
        // org 301 has the toggle 6dbe01ca-... in the stand-in. The home's own request brings the
        // toggles (as on a start where none are loaded yet): its answer is handled off the main thread.
        HomeScreens.signIn("casey.kim@harborcity.edu", "Harbor-Lights-2025");
        AppHost.until(() -> FeatureToggle.getToggles().getData() != null);
        FeatureToggle.setToggles(new MultiSubject<>());
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        assertEquals(Ls8HomeActivity.class, home.getClass());
        Activity legacy = HomeScreens.next();
        assertEquals(LegacyHomeActivity.class, legacy.getClass());
        assertTrue(home.isFinishing());
        String texts = HomeScreens.textsOnceShown(legacy, "Harbor City College");
        assertTrue(texts, texts.contains("Harbor City College"));
        // the tabs carry their labels and the organization's own buttons show; the onboarding overlay goes with its OK
        texts = HomeScreens.textsOnceShown(legacy, "Safety Desk Hours");
        assertTrue(texts, texts.contains("Report a Tip") && texts.contains("SafeWalk"));
        HomeScreens.tap(legacy, "OK");
        assertEquals(View.GONE, legacy.findViewById(R.id.tabBarOnboardingPopup).getVisibility());
        // the Inbox tab, with no messages yet, says so
        com.google.android.material.tabs.TabLayout tabs = legacy.findViewById(R.id.tabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).view.performClick();
        HomeScreens.textsOnceShown(legacy, legacy.getString(R.string.inbox_empty_title));
    }

    @Test
    public void withoutOrganizationTheTabbedHomeShowsTheLogoutDialog() {
        // the SDK holds no organization, and none is stored
        Prefs.with(AppHost.app()).clear();
        ZensaRixSDK.getInstance().setOrganization(null);
        AppHost.start(new Intent(AppHost.app(), LegacyHomeActivity.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
