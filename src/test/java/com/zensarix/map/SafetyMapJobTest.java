package com.zensarix.map;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.map.layer.OrgZipLayerTable;
import com.zensarix.map.layer.ZipLayer;
import com.zensarix.model.webservice.aws.ZipDownloadService;
import com.zensarix.resources.OrgResourcesJobTest;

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
 * the Google map itself can't render here, so the layers that wait for it are not drawn. The
 * organization's layers are stored from its asset zip (N2: ZipDownloadService, ZipLayer).
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyMapJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void mapTabShowsSafetyMap() {
        Activity resources = OrgResourcesJobTest.openResources();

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
        AppHost.until(() -> {
            SafetyDevice.runStartedServices(ZipDownloadService.class);
            for (ZipLayer layer : OrgZipLayerTable.init(resources).getAll()) {
                if ("Campus Buildings".equals(layer.getName())) return true;
            }
            return false;
        });
    }
}
