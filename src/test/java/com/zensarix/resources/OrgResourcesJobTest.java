package com.zensarix.resources;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.model.webservice.aws.ZipDownloadService;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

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

    @Test
    public void resourcesCardOpensResources() {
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
        String texts = AppHost.texts(resources);
        assertTrue(texts, texts.contains(resources.getString(R.string.org_resource_tab)));
        assertTrue(texts, texts.contains(resources.getString(R.string.safe_map_tab)));
        // The app's started ZipDownloadService intents go, in order, to one service instance.
        ServiceController<ZipDownloadService> zips = Robolectric.buildService(ZipDownloadService.class).create();
        AppHost.until(() -> {
            Intent started = shadowOf(AppHost.app()).getNextStartedService();
            if (started != null && ZipDownloadService.class.getName().equals(started.getComponent().getClassName())) {
                zips.withIntent(started).startCommand(0, 1);
            }
            return AppHost.texts(resources).contains("Title IX Office");
        });
        assertTrue(AppHost.texts(resources).contains("Campus Police"));
    }
}
