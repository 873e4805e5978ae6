package com.zensarix.map;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidmapsextensions.Marker;
import com.dorralio.safetymap.SafetyMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.resources.OrgResourcesJobTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * I1: the Resources card's map tab shows the app's safety map screen: its layer list holds the default layers and
 * the organization's (its places, its asset zip's data layers: N2), and a layer turned on shows its places' pins.
 * A tapped pin opens the place's sheet, whose "SafeWalk to" opens the walker with the place as destination.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyMapJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The Student Center, one of the organization's places (the stand-in's data). */
    private static final LatLng STUDENT_CENTER = new LatLng(42.3594, -71.0935);

    /** The Resources card's screen, on its map tab: the app's safety map. */
    static AppMapContainerFragment openMap() {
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

    private static SafetyMapFragment safetyMap(AppMapContainerFragment map) {
        for (Fragment f : map.getChildFragmentManager().getFragments()) {
            if (f instanceof SafetyMapFragment) return (SafetyMapFragment) f;
        }
        throw new AssertionError("no safety map");
    }

    /** The map's visible pin at the point, or null. */
    private static Marker pinAt(SafetyMapFragment map, LatLng at) {
        for (Marker pin : map.getExtendedMap().getMarkers()) {
            if (pin.isVisible() && pin.getPosition().equals(at)) return pin;
        }
        return null;
    }

    /** A finger's tap at a point of the view. */
    private static void tap(View view, Point at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        AppHost.idle(200);
    }

    /** "SafeWalk to" on a place the map shows opens the walker screen with the place as its destination. */
    @Test
    public void mapListsTheLayersShowsTheirPinsAndOpensAWalkToAPlace() {
        SafetyDevice.prepare();
        SafetyDevice.bindWalkerService();
        AppMapContainerFragment map = openMap();
        Activity resources = map.requireActivity();
        assertTrue(map.isVisible());
        assertNotNull(map.getView().findViewById(R.id.auto_complete));
        SafetyMapFragment safetyMap = safetyMap(map);
        AppHost.until(() -> pinAt(safetyMap, STUDENT_CENTER) != null);

        // the layer list: turning the organization's places off hides their pins, turning them on shows them
        map.getView().findViewById(R.id.safeMap_button_layers).performClick();
        AppHost.settle();
        String texts = AppHost.texts(resources);
        assertTrue(texts, texts.contains("Campus Places")); // the organization's places
        assertTrue(texts, texts.contains("Campus Buildings")); // the data layer of its asset zip
        RecyclerView layers = map.getView().findViewById(R.id.safeMap_list_layers);
        View places = null;
        for (int i = 0; i < layers.getChildCount(); i++) {
            if ("Campus Places".contentEquals(((TextView) layers.getChildAt(i).findViewById(com.dorralio.safetymap.R.id.tvLayerTitle)).getText())) {
                places = layers.getChildAt(i);
            }
        }
        places.performClick(); // off
        AppHost.settle();
        assertNull(pinAt(safetyMap, STUDENT_CENTER));
        places.performClick(); // on
        AppHost.until(() -> pinAt(safetyMap, STUDENT_CENTER) != null);
        map.getView().findViewById(R.id.safeMap_button_layers).performClick();
        AppHost.settle();

        // a tap on the place's pin opens its sheet; "SafeWalk to" opens the walker screen with the place as destination
        tap(safetyMap.getView(), safetyMap.getExtendedMap().getProjection().toScreenLocation(STUDENT_CENTER));
        map.getView().findViewById(R.id.safeMap_bottomSheet_button_safeWalkTo).performClick();
        SafeWalkWalkerActivity walker = (SafeWalkWalkerActivity) AppHost.follow();
        AppHost.until(() -> AppHost.texts(walker).contains("84 Campus Ave"));
    }
}
