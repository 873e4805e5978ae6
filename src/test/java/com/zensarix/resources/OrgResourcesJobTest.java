package com.zensarix.resources;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.activities.R;
import com.zensarix.activities.common.WebviewActivity;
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
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's Resources card opens the organization's resources (resources | map tabs);
 * the resources tab lists the entries of the organization's asset zip (ZipDownloadService); a finger on a row
 * opens its call, web page or mail, and a pull on the list downloads the zip again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgResourcesJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * A signed-in user's home, once the organization's assets are downloaded, scrolled to its Resources card,
     * which is tapped: the resources screen.
     */
    public static Activity openResources() {
        Activity resources = SettingsRoute.tap(openHome(), "Resources");
        assertEquals(CombinedResourcesActivity.class, resources.getClass());
        return resources;
    }

    /** A signed-in user's home, once the organization's assets are downloaded, scrolled to its last cards. */
    public static Activity openHome() {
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
        return home;
    }

    @Test
    public void resourcesCardOpensResources() {
        SafetyDevice.prepare();
        Activity resources = openResources();
        String texts = AppHost.texts(resources);
        assertTrue(texts, texts.contains(resources.getString(R.string.org_resource_tab)));
        assertTrue(texts, texts.contains(resources.getString(R.string.safe_map_tab)));
        AppHost.until(() -> {
            SafetyDevice.runStartedServices(ZipDownloadService.class);
            return AppHost.texts(resources).contains("Title IX Office");
        });
        assertTrue(AppHost.texts(resources).contains("Campus Police"));

        // a finger on each row opens its call, web page or mail
        SettingsRoute.touch(resources, "Campus Police");
        Intent call = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("tel:+16175550199", call.getDataString());
        SettingsRoute.touch(resources, "Counseling Services");
        assertEquals(WebviewActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        SettingsRoute.touch(resources, "Title IX Office");
        Intent mail = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());

        // a pull on the list downloads the assets again and ends the refresh
        SwipeRefreshLayout pull = resources.findViewById(R.id.swipeRefreshLayout);
        SafetyDevice.drag(resources.findViewById(R.id.combinedResources_list_information), 0, 300);
        AppHost.idle(500);
        assertTrue(pull.isRefreshing());
        // the spinner's animation ends (the end call comes with a drawn frame, which the host does not make)
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof ImageView) ReflectionHelpers.callInstanceMethod(pull.getChildAt(i), "onAnimationEnd");
        }
        AppHost.until(() -> {
            SafetyDevice.runStartedServices(ZipDownloadService.class);
            return !pull.isRefreshing();
        });
    }
}
