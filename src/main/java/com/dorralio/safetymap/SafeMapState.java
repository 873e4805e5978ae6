package com.dorralio.safetymap;

import com.google.android.gms.maps.model.LatLng;
import com.dorralio.safetymap.layers.MapLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * What the next safety map screen shows, set when its intent is built: either the default layers
 * plus the given ones, or one layer alone.
 */
public final class SafeMapState {

    private static final SafeMapState INSTANCE = new SafeMapState();

    private final List<MapLayer> layers = new ArrayList<>();
    private boolean hideDefaultLayers;
    private boolean zoomToMarkers;
    private LatLng startingLatLng;

    private SafeMapState() {
    }

    public static SafeMapState getInstance() {
        return INSTANCE;
    }

    /**
     * Default layers shown with the given extra layers; the map starts at the user's location.
     */
    public void enterDefaultState(List<? extends MapLayer> mapLayers) {
        layers.clear();
        if (mapLayers != null) {
            layers.addAll(mapLayers);
        }
        hideDefaultLayers = false;
        zoomToMarkers = false;
        startingLatLng = null;
    }

    /**
     * Only this layer is shown. A layer with one place starts on that place with it selected;
     * otherwise the map zooms to fit all its places.
     */
    public void enterSingleLayerState(MapLayer mapLayer) {
        layers.clear();
        layers.add(mapLayer);
        hideDefaultLayers = true;
        startingLatLng = null;
        zoomToMarkers = true;
        if (mapLayer.getItems().size() == 1) {
            Object item = mapLayer.getItems().iterator().next();
            if (item instanceof Place) {
                startingLatLng = ((Place) item).getLatLng();
                zoomToMarkers = false;
            }
        }
    }

    public List<MapLayer> getLayers() {
        return layers;
    }

    public boolean isHideDefaultLayers() {
        return hideDefaultLayers;
    }

    public boolean isZoomToMarkers() {
        return zoomToMarkers;
    }

    public LatLng getStartingLatLng() {
        return startingLatLng;
    }
}
