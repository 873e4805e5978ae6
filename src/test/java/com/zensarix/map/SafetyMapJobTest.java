package com.zensarix.map;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.resources.CombinedResourcesActivity;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * I1: the Resources card's map tab shows the app's safety map screen (search bar, layer button);
 * the Google map itself can't render here, so the layers that wait for it are not drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyMapJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void mapTabShowsSafetyMap() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        SettingsRoute.settle();
        RecyclerView cards = home.findViewById(R.id.rv_list);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        SettingsRoute.settle();
        Activity resources = SettingsRoute.tap(home, "Resources");
        assertEquals(CombinedResourcesActivity.class, resources.getClass());

        ((TabLayout) resources.findViewById(R.id.tabLayout)).getTabAt(1).select();
        SettingsRoute.settle();
        assertEquals(1, ((ViewPager) resources.findViewById(R.id.viewPager)).getCurrentItem());
        AppMapContainerFragment map = null;
        for (Fragment f : ((FragmentActivity) resources).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMapContainerFragment) map = (AppMapContainerFragment) f;
        }
        assertNotNull(map);
        assertTrue(map.isVisible());
        assertNotNull(map.getView().findViewById(R.id.safeMap_button_layers));
        assertNotNull(map.getView().findViewById(R.id.auto_complete));
    }
}
