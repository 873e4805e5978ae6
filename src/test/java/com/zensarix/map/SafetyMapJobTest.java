package com.zensarix.map;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.map.layer.OrgZipLayerTable;
import com.zensarix.map.layer.ZipLayer;
import com.zensarix.model.webservice.aws.ZipDownloadService;
import com.zensarix.resources.CombinedResourcesActivity;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I1: the Resources card's map tab shows the app's safety map screen (search bar, layer button);
 * the Google map itself can't render here, so the layers that wait for it are not drawn. The
 * organization's layers are stored from its asset zip (N2: ZipDownloadService, ZipLayer).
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
        AppHost.settle();
        RecyclerView cards = home.findViewById(R.id.rv_list);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        AppHost.settle();
        Activity resources = SettingsRoute.tap(home, "Resources");
        assertEquals(CombinedResourcesActivity.class, resources.getClass());

        ((TabLayout) resources.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.settle();
        assertEquals(1, ((ViewPager) resources.findViewById(R.id.viewPager)).getCurrentItem());
        AppMapContainerFragment map = null;
        for (Fragment f : ((FragmentActivity) resources).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMapContainerFragment) map = (AppMapContainerFragment) f;
        }
        assertNotNull(map);
        assertTrue(map.isVisible());
        assertNotNull(map.getView().findViewById(R.id.safeMap_button_layers));
        assertNotNull(map.getView().findViewById(R.id.auto_complete));
        // The app's started ZipDownloadService intents go, in order, to one service instance.
        ServiceController<ZipDownloadService> zips = Robolectric.buildService(ZipDownloadService.class).create();
        AppHost.until(() -> {
            Intent started = shadowOf(AppHost.app()).getNextStartedService();
            if (started != null && ZipDownloadService.class.getName().equals(started.getComponent().getClassName())) {
                zips.withIntent(started).startCommand(0, 1);
            }
            for (ZipLayer layer : OrgZipLayerTable.init(resources).getAll()) {
                if ("Campus Buildings".equals(layer.getName())) return true;
            }
            return false;
        });
    }
}
