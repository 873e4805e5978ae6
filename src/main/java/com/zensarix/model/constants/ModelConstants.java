/*
 * Shared model constants: date patterns used with the server and for display, separators for
 * stored items, and unit conversion factors.
 */
package com.zensarix.model.constants;

public class ModelConstants {

    /**
     * hh with a gives a 12-hour clock with an AM/PM marker, so 14:05 formats as 02:05 PM.
     */
    public static final String BACK_END_SERVER_DATE_FORMAT = "yyyy-MM-dd hh:mm a";
    public static final String BACK_END_SERVER_DATE_FORMAT_CHAT = "yyyy-MM-dd hh:mm:ss a";
    public static final String BACK_END_SERVER_DATE_FORMAT_REPORT = "yyyy-MM-dd hh:mm:ss a z";
    public static final String DISPLAY_DATE_FORMAT_REPORT = "MMM. dd, yyyy, hh:mm a z";

    public static final String PREFERENCES_ITEM_SEPARATOR = "-_-_-_-";
    public static final String NAME_VALUE_PAIR_SEPARATOR = "====";

    // The conversion factor for converting meters to miles.
    public static final double NUMBER_OF_METERS_IN_MILE = 1609.34;

    /**
     * 24 * 60 * 60 = 86400 seconds.
     */
    public static final int NUMBER_OF_SECONDS_IN_DAY = 24 * 60 * 60;
}
