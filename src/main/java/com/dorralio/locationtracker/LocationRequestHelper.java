/*
 * Stores the tracker's RequestingType as its enum name in the default shared preferences under one
 * key, and reads it back. The read falls back to DEAD when nothing has been stored yet and when
 * the stored string names no constant.
 */
package com.dorralio.locationtracker;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Persists the {@link RequestingType} the tracker last requested.
 */
public class LocationRequestHelper {

    static final String KEY_REQUESTING_TYPE = "location-updates-requesting-type";

    /**
     * DEAD until a type has been stored.
     */
    public static RequestingType getRequestingType(Context context) {
        String name = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_REQUESTING_TYPE, RequestingType.DEAD.name());
        try {
            // valueOf throws IllegalArgumentException for a string that matches no constant name;
            // the catch turns that into DEAD.
            return RequestingType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return RequestingType.DEAD;
        }
    }

    public static void setRequestingType(Context context, RequestingType requestingType) {
        // apply() writes to disk in the background, but a later read in this process already sees
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_REQUESTING_TYPE, requestingType.name())
                .apply();
    }
}
