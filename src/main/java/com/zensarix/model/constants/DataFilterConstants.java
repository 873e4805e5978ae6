/*
 * Holds the string identifiers for the time and location data filters.
 */
package com.zensarix.model.constants;

public class DataFilterConstants {

	public static final String FILTER_ID_TIME = "filterTime";
	public static final String FILTER_ID_LOCATION = "filterLocation";

}
