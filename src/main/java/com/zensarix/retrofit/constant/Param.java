/*
 * Query-parameter names sent to the service, grouped by the feature that uses them; the comments
 * mark whether a key belongs to requests or responses. Each constant is the exact key text sent
 * over the wire, so renaming a constant is safe but changing its value changes the request. The
 * interceptors read some of these keys: CommonParamsInterceptor adds the caller, OS, device and
 * app-version keys to each request it handles, LocationParamsInterceptor adds the caller id,
 * latitude and longitude, and HashInterceptor appends the hash key.
 */
package com.zensarix.retrofit.constant;

public interface Param {
    // Common (most) Params
    String CALLER_USER_ID = "calleruserid";

    // Common (some) Params
    String USER_ID = "userid";

    /**
     * Sent under its own key, separate from the user fields below.
     */
    String TERMS_ACCEPTED = "termsaccepted";

    // Common (some) Params
    String STATUS_ID = "statusid";
    String FIRST_NAME = "firstname";
    String LAST_NAME = "lastname";
    String ORG_ID = "orgid";
    String EMAIL = "email";
    /**
     * The constant name and the key differ, so search by the constant rather than by the key text.
     */
    String PASSWORD = "pass";
    String PHONE = "phone";
    /**
     * HashInterceptor appends this key last, after computing the value from the rest of the URL.
     */
    String HASH = "hash";
    String SSO_AUTH_TOKEN = "ssoauthtoken";

    /**
     * The key text is longer than the constant name.
     */
    String ISO_CODE = "isocountrycode";

    // calls: requests
    String EVENT_TYPE_ID = "eventtypeid";

    // callsListContacts
    String EVENT_ID = "eventid";

    // locations: requests
    String CONTACT_ID = "contactid";

    // locations: responses
    String ADDRESS = "address";

    // chat: requests
    String REPORT_ID = "reportid";

    String LAST_EVENT_CHAT_ID = "lasteventchatid";

    // chat: responses
    String EVENT_CHAT_ID = "eventchatid";

    // safewalk: requests
    String SAFE_WALK_TYPE = "type";

    // geofence: responses
    String DESC = "desc";
    String COLOR = "color";
    /**
     * LocationParamsInterceptor sends the last known position under these two keys.
     */
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String SHOW_LOCATION = "showlocation";
    String GEOFENCE_TYPE_ID = "geofencetypeid";

    // trip: requests status
    String DEST_LATITUDE = "destlatitude";
    String DEST_LONGITUDE = "destlongitude";
    String DEVICE_TOKEN = "devicetoken";
    String EXT_PASSWORD = "extpass";
    /**
     * The wire key is "desteta", not "eta".
     */
    String ETA = "desteta";
    String PIN = "pin";
    String ANONYMOUS = "anonymous";
    String EXT_SOURCE_ID = "extsourceid";
    String EXT_USER_ID = "extuserid";
    String DEST_LOCATION_DESCRIPTION = "destlocation";

    // trip: responses address
    String DESCRIPTION = "description";

    // trip: responses eta
    String DEST_REACHED = "destreached";

    /**
     * Paired with Value.OS_TYPE_ID in CommonParamsInterceptor; the other three keys below carry
     * the stored device and app details.
     */
    String OS_TYPE_ID = "ostypeid";
    String DEVICE_MODEL = "devicemodel";
    String OS_VERSION = "osversion";
    String APP_VERSION = "appversion";
    String RADIUS = "radius";
    /**
     * A different key from FIRST_NAME and LAST_NAME, so use whichever one the target call expects.
     */
    String F_NAME = "fname";
    String L_NAME = "lname";
    String CENTER_LAT = "centerlat";
    String CENTER_LON = "centerlon";
    String CONTACT_LIST = "contactlist";
    String GEOFENCE_ID = "geofenceid";
    String GEOFENCE_NAME = "geofencename";
    String SELECTED_ANSWERS = "selectedanswers";
    String DATE_CREATED = "edatecreated";
    String FILTER_START_DATE_TIME = "efilterstartdatetime";
    String CHAT = "chat";
    String GET_LATEST_POINTS = "getlatestpoints";
    String DATE_LAST_UPDATED = "edatelastupdated";
    String FILE_NAMES = "filenames";
    String IS_PUBLISHED = "ispublished";
    String PHONE_NUMBER = "phonenumber";
    String EMAIL_ADDRESS = "emailaddress";
    String VERIFY_TXT = "vtxt";
    /**
     * The constant name and the key differ.
     */
    String SAFE_WALK_EVENT_STATE = "eventwatcherstatusid";
    String SHOW_PAGE = "showpage";
    String RESPONSE_CODE = "responsecode";

}
