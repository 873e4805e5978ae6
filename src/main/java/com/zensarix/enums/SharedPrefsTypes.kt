/*
 * Pairs each shared-preference entry with the string key held in value; a constant's name and its
 * key can differ, as for HAS_REQUESTED_NOTIFICATIONS.
 */
package com.zensarix.enums

enum class SharedPrefsTypes
constructor(val value: String) {

    /**
     * Shared pref for notification permission
     */
    HAS_REQUESTED_NOTIFICATIONS("hasRequestedNotifications"), HAS_SHOWN_LOCATIONS_PRIMER_MODAL("hasShownLocationsPrimerModal"),

    OPEN_APP_COUNT("OPEN_APP_COUNT"),

    LAST_LOCATION_LAT("LAST_LOCATION_LAT"),
    LAST_LOCATION_LONG("LAST_LOCATION_LONG"),
    IS_RECORD_CONSENT("IS_RECORD_CONSENT")
    ;
}
