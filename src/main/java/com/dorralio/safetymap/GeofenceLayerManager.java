package com.dorralio.safetymap;

import com.androidmapsextensions.Circle;
import com.androidmapsextensions.Polygon;
import com.dorralio.safetymap.layers.GeofenceMapLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the circles and polygons drawn for each geofence layer, so a layer can be shown or hidden
 * and a tap can be matched to its geofence.
 */
final class GeofenceLayerManager {

    private final HashMap<GeofenceMapLayer, List<Circle>> circleFences = new HashMap<>();
    private final HashMap<GeofenceMapLayer, List<Polygon>> polygonHashMap = new HashMap<>();
    /**
     * Registers the layer with no shapes yet.
     */
    void addLayer(GeofenceMapLayer layer) {
        if (!circleFences.containsKey(layer)) {
            circleFences.put(layer, new ArrayList<Circle>());
        }
        if (!polygonHashMap.containsKey(layer)) {
            polygonHashMap.put(layer, new ArrayList<Polygon>());
        }
    }

    void addCircleMarkers(GeofenceMapLayer layer, List<Circle> circles) {
        List<Circle> list = circleFences.get(layer);
        if (list == null) {
            list = new ArrayList<>();
            circleFences.put(layer, list);
        }
        list.addAll(circles);
    }

    void addPolygonMarkers(GeofenceMapLayer layer, List<Polygon> polygons) {
        List<Polygon> list = polygonHashMap.get(layer);
        if (list == null) {
            list = new ArrayList<>();
            polygonHashMap.put(layer, list);
        }
        list.addAll(polygons);
    }

    void show(GeofenceMapLayer layer) {
        setVisible(layer, true);
    }

    void hide(GeofenceMapLayer layer) {
        setVisible(layer, false);
    }

    private void setVisible(GeofenceMapLayer layer, boolean visible) {
        List<Circle> circles = circleFences.get(layer);
        if (circles != null) {
            for (Circle circle : circles) {
                circle.setVisible(visible);
            }
        }
        List<Polygon> polygons = polygonHashMap.get(layer);
        if (polygons != null) {
            for (Polygon polygon : polygons) {
                polygon.setVisible(visible);
            }
        }
    }

    HashMap<GeofenceMapLayer, List<Circle>> getCircleFences() {
        return circleFences;
    }

    HashMap<GeofenceMapLayer, List<Polygon>> getPolygonHashMap() {
        return polygonHashMap;
    }

    /**
     * Forgets every layer and shape; the shapes themselves go when the map is cleared.
     */
    void clear() {
        circleFences.clear();
        polygonHashMap.clear();
    }
}
