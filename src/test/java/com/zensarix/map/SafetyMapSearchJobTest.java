package com.zensarix.map;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.app.AppHost;
import com.zensarix.app.SafetyDevice;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The safety map's search (its own class: the app's stored layers and services outlive a test method).
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyMapSearchJobTest {
    @ClassRule
    public static final ExternalResource SERVER = AppHost.server();

    /**
     * Typed words list the matching places; the place tapped is looked up and the search closes on it (the layer
     * list, opened and closed before, covers none of it).
     */
    @Test
    public void searchFindsThePlaceTapped() {
        SafetyDevice.prepare();
        AppMapContainerFragment map = SafetyMapJobTest.openMap();
        for (int i = 0; i < 2; i++) {
            SafetyDevice.tap(map.getView().findViewById(R.id.safeMap_button_layers));
            AppHost.settle();
        }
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
}
