package com.dorralio.safetymap;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which map layers the user turned off, by layer name. Every layer counts as selected
 * until it is deselected.
 */
final class MapLayerStore {

    private static final String PREFS_NAME = "safetyMapLayers";
    private static final String KEY_DESELECTED = "deselectedLayers";

    private final SharedPreferences prefs;

    /** SafetyMapFragment builds its store before it is attached (no activity yet): the SDK's context serves. */
    MapLayerStore(Context context) {
        prefs = (context != null ? context : com.dorralio.livesafesdk.base.ZensaRixSDK.getInstance().getContext())
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    boolean isLayerSelected(String layerName) {
        return !prefs.getStringSet(KEY_DESELECTED, new HashSet<String>()).contains(layerName);
    }

    void layerSelected(String layerName) {
        Set<String> deselected = new HashSet<>(prefs.getStringSet(KEY_DESELECTED, new HashSet<String>()));
        deselected.remove(layerName);
        prefs.edit().putStringSet(KEY_DESELECTED, deselected).apply();
    }

    void layerDeselected(String layerName) {
        Set<String> deselected = new HashSet<>(prefs.getStringSet(KEY_DESELECTED, new HashSet<String>()));
        deselected.add(layerName);
        prefs.edit().putStringSet(KEY_DESELECTED, deselected).apply();
    }
}
