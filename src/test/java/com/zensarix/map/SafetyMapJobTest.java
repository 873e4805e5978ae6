package com.zensarix.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidmapsextensions.Marker;
import com.dorralio.safetymap.SafetyMapFragment;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.resources.OrgResourcesJobTest;
import com.zensarix.ui.settings.SettingsRoute;

import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's Safety Map card (and the Resources card's map tab) shows the app's safety map screen: its layer
 * list holds the default layers and the organization's (its places, its asset zip's data layers: N2), and a layer
 * turned on shows its places' pins. A tapped pin opens the place's sheet, whose buttons open the place's directions
 * and the walker with the place as destination.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyMapJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /** The Student Center, one of the organization's places and of its asset zip's buildings (the stand-in's data). */
    private static final LatLng STUDENT_CENTER = new LatLng(42.3594, -71.0935);
    /** The icons of the organization's building places and of its asset zip's buildings. */
    private static final String PLACE_ICON = "places/types/2/icon", BUILDING_ICON = "common/images/building.png";
    /** The blue light phone's place type icon, and a police station's of the Safety places layer. */
    private static final String PHONE_ICON = "places/types/3/icon", POLICE_ICON = "police.png";
    /** The icons of all the organization's places (the Campus Places layer), as a pattern. */
    private static final String CAMPUS_PLACE_ICONS = "places/types/\\d/icon";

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

    /** The home's "Safety Map" card, its data notice accepted: the safety map screen. */
    private static AppMapContainerFragment openMapCard() {
        Activity home = OrgResourcesJobTest.openHome();
        assertNull(SettingsRoute.tap(home, "Safety Map"));
        SafetyDevice.answer(DialogInterface.BUTTON_POSITIVE);
        FragmentActivity map = (FragmentActivity) AppHost.follow();
        AppHost.settle();
        return (AppMapContainerFragment) map.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The map's visible pin of a place whose icon's address ends so, or null. */
    private static Marker pin(SafetyMapFragment map, String icon) {
        for (Marker pin : map.getExtendedMap().getMarkers()) {
            if (pin.isVisible() && map.getPlace(pin).getIconUrl().endsWith(icon)) return pin;
        }
        return null;
    }

    /** How many of the map's visible pins are of places whose icon's address ends so (a pattern). */
    private static long pins(SafetyMapFragment map, String icons) {
        return map.getExtendedMap().getMarkers().stream()
                .filter(pin -> pin.isVisible() && map.getPlace(pin).getIconUrl().matches(".*" + icons)).count();
    }

    /** A finger's tap on the screen at a point of the view. */
    private static void tap(View view, Point at) {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, origin[0] + at.x, origin[1] + at.y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, origin[0] + at.x, origin[1] + at.y, 0));
        AppHost.idle(200);
    }

    /** The layer list's row of the layer. */
    private static View layerRow(RecyclerView layers, String name) {
        for (int i = 0; i < layers.getChildCount(); i++) {
            if (name.contentEquals(((TextView) layers.getChildAt(i).findViewById(com.dorralio.safetymap.R.id.tvLayerTitle)).getText())) {
                return layers.getChildAt(i);
            }
        }
        throw new AssertionError("no layer " + name);
    }

    /**
     * The map fills the screen under its search, with the blue light phone's pin. Each layer is turned off and on
     * by touch (the organization's places, its asset zip's buildings, the safety places); the list closes and the
     * search takes taps. A tapped safety place's pin opens its sheet. A tapped pin opens the place's sheet, which
     * takes the touches on it and whose directions button opens its directions and "SafeWalk to" the walker screen
     * with the place as destination.
     */
    @Test
    public void mapListsTheLayersShowsTheirPinsAndOpensAWalkToAPlace() {
        SafetyDevice.prepare();
        SafetyDevice.bindWalkerService();
        AppMapContainerFragment map = openMapCard();
        View screen = map.getView();
        View search = screen.findViewById(R.id.auto_complete);
        SafetyMapFragment safetyMap = safetyMap(map);
        assertEquals(map.requireActivity().findViewById(android.R.id.content).getHeight(), screen.getHeight());
        assertEquals(screen.getHeight() - search.getHeight(), safetyMap.getView().getHeight());
        AppHost.until(() -> pin(safetyMap, PLACE_ICON) != null && pin(safetyMap, BUILDING_ICON) != null
                && pin(safetyMap, PHONE_ICON) != null && pin(safetyMap, POLICE_ICON) != null);
        String[][] placeLayers = {{"Campus Places", CAMPUS_PLACE_ICONS}, {"Campus Buildings", BUILDING_ICON}};
        long[] shown = Arrays.stream(placeLayers).mapToLong(layer -> pins(safetyMap, layer[1])).toArray();

        // the layer list: turning a layer off hides its pins, turning it on shows them
        View layersButton = screen.findViewById(R.id.safeMap_button_layers);
        SafetyDevice.tap(layersButton);
        AppHost.settle();
        assertTrue(screen.findViewById(R.id.vListContainer).isShown());
        RecyclerView layers = screen.findViewById(R.id.safeMap_list_layers);
        for (String[] layer : new String[][] {{"Campus Places", PLACE_ICON}, {"Campus Buildings", BUILDING_ICON},
                {"Safety places", POLICE_ICON}}) {
            SafetyDevice.tap(layerRow(layers, layer[0])); // off
            AppHost.settle();
            assertNull(layer[0], pin(safetyMap, layer[1]));
            assertFalse(layerRow(layers, layer[0]).isSelected());
            SafetyDevice.tap(layerRow(layers, layer[0])); // on
            AppHost.until(() -> pin(safetyMap, layer[1]) != null);
            assertTrue(layerRow(layers, layer[0]).isSelected());
        }
        // turned off and on again, the organization's places and its asset zip's buildings show once each
        for (int l = 0; l < placeLayers.length; l++) {
            for (int i = 0; i < 2; i++) {
                SafetyDevice.tap(layerRow(layers, placeLayers[l][0]));
                SafetyDevice.tap(layerRow(layers, placeLayers[l][0]));
                AppHost.settle();
            }
            assertEquals(placeLayers[l][0], shown[l], pins(safetyMap, placeLayers[l][1]));
        }
        SafetyDevice.tap(layersButton);
        AppHost.settle();
        assertFalse(screen.findViewById(R.id.vListContainer).isShown());
        SafetyDevice.tap(screen.findViewById(R.id.place_text));
        assertTrue(screen.findViewById(R.id.place_text).hasFocus());

        // a tap on a Safety places pin opens its sheet
        tap(safetyMap.getView(), safetyMap.getExtendedMap().getProjection().toScreenLocation(pin(safetyMap, POLICE_ICON).getPosition()));
        AppHost.until(() -> AppHost.texts(map.requireActivity()).contains("Northfield Police Station"));
        String texts = AppHost.texts(map.requireActivity());
        assertEquals(2, texts.split("12 Main St", -1).length); // its street, once

        // a tap on the place's pin opens its sheet; its directions button opens the place's directions
        tap(safetyMap.getView(), safetyMap.getExtendedMap().getProjection().toScreenLocation(STUDENT_CENTER));
        // a finger on the sheet (its title, its right side over the layers button) acts on the sheet, not on what lies beneath
        ViewGroup sheet = screen.findViewById(R.id.place_view);
        SafetyDevice.tap(sheet.getChildAt(0));
        SafetyDevice.tap(layersButton);
        AppHost.settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        assertFalse(screen.findViewById(R.id.vReveal).isShown());
        FloatingActionMenu directions = screen.findViewById(R.id.safeMap_bottomSheet_button_directions);
        SafetyDevice.tap(directions.getMenuIconView());
        AppHost.until(directions::isOpened);
        SafetyDevice.tap(screen.findViewById(R.id.safeMap_bottomSheet_button_directionsTo));
        Intent navigation = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("google.navigation:q=42.3594,-71.0935&mode=w", navigation.getDataString());

        // "SafeWalk to" opens the walker screen with the place as destination
        SafetyDevice.tap(screen.findViewById(R.id.safeMap_bottomSheet_button_safeWalkTo));
        SafeWalkWalkerActivity walker = (SafeWalkWalkerActivity) AppHost.follow();
        AppHost.until(() -> AppHost.texts(walker).contains("84 Campus Ave"));
    }
}
