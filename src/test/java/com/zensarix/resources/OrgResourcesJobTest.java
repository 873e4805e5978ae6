package com.zensarix.resources;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.map.layer.OrgZipLayerTable;
import com.zensarix.model.webservice.aws.ZipDownloadService;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * I2: the home screen's Resources card opens the organization's resources (resources | map tabs);
 * the resources tab lists the entries of the organization's asset zip (N2: ZipDownloadService).
 */
@RunWith(RobolectricTestRunner.class)
public class OrgResourcesJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * A signed-in user's home, once the organization's assets are downloaded (N2), scrolled to its Resources card,
     * which is tapped: the resources screen.
     */
    public static Activity openResources() {
        AppHost.signIn("alex.morgan@northfield.edu", "Walk-Safe-2024");
        AppHost.launch();
        AppHost.idle(3000);
        Activity home = AppHost.follow();
        AppHost.until(() -> {
            SafetyDevice.runStartedServices(ZipDownloadService.class);
            AppHost.settle(); // the download service's own thread stores the layers
            return shadowOf(AppHost.app()).peekNextStartedService() == null && !OrgZipLayerTable.init(home).getAll().isEmpty();
        });
        RecyclerView cards = home.findViewById(R.id.rv_list);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        AppHost.settle();
        Activity resources = SettingsRoute.tap(home, "Resources");
        assertEquals(CombinedResourcesActivity.class, resources.getClass());
        return resources;
    }

    @Test
    public void resourcesCardOpensResources() {
        Activity resources = openResources();
        String texts = AppHost.texts(resources);
        assertTrue(texts, texts.contains(resources.getString(R.string.org_resource_tab)));
        assertTrue(texts, texts.contains(resources.getString(R.string.safe_map_tab)));
        AppHost.until(() -> {
            SafetyDevice.runStartedServices(ZipDownloadService.class);
            return AppHost.texts(resources).contains("Title IX Office");
        });
        assertTrue(AppHost.texts(resources).contains("Campus Police"));
    }
}
