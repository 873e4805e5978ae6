/*
 * Builds the Intents that open the map screen in one of three starting modes. Each static factory
 * first puts the shared SafeMapState singleton into single-layer or default state, then returns a
 * plain Intent for this activity, so the state has to be set before the activity starts.
 * initFragment places one container fragment into the frame.
 */
package com.zensarix.map;

import android.content.Context;
import android.content.Intent;

import com.zensarix.map.layer.ListSuppliedLayer;
import com.dorralio.safetymap.Place;
import com.dorralio.safetymap.SafeMapActivity;
import com.dorralio.safetymap.SafeMapState;
import com.dorralio.safetymap.layers.MapLayer;

import java.util.ArrayList;
import java.util.List;

public class AppMapActivity extends SafeMapActivity {
    @Override
    protected void initFragment() {
        AppMapContainerFragment mapFragment = AppMapContainerFragment.Companion.getInstance();

        getSupportFragmentManager().beginTransaction()
                .add(com.zensarix.activities.R.id.frame_container,mapFragment).commit();
    }

    public static Intent createIntentSingleLayer(Context context, MapLayer singleLayer){
        SafeMapState.getInstance().enterSingleLayerState(singleLayer);
        // The Intent carries no extras, so the chosen layer reaches the map only through
        // SafeMapState.
        return new Intent(context,AppMapActivity.class);
    }

    public static Intent createIntentSingleMarker(Context context, Place place) {
        List<Place> placeList = new ArrayList<>();
        placeList.add(place);
        // Wraps the one place as a one-item layer, named by its title and using its icon URL as
        // the layer's icon path.
        ListSuppliedLayer mapLayer = new ListSuppliedLayer(placeList, place.getTitle(), place.getIconUrl());
        SafeMapState.getInstance().enterSingleLayerState(mapLayer);
        return new Intent(context,AppMapActivity.class);
    }

    public static Intent createIntent(Context context, List<MapLayer> mapLayers) {
        SafeMapState.getInstance().enterDefaultState(mapLayers);
        return new Intent(context,AppMapActivity.class);
    }
}
