/*
 * Fixed request values: the OS type id, two response words and three geofence type codes.
 */
package com.zensarix.retrofit.constant;

public interface Value {
    String OS_TYPE_ID = "2";

    String RESPONSE_OK = "Ok";
    String RESPONSE_HELP = "Help";

    int GEOFENCE_TYPE_CIRCLE = 0;
    int GEOFENCE_TYPE_POLYGON = 1;
    int GEOFENCE_TYPE_BUILDING = 2;
}
