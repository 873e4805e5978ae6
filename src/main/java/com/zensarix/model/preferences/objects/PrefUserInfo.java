/*
 * Keeps an in-memory copy of the user's profile and related app state, loaded from Android shared
 * preferences and written back by the setters. The constructor registers itself as the shared
 * instance and fills the cached fields through read; setters assign the field and then commit the
 * same value under a fixed key, so memory and storage stay in step. Most values live in the
 * userInfo file, the last location lives in a separate file as latitude and longitude strings, and
 * the terms flag lives in a third file. Booleans are stored as ints and dates as epoch
 * milliseconds, with 0 meaning no value.
 */
package com.zensarix.model.preferences.objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.enums.SharedPrefsTypes;
import com.zensarix.model.user.User;
import com.zensarix.model.webservice.DashboardApis;
import com.zensarix.utils.AppSharedPrefs;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PrefUserInfo implements DashboardApis {

    /**
     * Used by split to turn stored comma-joined strings into lists, so a stored item cannot itself
     * contain a comma.
     */
    private static final String DELIMITER = ",";
    public static final String TAG = "PrefUserInfo";
    public static final String USER_INFO_PREF_NAME = "userInfo";
    protected static final String USER_ID_KEY = "userId";
    protected static final String USER_E_MAIL_KEY = "userE_Mail";
    protected static final String USER_PHONE_NUM_KEY = "userPhoneNum";
    protected static final String PK_PHONE_VALIDATED = "pk_phone_validated";
    protected static final String PK_EMAIL_VALIDATED = "pk_email_validated";
    public static final String USER_F_NAME_KEY = "userF_Name";
    public static final String USER_L_NAME_KEY = "userL_Name";
    public static final String USER_ISO_CODE = "PK_USER_ISO_CODE";
    private static final String USER_TERM_CONDITION_KEY = "term_condition";

    public static final String DF_ISO = "US";

    // default value if no saved
    private static final int DF_CURRENT_TIME_FILTER = 2;
    /**
     * Used only when no layer list is stored; split turns it into six layer names.
     */
    private static final String DF_SELECTED_LAYERS =
            "layerPublishedReports,layerTransvoyantEvents,layerOmegaGroupEvents,layerOrganizationPlaces,layerSafetyPlaces,layerOrgGeoFence";

    /**
     * Set by every constructor call and cleared by resetInstance and reset, so the next
     * getInstance builds a fresh object from storage.
     */
    private static PrefUserInfo INSTANCE;

    private String id;
    private String phoneNumber;
    private boolean phoneNumberIsVerified;
    private String emailAddress;
    private String firstName;
    private String lastName;
    private String isoCode = DF_ISO;
    private boolean emailAddressIsVerified;
    private List<String> readMessages;
    private List<String> selectedLayers;
    private Date inboxLastOpened;
    private Date lastKnownLocationDate;
    private long lastNewsSeen;
    private Location lastKnownLocation;
    private int timeFilter;
    private Date orgSelectedDate;
    private int termCondition;
    /**
     * Points at the PREFNAME file and is used only for the last known location, not for the
     * userInfo values.
     */
    private SharedPreferences prefs;
    String prefName = "PREFNAME";
    String last_location_lat = "LAST_LOCATION_LAT";
    String last_location_long = "LAST_LOCATION_LONG";

    //Organization Data Source data
    private String orgDataSourceSavedData;

    private final static String PK_CURRENT_TIME_FILTER = "current_time_filter";
    private final static String PK_READ_MESSAGES = "read_messages";
    private final static String PK_SELECTED_DATA_LAYERS = "selected_data_layers";
    private final static String PK_LAST_NEWS_SEEN = "PK_LAST_NEWS_SEEN";
    private final static String LAST_KNOWN_LOCATION_DATE = "PK_LAST_KNOWN_LOCATION_DATE";
    private static final String PK_ORG_DATA_SOURCE_SAVED = "PK_ORG_DATA_SOURCE_SAVED";
    private static final String PK_DATE_CHOSE_ORG = "PK_DATE_CHOSE_ORG";
    public static final String USER_PHONE_COUNTRY_CODE = "PK_USER_PHONE_COUNTRY_CODE";
    private static final String USER_INBOX_LAST_OPENED_DATE = "user_inbox_last_opened_edate";

    /**
     * read opens its own userInfo preferences, so it can run before the prefs field is assigned;
     * that field must still be set before getLastKnownLocation can be called.
     */
    public PrefUserInfo(Context context) {
        INSTANCE = this;
        read(context);
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static PrefUserInfo getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PrefUserInfo(ZensaRixApplication.getInstance().getApplicationContext());

        }

        return INSTANCE;
    }

    /**
     * Drops only the cached object; stored values stay, and the next getInstance reloads them.
     */
    public static void resetInstance() {
        INSTANCE = null;
    }

    /**
     * Comparison ignores case, so a stored "us" also counts as US.
     */
    public boolean isUS() {
        return isoCode.equalsIgnoreCase(DF_ISO);
    }

    public synchronized String getId() {
        return id;
    }

    public synchronized void setId(Context context, String value) {
        id = value;
        save(context, USER_ID_KEY, value);
    }

    public synchronized String getEmail() {
        return emailAddress;
    }

    public synchronized boolean isEmailVerified() {
        return emailAddressIsVerified;
    }

    /**
     * The boolean save overload stores this as 1 or 0, matching the getInt call in read.
     */
    public synchronized void setEmailVerified(Context context, boolean value) {
        emailAddressIsVerified = value;
        save(context, PK_EMAIL_VALIDATED, value);
    }

    public synchronized boolean isPhoneNumberVerified() {
        return phoneNumberIsVerified;
    }

    public synchronized void setPhoneNumberVerified(Context context, boolean value) {
        phoneNumberIsVerified = value;
        save(context, PK_PHONE_VALIDATED, value);
    }

    public synchronized String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Re-reads the stored value on every call instead of using the field. A stored 0 (or no key)
     * means no organization date
     * has been chosen.
     */
    public synchronized boolean isOrgSelectedDateSet() {
        Context context = ZensaRixApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PrefUserInfo.USER_INFO_PREF_NAME,
                Context.MODE_PRIVATE);
        // read
        orgSelectedDate = new Date(prefs.getLong(PK_DATE_CHOSE_ORG, 0));
        // Date.equals compares milliseconds, so a stored 1500 returns true, while a missing key
        // gives Date(0) and false; the cached orgSelectedDate used by toUser is refreshed as a
        // side effect.
        return !orgSelectedDate.equals(new Date(0));
    }

    public synchronized Date getInboxLastOpened() {
        return inboxLastOpened;
    }

    public synchronized void setInboxLastOpened(Context context, Date value) {
        inboxLastOpened = value;
        // A null date is stored as 0, which read turns back into Date(0), so after a reload the
        // getter returns the epoch rather than null.
        save(context, USER_INBOX_LAST_OPENED_DATE, getTimeSafe(value));
    }

    public synchronized Date getLastKnownLocationDate() {
        return lastKnownLocationDate;
    }

    public synchronized void setLastKnownLocationDate(Context context, Date value) {
        lastKnownLocationDate = value;
        save(context, LAST_KNOWN_LOCATION_DATE, getTimeSafe(value));
    }

    public synchronized long getLastNewsSeen() {
        return lastNewsSeen;
    }

    public synchronized void setLastNewsSeen(Context context, long value) {
        lastNewsSeen = value;
        save(context, PK_LAST_NEWS_SEEN, value);
    }

    public synchronized Location getLastKnownLocation() {
        // Storage is consulted only while nothing is cached, and a location is built only if both
        // coordinates were stored.
        if (lastKnownLocation == null) {
            String strLat = prefs.getString(last_location_lat, null);
            String strlng = prefs.getString(last_location_long, null);

            if (strLat != null && strlng != null) {
                // Only latitude and longitude are restored; the provider is empty and every other
                // Location property keeps its default.
                Location location = new Location("");
                location.setLatitude(Double.parseDouble(strLat));
                location.setLongitude(Double.parseDouble(strlng));

                lastKnownLocation = location;

            }

        }
        return lastKnownLocation;
    }

    public synchronized void setLastKnownLocation(Location value) {
        if (value != null) {
            // Caches a copy, so later changes to the caller's Location do not alter the cached
            // value; a null argument leaves both cache and storage unchanged.
            lastKnownLocation = new Location(value);

            Context context = ZensaRixApplication.getInstance().getApplicationContext();
            // The same coordinates also go to AppSharedPrefs under its own keys, separate from the
            // PREFNAME file that getLastKnownLocation reads.
            AppSharedPrefs.saveString(context, SharedPrefsTypes.LAST_LOCATION_LAT, String.valueOf(value.getLatitude()));
            AppSharedPrefs.saveString(context, SharedPrefsTypes.LAST_LOCATION_LONG, String.valueOf(value.getLongitude()));

            prefs.edit().putString(last_location_lat, String.valueOf(value.getLatitude())).commit();
            prefs.edit().putString(last_location_long, String.valueOf(value.getLongitude())).commit();

        }
    }

    public String getIsoCode() {
        return isoCode;
    }

    public synchronized int getTermCondition() {
        return termCondition;
    }

    /**
     * Always stores 1 in the orgIdPrefName file, which reset does not clear.
     */
    public synchronized void setTermCondition(Context context) {
        termCondition = 1;
        context.getSharedPreferences("orgIdPrefName", Context.MODE_PRIVATE).edit()
                .putInt(USER_TERM_CONDITION_KEY, termCondition).commit();

    }

    /**
     * Missing keys fall back to defaults: empty strings, false, 0, Date(0), DF_ISO,
     * DF_CURRENT_TIME_FILTER and DF_SELECTED_LAYERS. The flags are read with getInt, so they must
     * have been written as ints. The local prefs hides the prefs field.
     */
    private synchronized void read(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(USER_INFO_PREF_NAME, Context.MODE_PRIVATE);
        // read
        id = prefs.getString(USER_ID_KEY, "");
        emailAddress = prefs.getString(USER_E_MAIL_KEY, "");
        emailAddressIsVerified = toBoolean(prefs.getInt(PK_EMAIL_VALIDATED, 0));
        phoneNumber = prefs.getString(USER_PHONE_NUM_KEY, "");
        phoneNumberIsVerified = toBoolean(prefs.getInt(PK_PHONE_VALIDATED, 0));
        firstName = prefs.getString(USER_F_NAME_KEY, "");
        lastName = prefs.getString(USER_L_NAME_KEY, "");
        lastNewsSeen = prefs.getLong(PK_LAST_NEWS_SEEN, 0);
        lastKnownLocationDate = new Date(prefs.getLong(LAST_KNOWN_LOCATION_DATE, 0));
        isoCode = prefs.getString(USER_ISO_CODE, DF_ISO);
        orgSelectedDate = new Date(prefs.getLong(PK_DATE_CHOSE_ORG, 0));
        // Read: Current Time Filter, Reading Messages, and Selected Layers
        timeFilter = prefs.getInt(PK_CURRENT_TIME_FILTER, DF_CURRENT_TIME_FILTER);
        inboxLastOpened = new Date(prefs.getLong(USER_INBOX_LAST_OPENED_DATE, 0));
        // An empty stored string gives a one-element list holding "", not an empty list.
        readMessages = split(prefs.getString(PK_READ_MESSAGES, ""));
        selectedLayers = split(prefs.getString(PK_SELECTED_DATA_LAYERS, DF_SELECTED_LAYERS));
        orgDataSourceSavedData = prefs.getString(PK_ORG_DATA_SOURCE_SAVED, "");

        //orgId TermCondition
        prefs = context.getSharedPreferences("orgIdPrefName", Context.MODE_PRIVATE);
        termCondition = prefs.getInt(USER_TERM_CONDITION_KEY, 0);
    }

    /**
     * Writes storage and updates orgSelectedDate.
     */
    public synchronized void saveDateOrgChosen(Context context, final long value) {
        // Storing 0 here makes isOrgSelectedDateSet return false.
        orgSelectedDate = new Date(value);
        save(context, PK_DATE_CHOSE_ORG, value);
    }

    /**
     * Each save overload opens the userInfo file through the application context and uses commit,
     * which writes synchronously before returning.
     */
    private void save(Context context, final String key, final String value) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(USER_INFO_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void save(Context context, final String key, final long value) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(USER_INFO_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    private void save(Context context, final String key, final int value) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(USER_INFO_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * All user fields go out in one commit, then read reloads every cached field from storage.
     * Android treats a null string as removing the key, so a null isoCode comes back as DF_ISO and
     * other null strings come back as "".
     */
    private void save(Context context, final User user) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(USER_INFO_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_ID_KEY, user.userid);
        editor.putString(USER_E_MAIL_KEY, user.emailaddress);
        editor.putString(USER_PHONE_NUM_KEY, user.phonenumber);
        editor.putString(USER_F_NAME_KEY, user.firstname);
        editor.putString(USER_L_NAME_KEY, user.lastname);
        editor.putString(USER_ISO_CODE, user.isoCode);
        editor.putInt(PK_EMAIL_VALIDATED, user.emailvalidated);
        editor.putInt(PK_PHONE_VALIDATED, user.phonevalidated);
        editor.commit();

        read(context);
    }

    /**
     * Stored as the int 1 or 0 rather than a boolean, because read and isOrgSelectedDateSet-style
     * lookups use getInt; reading this key with getBoolean would fail.
     */
    private void save(Context context, final String key, final boolean value) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(USER_INFO_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value ? 1 : 0);
        editor.commit();
    }

    /**
     * Clears only the userInfo file; the stored location and terms flag remain. This object still
     * holds its old values, but getInstance will build a new one.
     */
    public synchronized void reset(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(USER_INFO_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        INSTANCE = null;
    }

    /**
     * A null user is ignored. Any nonzero validation int counts as verified, so 2 becomes true.
     */
    public synchronized void update(Context context, User user) {
        if (user == null) {
            return;
        }
        this.id = user.userid;
        this.emailAddress = user.emailaddress;
        this.emailAddressIsVerified = toBoolean(user.emailvalidated);
        this.phoneNumber = user.phonenumber;
        this.firstName = user.firstname;
        this.lastName = user.lastname;
        this.isoCode = user.isoCode;
        this.phoneNumberIsVerified = toBoolean(user.phonevalidated);
        this.save(context, user);
    }

    /**
     * Maps cached fields back into a User; flags become 1 or 0 and a null orgSelectedDate becomes
     * 0.
     */
    @Deprecated
    public synchronized User toUser(long organizationId) {
        User user = new User();
        user.userid = this.id;
        user.emailaddress = this.emailAddress;
        user.emailvalidated = this.emailAddressIsVerified ? 1 : 0;
        user.phonenumber = this.phoneNumber;
        user.firstname = this.firstName;
        user.lastname = this.lastName;
        user.isoCode = this.isoCode;
        user.phonevalidated = this.phoneNumberIsVerified ? 1 : 0;
        user.dateorgchosen = getTimeSafe(orgSelectedDate);
        user.organizationid = organizationId;

        return user;
    }

    // String format to List
    private List<String> split(String concatList) {
        // "a,b" gives [a, b]; Arrays.asList returns a fixed-size list, so adding to or removing
        // from it throws.
        return Arrays.asList(concatList.split(DELIMITER));
    }

    /**
     * Maps null to 0 so callers can always store a long.
     */
    private long getTimeSafe(Date value) {
        return value == null ? 0 : value.getTime();
    }

    public String getOrganizationDataSourceSavedData() {
        return orgDataSourceSavedData;
    }

    public synchronized void setOrganizationDataSourceSavedData(Context context, String value) {
        orgDataSourceSavedData = value;
        save(context, PK_ORG_DATA_SOURCE_SAVED, value);
    }

    /**
     * Any nonzero value is true; only 0 is false.
     */
    private boolean toBoolean(int value) {
        return value != 0;
    }
}
