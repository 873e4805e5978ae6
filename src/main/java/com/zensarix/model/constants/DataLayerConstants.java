/*
 * Collects string constants that identify map data layers, the sources that supply layer data, and
 * the layer type codes. The type codes are stored as numeric strings.
 */
package com.zensarix.model.constants;

public class DataLayerConstants {

    public static final String LAYER_ID_SAFETY_PLACES = "layerSafetyPlaces";
    public static final String LAYER_ID_ORGANIZATION_GEOFENCES = "layerOrgGeoFence";
    public static final String LAYER_ID_PUBLISHED_REPORTS = "layerPublishedReports";
    public static final String LAYER_ID_TRANSVOYANT = "layerTransvoyantEvents";
    public static final String LAYER_ID_OMEGA_GROUP = "layerOmegaGroupEvents";
    public static final String LAYER_ID_ORGANIZATION_PLACES = "layerOrganizationPlaces";
    /**
     * This id does not follow the layer-prefixed pattern of the other layer ids, so compare it by
     * exact value.
     */
    public static final String LAYER_ID_ORGANIZATION_CUSTOM_EXTERNAL = "zensarix_external";
    public static final String LAYER_ID_AD_HOC = "layerAdHoc";

    /**
     * Source ids are numeric strings, so compare them as strings with equals, not as numbers.
     */
    public static final String SOURCE_ID_ZENSARIX = "1";
    public static final String SOURCE_ID_TRANSVOYANT = "2";
    public static final String SOURCE_ID_OMEGA_GROUP = "4";

    /**
     * Type ids are strings, so ordering is lexical: for example "100" sorts before "20".
     */
    public static final String LAYER_TYPE_ID_SAFETY_PLACES = "10";
    public static final String LAYER_TYPE_ID_ORGANIZATION_PLACES = "20";
    public static final String LAYER_TYPE_ID_PUBLISHED_REPORTS = "30";
    public static final String LAYER_TYPE_ID_EXTERNAL = "40";
    public static final String LAYER_TYPE_ID_BUS_LOCATIONS = "100";
    public static final String LAYER_TYPE_ID_ORG_BUILDINGS = "200";

}
