/*
 * Query-parameter names for the Google Directions and Places requests, one constant per key.
 */
package com.zensarix.retrofit.constant;

public interface ParamGoogle {
    String ORIGIN = "origin";
    String DESTINATION = "destination";
    String MODE = "mode";// value driving or walking

    String RADIUS = "radius";
    String TYPES = "types";
    String KEY = "key";
    String LOCATION = "location";
    String SENSOR = "sensor";
}
