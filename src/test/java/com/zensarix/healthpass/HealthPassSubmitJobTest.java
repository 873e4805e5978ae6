package com.zensarix.healthpass;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment;
import com.zensarix.healthpass.ui.entry.HealthPassSetLocationFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragmentArgs;

import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The health pass card's action opens the entry, which shows the device's address; the user adds a photo and moves the
 * location step's map to the place, whose address the entry then shows; the pass goes to the server with its photo and shows as pending.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPassSubmitJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void submittedPassIsStoredAndShownPending() throws Exception {
        SafetyDevice.prepare();
        byte[] photo = HealthPassBackend.galleryPhoto();
        FragmentActivity home = HealthPassBackend.home("alex.morgan@northfield.edu", "Walk-Safe-2024");
        com.zensarix.ui.homescreen.HomeScreens.tapCard(home, "Health Pass");
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment
                && HealthPassBackend.shown(home).getView() != null);
        Fragment entry = HealthPassBackend.shown(home);
        AppHost.until(() -> AppHost.texts(home).contains("Health Pass"));
        AppHost.until(() -> AppHost.texts(home).contains("12 Main St")); // the street address nearest the device's fix
        ((EditText) entry.getView().findViewById(com.dorralio.nxtenterprise.R.id.edit_text)).setText("Vaccinated 2024-03-02");
        AppHost.idle(200);
        HealthPassBackend.pickPhoto(entry.getView()); // a photo of the card

        // the address opens the location step, where the user names the place
        entry.getView().findViewById(R.id.address_text_clickable_area).performClick();
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassSetLocationFragment && AppHost.texts(home).contains("Set the location"));
        View place = HealthPassBackend.shown(home).getView().findViewById(com.dorralio.nxtenterprise.R.id.autocomplete_view);
        // the search field comes with the first frame, showing the address of the device's fix
        AppHost.until(() -> HealthPassBackend.editText(place) != null && HealthPassBackend.editText(place).getText().toString().contains("12 Main St"));
        // the user drags the map (in two strokes) until its centre lies nearer the fire station; the address follows the centre
        MapView mapView = mapView(HealthPassBackend.shown(home).getView());
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(ready -> map[0] = ready);
        AppHost.until(() -> map[0] != null);
        LatLng nearFireStation = new LatLng(42.3632, -71.0959);
        Point at = map[0].getProjection().toScreenLocation(nearFireStation);
        float dx = (mapView.getWidth() / 2f - at.x) / 2, dy = (mapView.getHeight() / 2f - at.y) / 2;
        SafetyDevice.drag(mapView, dx, dy);
        SafetyDevice.drag(mapView, dx, dy);
        Assert.assertEquals(nearFireStation.latitude, map[0].getCameraPosition().target.latitude, 0.0001);
        Assert.assertEquals(nearFireStation.longitude, map[0].getCameraPosition().target.longitude, 0.0001);
        AppHost.until(() -> "5 Broadway".equals(HealthPassBackend.editText(place).getText().toString()));
        com.zensarix.tip.TipFlows.click(HealthPassBackend.shown(home).getView(), "Done");
        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassEntryFragment && AppHost.texts(home).contains("5 Broadway"));
        AppHost.settle(); // the entry takes back the text and photo, and the user looks them over
        ((Ls8Toolbar) HealthPassBackend.shown(home).getView().findViewById(R.id.toolbar)).getProceedButton().performClick();

        AppHost.until(() -> HealthPassBackend.shown(home) instanceof HealthPassSubmittedFragment
                && AppHost.texts(home).contains("Your health pass was submitted"));
        String id = HealthPassSubmittedFragmentArgs.fromBundle(HealthPassBackend.shown(home).getArguments()).getHealthPassId();
        String chats = HealthPassBackend.serverChats("alex.morgan@northfield.edu", "Walk-Safe-2024", id);
        org.junit.Assert.assertTrue(chats, chats.contains("Vaccinated 2024-03-02"));
        // the photo went with the pass: the server serves it
        java.util.regex.Matcher media = java.util.regex.Pattern.compile("\"mediaId\":\"([^\"]+)\"").matcher(chats);
        org.junit.Assert.assertTrue(chats, media.find());
        org.junit.Assert.assertArrayEquals(photo, HealthPassBackend.media(id, media.group(1)));
    }

    private static MapView mapView(View view) {
        if (view instanceof MapView) return (MapView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MapView found = mapView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
