package com.zensarix.resources;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.ui.settings.SettingsRoute;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** I2: the home screen's Resources card opens the organization's resources (resources | map tabs). */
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
        SettingsRoute.settle();
        RecyclerView cards = home.findViewById(R.id.rv_list);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        SettingsRoute.settle();
        Activity resources = SettingsRoute.tap(home, "Resources");
        assertEquals(CombinedResourcesActivity.class, resources.getClass());
        String texts = AppHost.texts(resources);
        assertTrue(texts, texts.contains(resources.getString(R.string.org_resource_tab)));
        assertTrue(texts, texts.contains(resources.getString(R.string.safe_map_tab)));
    }
}
