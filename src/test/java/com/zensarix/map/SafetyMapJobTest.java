package com.zensarix.map;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorralio.safetymap.layers.geofence.Geofence;
import com.zensarix.activities.R;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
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
 * I1: the Resources card's map tab shows the app's safety map screen (search bar, layer button), whose
 * search finds a place;
 * the Google map itself can't render here, so the layers that wait for it are not drawn. The
 * organization's layers are stored from its asset zip (N2: ZipDownloadService, ZipLayer).
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyMapJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The Resources card's screen, on its map tab: the app's safety map. */
    private static AppMapContainerFragment openMap() {
        Activity resources = OrgResourcesJobTest.openResources();

        ((TabLayout) resources.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppHost.settle();
        assertEquals(1, ((ViewPager) resources.findViewById(R.id.viewPager)).getCurrentItem());
        AppMapContainerFragment map = null;
        for (Fragment f : ((FragmentActivity) resources).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMapContainerFragment) map = (AppMapContainerFragment) f;
        }
        assertNotNull(map);
        return map;
    }

    @Test
    public void mapTabShowsSafetyMap() {
        AppMapContainerFragment map = openMap();
        Activity resources = map.requireActivity();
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

    /** Typed words list the matching places; the place tapped is looked up and the search closes on it. */
    @Test
    public void searchFindsThePlaceTapped() {
        SafetyDevice.prepare();
        AppMapContainerFragment map = openMap();
        EditText search = map.getView().findViewById(R.id.place_text);
        search.setText("Engine");
        RecyclerView places = map.getView().findViewById(R.id.places_recycler);
        AppHost.until(() -> places.getChildCount() > 0);
        TextView place = places.getChildAt(0).findViewById(R.id.title);
        assertEquals("Engine 9 Fire Station", place.getText().toString());
        SafetyDevice.tap(place);
        AppHost.until(() -> search.getVisibility() == View.GONE);
        assertEquals(View.GONE, places.getVisibility());
    }

    /** "SafeWalk to" on a place the map shows opens the walker screen with the place as its destination. */
    @Test
    public void safeWalkToAPlaceOpensTheWalkerWithThePlace() {
        SafetyDevice.prepare();
        SafetyDevice.bindWalkerService();
        AppMapContainerFragment map = openMap();
        map.onGeofenceClick(new com.google.gson.Gson().fromJson(
                "{name: 'Student Center', center: {latitude: 42.3594, longitude: -71.0925}}", Geofence.class));
        map.getView().findViewById(R.id.safeMap_bottomSheet_button_safeWalkTo).performClick();
        SafeWalkWalkerActivity walker = (SafeWalkWalkerActivity) AppHost.follow();
        walker.mapReady(); // as the walker's map calls once it is ready
        AppHost.idle(100);
        assertTrue(AppHost.texts(walker), AppHost.texts(walker).contains("Student Center"));
    }
}
