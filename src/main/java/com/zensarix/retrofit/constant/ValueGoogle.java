/*
 * Fixed values for Google queries: travel modes, a search radius, a sensor flag, place types and a
 * Places key.
 */
package com.zensarix.retrofit.constant;

public interface ValueGoogle {
    String MODE_WALKING = "walking";
    String MODE_DRIVING = "driving";
    String RADIUS = "10000";
    String SENSOR = "false";
    String PLACE_TYPE_LIST = "police,fire_station,hospital,gas_station";

    String TYPE_POLICE = "police";
    String TYPE_FIRE_STATION = "fire_station";
    String TYPE_HOSPITAL = "hospital";
    String TYPE_GAS = "gas_station";

    String PLACES_API_KEY_VALUE = "YOUR_PLACES_API_KEY";
}
