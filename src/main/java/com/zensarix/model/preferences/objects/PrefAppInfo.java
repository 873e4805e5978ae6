/*
 * Reads and writes app-level settings in Android SharedPreferences. Most of them live in the file
 * named by GCM_ID_PREF; a few live in the organisation file named by PrefOrgInfo.ORG_ID_PREF_NAME,
 * and one lives in a separate homescreen file. Every accessor opens its file through the Context
 * passed to the constructor, so instances share nothing but the files themselves. Many getters
 * catch ClassCastException, which SharedPreferences throws when a key holds a value of another
 * type, and several of them then overwrite the key with their default. Most setters use commit,
 * which writes synchronously; a few use apply, which writes in the background.
 */
package com.zensarix.model.preferences.objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.Gson;
import com.zensarix.app.FeatureList;
import com.zensarix.controller.utils.EncodingUtills;
import com.zensarix.model.webservice.DashboardApis;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.dorralio.livesafesdk.base.AuthUtils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.User;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementing DashboardApis supplies DEFAULT_REGISTRATION_ID, which the device-token accessors
 * use as their fallback.
 */
public class PrefAppInfo implements DashboardApis {
    public static final String TAG = PrefAppInfo.class.getSimpleName();

    private static final String EVENT_TYPE_ID = "event_type_id";
    private static final String MESSAGE_POLICE_EVENTID = "message_police_eventid";
    private static final String HISTORY_EVENTID = "histroy_eventid";
    private static final String PROPERTY_SERVER_TIME_DIFF = "server_time_diff";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_VERSION_HISTORY = "app_version_history";
    private static final String PROPERTY_UPGRADED_FROM_PRE_DAREDEVIL = "upgradedFromPreDareDevil";
    private static final String PROPERTY_DEVICE_FLAG = "device_flag";
    private static final String PROPERTY_REFERRER = "property_referrer";

    private static final String PK_DEVICE_TOKEN = "registration_id";
    public static final String GCM_ID_PREF = "gcmIDPrefName";
    public static final String SURVIVE_LOGOUT_PREFS = "surviveLogoutPrefs";

    private static final String PK_FEATURES = "pk_features";
    public static final String PK_PROMPTED_ORGS = "pk_prompted_orgs";
    private static final String PK_SAFE_DRIVE_WARNING_COUNT = "pk_safe_drive_warning_count";
    private static final String WHATS_NEW = "whats_new";
    private static final String WHATS_NEW_VERSION = "whats_new_version_viewed";

    public static final String PK_AWS_ACCESS_KEY = "pk_aws_access_key";
    public static final String PK_AWS_SECRET_KEY = "pk_aws_secret_key";
    public static final String PK_TRACKED_EVENT_IDS = "pk_tracked_event_ids";
    public static final String PK_COMBINED_RESOURCES_ENABLED = "pk_combined_resources_enabled";

    /**
     * These two names are passed to AuthUtils as the entry names under which the secret key is
     * stored in encrypted form.
     */
    private static final transient String PREFS_AUTH_TOKEN_WHERE1 = "pkUserAuthKeyForSecret";
    private static final transient String PREFS_AUTH_TOKEN_WHERE2 = "pkCipherTextForSecret";
    public static final String SECRET_KEY = "secretKey";
    private static final String HOMESCREEN_ID = "homescreen_prefs";
    private static final String HOMESCREEN_HEADER_HEIGHT = "user_homescreen_header_height";

    public static final String PREFERENCE_HAS_SEEN_TERMS = "preference_has_seen_terms";

    public static final String FEATURE_TOGGLE_SHARED_PREF = "featuretogglesharedpref";
    public SharedPreferences featureToggleSharedPref = null;

    private Context mContext;

    public PrefAppInfo(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isUpgradeFromPreDareDevil() {
        return mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getBoolean(PROPERTY_UPGRADED_FROM_PRE_DAREDEVIL, false);
    }

    /**
     * Returns "" when nothing has been stored. If the key holds a non-string value, it is
     * overwritten with "" and "" is returned, so later reads succeed.
     */
    public String getAppHistory() {
        try {
            return mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getString(PROPERTY_VERSION_HISTORY, "");
        } catch (ClassCastException e) {
            e.printStackTrace();
            mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(PROPERTY_VERSION_HISTORY, "").commit();
            return "";
        }
    }

    /**
     * Versions are joined with "__": on empty history, "3.2" gives "3.2", and a later "3.3" gives
     * "3.2__3.3". A version already present returns early without writing.
     */
    public void appendToAppHistory(String appVer) {
        String original = getAppHistory();
        if (original.contains(appVer)) {
            return;
        }
        if (original.length() != 0) {
            original += "__" + appVer;
        } else {
            original = appVer;
        }
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(PROPERTY_VERSION_HISTORY, original).commit();
    }

    /**
     * True while the stored count is below 3, so counts 0, 1 and 2 each allow a warning and the
     * warning stops after three calls to incrementSafeDriveWarning.
     */
    public synchronized boolean showSafeDriveWarning() {
        int currentCount = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getInt(PK_SAFE_DRIVE_WARNING_COUNT, 0);
        return currentCount < 3;
    }

    /**
     * Synchronized on this instance, like showSafeDriveWarning, so two threads sharing one
     * PrefAppInfo cannot interleave this read, increment and write.
     */
    public synchronized void incrementSafeDriveWarning() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(PK_SAFE_DRIVE_WARNING_COUNT, 0);
        count++;
        sharedPreferences.edit().putInt(PK_SAFE_DRIVE_WARNING_COUNT, count).commit();
    }

    public void setReferrer(String referrer) {
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(PROPERTY_REFERRER, referrer).commit();
    }

    public String getReferrer() {
        String retVal = "";
        try {
            retVal = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getString(PROPERTY_REFERRER, "");
        } catch (ClassCastException e) {
        }
        return retVal;
    }

    public void setPromptedOrgs(List<OrganizationSubscription> orgs) {
        // Stores the list's toString() output; getPromptedOrgs hands that raw string back without
        // parsing it.
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(PK_PROMPTED_ORGS, orgs.toString()).commit();
    }

    public String getPromptedOrgs() {
        String retVal = "";
        try {
            retVal = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getString(PK_PROMPTED_ORGS, "");
        } catch (ClassCastException e) {
        }
        return retVal;
    }

    public void setHasSeenTermsAndConditions(boolean val) {
        // Uses apply, so the value is visible to readers at once while the disk write finishes in
        // the background.
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putBoolean(PREFERENCE_HAS_SEEN_TERMS, val).apply();
    }

    public boolean hasSeenTermsAndConditions() {
        boolean hasSeenTerms = false;
        try {
            hasSeenTerms = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getBoolean(PREFERENCE_HAS_SEEN_TERMS, false);
        } catch (ClassCastException e) {
        }
        return hasSeenTerms;
    }

    public void setCombinedResourcesEnabled(boolean combinedResources) {
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putBoolean(PK_COMBINED_RESOURCES_ENABLED, combinedResources).commit();
    }

    public boolean isCombinedResourcesEnabled() {
        boolean hasCombined = false;
        try {
            hasCombined = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getBoolean(PK_COMBINED_RESOURCES_ENABLED, false);
        } catch (ClassCastException e) {
        }
        return hasCombined;
    }

    public void setHomescreenHeaderHeight(int height) {
        mContext.getSharedPreferences(HOMESCREEN_ID, Context.MODE_PRIVATE).edit().putInt(HOMESCREEN_HEADER_HEIGHT, height).apply();
    }

    public int getHomescreenHeaderHeight() {
        // Returns 200 until setHomescreenHeaderHeight has stored a value.
        return mContext.getSharedPreferences(HOMESCREEN_ID, Context.MODE_PRIVATE).getInt(HOMESCREEN_HEADER_HEIGHT, 200);
    }

    /**
     * The user id stays -1 when there is no SDK instance or no signed-in user, so the toggles are
     * then loaded under -1.
     */
    public void setFeatures(FeatureList featureList) {
        FeatureToggle featureToggle = FeatureToggle.INSTANCE;
        User user = null;
        long userId = -1L;
        ZensaRixSDK shellSDK = ZensaRixSDK.getInstance();
        if (shellSDK != null) {
            user = shellSDK.getUser();
        }
        if (user != null) {
            userId = user.getId();
        }
        // Loads the user's saved toggle preferences before setTogglesFromApi runs, so the API
        // values are applied on top of what was loaded.
        featureToggle.getAndSetFeatureToggleSharedPrefAndLoadSavedPrefsForUser(userId, -1L, mContext);
        featureToggle.setTogglesFromApi(featureList, -1L);
        // getFeatures parses this stored value with Gson, so the round trip works only when
        // FeatureList.toString() yields JSON that Gson can read back.
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(PK_FEATURES, featureList.toString()).commit();
    }

    /**
     * Returns an empty FeatureList when nothing is stored or the key holds a non-string value.
     * Only ClassCastException is caught, so a parse error from Gson reaches the caller.
     */
    public FeatureList getFeatures() {
        try {
            String savedVal = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getString(PK_FEATURES, "");
            if (TextUtils.isEmpty(savedVal)) {
                return new FeatureList();
            }
            Gson gson = new Gson();
            return gson.fromJson(savedVal, FeatureList.class);
        } catch (ClassCastException e) {

        }
        return new FeatureList();
    }

    /**
     * Looks for an encrypted key in the organisation file, then in the file named "preferences".
     * If neither holds one, it reads the plain SECRET_KEY entry, or the fixed default, and writes
     * it back in encrypted form through setSecretKey. When an encrypted key is found, the plain
     * entry is removed instead.
     */
    public String getSecretKey() {
        String toReturn = AuthUtils.readEncryptedPrefFromFile(mContext, PrefOrgInfo.ORG_ID_PREF_NAME, PREFS_AUTH_TOKEN_WHERE1, PREFS_AUTH_TOKEN_WHERE2);
        if (TextUtils.isEmpty(toReturn)) {
            toReturn = AuthUtils.readEncryptedPrefFromFile(mContext, "preferences", PREFS_AUTH_TOKEN_WHERE1, PREFS_AUTH_TOKEN_WHERE2);
        }
        if (TextUtils.isEmpty(toReturn)) {
            try {
                toReturn = mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).getString(SECRET_KEY, "DEFAULT_SECRET_KEY_PLACEHOLDER");
            } catch (ClassCastException e) {
                toReturn = "DEFAULT_SECRET_KEY_PLACEHOLDER";
                setSecretKey(toReturn);
                return toReturn;
            }
            setSecretKey(toReturn);
        } else {
            mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit().remove(SECRET_KEY).commit();
        }
        return toReturn;
    }

    /**
     * Writes only to the organisation file, which is the first place getSecretKey looks.
     */
    public void setSecretKey(String secretKey) {
        AuthUtils.writeEncryptedPrefToFile(mContext, PrefOrgInfo.ORG_ID_PREF_NAME, secretKey, PREFS_AUTH_TOKEN_WHERE1, PREFS_AUTH_TOKEN_WHERE2);
    }

    /**
     * Returns the stored device flag, default false. On a type mismatch the flag is rewritten as
     * false and false is returned.
     */
    public boolean getTokenReceivedByBackEndFlag() {
        try {
            boolean flag = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getBoolean(PROPERTY_DEVICE_FLAG, false);
            InstrumentInjector.log_d(TAG, "RECEIVED BY BACK END FLAG = " + flag);
            return mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getBoolean(PROPERTY_DEVICE_FLAG, false);
        } catch (ClassCastException e) {
            setTokenReceivedByBackEndFlag(false);
        }
        return false;
    }

    public void setTokenReceivedByBackEndFlag(Boolean DeviceRegFlag) {
        InstrumentInjector.log_d(TAG, String.format("setTokenReceivedByBackEndFlag[%s]", String.valueOf(DeviceRegFlag)));
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putBoolean(PROPERTY_DEVICE_FLAG, DeviceRegFlag).commit();
    }

    public String getDeviceToken() {
        try {
            // Falls back to DEFAULT_REGISTRATION_ID when no token is stored. On a type mismatch
            // the key is overwritten with that default.
            return mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getString(PK_DEVICE_TOKEN, DEFAULT_REGISTRATION_ID);
        } catch (ClassCastException e) {

        }
        setDeviceToken(DEFAULT_REGISTRATION_ID);
        return DEFAULT_REGISTRATION_ID;
    }

    public void setDeviceToken(String deviceId) {
        // A null token is ignored, so the stored token cannot be cleared through this method.
        if (deviceId != null) {
            mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(PK_DEVICE_TOKEN, deviceId).commit();
        }
    }

    public void setPrefAppVersion(String version) {
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(PROPERTY_APP_VERSION, version).commit();
        // Each version stored here is also appended to the version history, so the current version
        // always appears in it.
        appendToAppHistory(version);
    }

    public String getPrefAppVersion() {
        String currentVersion;
        try {
            // "1.0" is the default before any version is stored, and it is also written and
            // returned on a type mismatch.
            currentVersion = mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getString(PROPERTY_APP_VERSION, "1.0");
        } catch (ClassCastException e) {
            setPrefAppVersion("1.0");
            return "1.0";
        }
        return currentVersion;
    }

    public long getEventTypeId() {
        long eid = -1;
        try {
            eid = mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).getLong(EVENT_TYPE_ID, -1);
        } catch (ClassCastException e) {
            // Overwrites the bad value with -1 using apply; eid is still -1 here, so -1 is
            // returned.
            setEventTypeId(-1);
        }
        return eid;
    }

    public void setEventTypeId(long eid) {
        mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit().putLong(EVENT_TYPE_ID, eid).apply();
    }

    public long getServerTimeDiff() {
        long sInt = 0;
        try {
            sInt = mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).getLong(PROPERTY_SERVER_TIME_DIFF, 0);
        } catch (ClassCastException e) {
            // sInt is still 0 when the cast fails, so the key is reset to 0 and 0 is returned; the
            // two string getters below follow the same pattern with "".
            setServerTimeDiff(sInt);
        }
        return sInt;
    }

    public void setServerTimeDiff(long serverTime) {
        mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit().putLong(PROPERTY_SERVER_TIME_DIFF, serverTime).commit();
    }

    public String getMessagePoliceEventId() {
        String sInt = "";
        try {
            sInt = mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).getString(MESSAGE_POLICE_EVENTID, "");
        } catch (ClassCastException e) {
            setMessagePoliceEventId(sInt);
        }
        return sInt;
    }

    public void setMessagePoliceEventId(String msgEventId) {
        mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit().putString(MESSAGE_POLICE_EVENTID, msgEventId).commit();
    }

    public String getHistroyEventId() {
        String sInt = "";
        try {
            sInt = mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).getString(HISTORY_EVENTID, "");
        } catch (ClassCastException e) {
            setHistroyEventId(sInt);
        }
        return sInt;
    }

    public void setHistroyEventId(String msgEventId) {
        mContext.getSharedPreferences(PrefOrgInfo.ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit().putString(HISTORY_EVENTID, msgEventId).commit();
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getBuildVersion() {
        // Returns a fixed constant rather than reading package data, unlike getAppVersion.
        return String.valueOf(32590L);
    }

    public String getAppVersion() {
        String version = "1.0";
        try {
            // Reads versionName from the installed package and falls back to "1.0" only when the
            // package lookup throws.
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }


    public String getOS_Version() {
        return Build.VERSION.RELEASE;
    }

    public String getTime() {
        // "hh" is a 12-hour hour, so the "a" marker is what tells morning from afternoon;
        // Locale.ENGLISH keeps that marker and the zone name in English whatever the device
        // language is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a z", Locale.ENGLISH);
        return df.format(new Date());
    }

    public String getHashKey(String nonce) {
        // Each call goes through getSecretKey, so computing a hash can also trigger that method's
        // writes to the encrypted and plain key entries.
        return EncodingUtills.rfc2104HmacSha512(nonce, getSecretKey());
    }

    public void setString(String key, String val) {
        mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit().putString(key, val).commit();
    }

    /**
     * Generic string accessor on the GCM_ID_PREF file. On a type mismatch, the key is overwritten
     * with defVal and defVal is returned.
     */
    public String getString(String key, String defVal) {
        try {
            return mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).getString(key, defVal);
        } catch (ClassCastException e) {
            setString(key, defVal);
        }
        return defVal;
    }

    /**
     * Resolves a string resource by its name. getIdentifier returns 0 when no such resource
     * exists, in which case the name itself is returned, so "foo" with no resource yields "foo". A
     * null name yields "".
     */
    public String getString(String name) {
        String val = name;
        try {
            int resId = mContext.getResources().getIdentifier(val, "string", mContext.getPackageName());
            InstrumentInjector.log_i(TAG, String.format("Breaking? %s", name));
            if (resId > 0) {
                val = mContext.getResources().getString(resId);
            }
        } catch (Resources.NotFoundException e) {
        }
        if (val == null) {
            val = "";
        }
        return val;
    }

    /**
     * Clears only the GCM_ID_PREF file; the homescreen file and the organisation file keep their
     * values.
     */
    public void reset() {
        SharedPreferences.Editor editor =
                mContext.getSharedPreferences(GCM_ID_PREF, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }
}
