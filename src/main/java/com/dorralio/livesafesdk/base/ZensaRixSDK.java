package com.dorralio.livesafesdk.base;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.Tracker;
import com.dorralio.livesafesdk.auth.ZensaRixAuth;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.common.Theme;
import com.dorralio.livesafesdk.emergency.TrackedEvents;
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle;
import com.dorralio.livesafesdk.login.UserWebService;
import com.dorralio.livesafesdk.organization.OrganizationWebService;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Prefs;
import com.dorralio.locationtracker.LocationRequestHelper;
import com.dorralio.locationtracker.LocationResultHelper;
import com.dorralio.locationtracker.LocationTracker;
import com.dorralio.locationtracker.RequestingType;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;
import com.dorralio.nxtenterprise.analytics.AnalyticsWrapper;
import com.dorralio.nxtenterprise.utils.PollingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Entry point of the SDK. The app creates it once at start with its vendor credentials; it then
 * holds the signed-in user and the current organization (both persisted in preferences), runs the
 * session and drives passive and emergency location tracking.
 */
public final class ZensaRixSDK {

    /**
     * Same key that the location receivers and TrackedEventsUtils read.
     */
    private static final String PREFS_TRACKED_EVENTS = "preferencesTrackedEventIds";

    private static final String PREFS_FOREGROUND_SERVICE = "ZensaRixSDK.foregroundServiceEnabled";

    private static ZensaRixSDK INSTANCE;

    private final Context context;

    private final ZensaRixAuth sdkAuth;

    private User user;

    private Organization organization;

    private Tracker tracker;

    private PendingIntent locationPendingIntent;

    /**
     * Polls the app's dynamic settings; the app sets and starts it.
     */
    public PollingService daaPollingService;

    private ZensaRixSDK(Context context, ZensaRixAuth sdkAuth) {
        this.context = context;
        this.sdkAuth = sdkAuth;
    }

    /**
     * Creates the one SDK instance; a later call replaces it. The bundled tip types are loaded
     * into the local table in the background the first time.
     */
    public static ZensaRixSDK create(Context context, ZensaRixAuth auth) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        INSTANCE = new ZensaRixSDK(appContext, auth);
        Observable.fromCallable(() -> {
            TipTypeTable.init(appContext).prePopulate(appContext);
            return true;
        }).subscribeOn(Schedulers.io()).subscribe(done -> { }, Throwable::printStackTrace);
        return INSTANCE;
    }

    /**
     * Null until create has run.
     */
    public static ZensaRixSDK getInstance() {
        return INSTANCE;
    }

    /**
     * A session is started while a signed-in user is stored.
     */
    public static boolean isSessionStarted() {
        return INSTANCE != null && INSTANCE.getUser() != null;
    }

    /**
     * True when the stored user has registered a name.
     */
    public static boolean isUserRegistered() {
        return isSessionStarted() && INSTANCE.getUser().isZensaRixUser();
    }

    public static boolean isForegroundServiceEnabled(Context context) {
        return Prefs.with(context).read(PREFS_FOREGROUND_SERVICE, true);
    }

    public static void setForegroundServiceEnabled(boolean enabled, Context context) {
        Prefs.with(context).write(PREFS_FOREGROUND_SERVICE, enabled);
    }

    /**
     * Turns the foreground service on unless the user has already chosen either way.
     */
    public static void setForegroundServiceEnabledIfNoPriorState(Context context) {
        if (!isForegroundServiceStored(context)) {
            setForegroundServiceEnabled(true, context);
        }
    }

    private static boolean isForegroundServiceStored(Context context) {
        return context.getSharedPreferences(Prefs.preferencesName, Context.MODE_PRIVATE).contains(PREFS_FOREGROUND_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public ZensaRixAuth getSdkAuth() {
        return sdkAuth;
    }

    /**
     * The stored user, read from preferences when not yet loaded; null when nobody is signed in.
     */
    public User getUser() {
        if (user == null) {
            user = User.getSavedUser(context);
        }
        return user;
    }

    /**
     * Reloads the user from preferences, after the app has saved new user details.
     */
    public void updateUser() {
        user = User.getSavedUser(context);
    }

    /**
     * The current organization, read from preferences when not yet loaded.
     */
    public Organization getOrganization() {
        if (organization == null) {
            organization = Organization.getSavedOrg(context);
        }
        return organization;
    }

    /**
     * Makes the organization current and stores it; the stored user then carries its id.
     */
    public void setOrganization(Organization organization) {
        this.organization = organization;
        if (organization != null) {
            Organization.saveOrg(context, organization);
            FeatureToggle.INSTANCE.getOrgFeatureToggleFromApi(organization.getId(), context);
            if (user != null) {
                updateUser();
            }
        }
    }

    public long getOrganizationId() {
        Organization org = getOrganization();
        return org == null ? Organization.NO_ORG : org.getId();
    }

    /**
     * The organization id in base 62, as the newer services take it; null without an organization.
     */
    public String getBase62OrganizationId() {
        Organization org = getOrganization();
        return org == null ? null : toBase62(org.getId());
    }

    private static final String BASE62_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * Digits 0-9, A-Z, a-z, most significant first; e.g. 61 gives "z" and 62 gives "10".
     */
    private static String toBase62(long value) {
        if (value == 0) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        long rest = Math.abs(value);
        while (rest > 0) {
            sb.append(BASE62_DIGITS.charAt((int) (rest % 62)));
            rest /= 62;
        }
        return (value < 0 ? "-" : "") + sb.reverse();
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public void addAnalyticsWrapper(AnalyticsWrapper analyticsWrapper) {
        AnalyticsManager.Companion.subscribe(analyticsWrapper);
    }

    /**
     * User and organization properties added to every analytics event.
     */
    public Map<String, String> analyticsProperties() {
        Map<String, String> properties = new HashMap<>();
        User currentUser = getUser();
        if (currentUser != null) {
            properties.put("userId", String.valueOf(currentUser.getId()));
        }
        Organization org = getOrganization();
        if (org != null) {
            properties.put("leafId", String.valueOf(org.getId()));
            if (org.getName() != null) {
                properties.put("leafName", org.getName());
            }
            if (org.getCartel() != null) {
                properties.put("cartelId", String.valueOf(org.getCartel().getId()));
                if (org.getCartel().getName() != null) {
                    properties.put("cartelName", org.getCartel().getName());
                }
            }
        }
        return properties;
    }

    /**
     * The theme the SDK's own screens use.
     */
    public void setTheme(Theme theme) {
        Prefs.with(context).writeTheme(theme);
    }

    public void setLocationPendingIntent(PendingIntent locationPendingIntent) {
        this.locationPendingIntent = locationPendingIntent;
    }

    public void startSession(Result<Void> onSuccess, Result<Throwable> onError) {
        startSession(onSuccess, onError, null);
    }

    /**
     * Starts the session of the user the app has stored: loads user and organization, refreshes
     * the organization's tip types and, when a push token is given, registers it for the user.
     * Fails when no user is stored.
     */
    public void startSession(Result<Void> onSuccess, Result<Throwable> onError, String deviceToken) {
        updateUser();
        if (user == null) {
            onError.call(new IllegalStateException("no signed-in user to start a session for"));
            return;
        }
        organization = Organization.getSavedOrg(context);
        if (organization != null) {
            fetchTipTypes();
        }
        if (!TextUtils.isEmpty(deviceToken)) {
            new UserWebService(context).updateDeviceToken(deviceToken)
                    .subscribe(v -> { }, Throwable::printStackTrace);
        }
        onSuccess.call(null);
    }

    /**
     * Ends the session: tracking stops and the stored user, organization and token are removed.
     */
    public void endSession(Result<Void> onSuccess, Result<Throwable> onError) {
        try {
            stopEmergencyTracking();
            if (LocationRequestHelper.getRequestingType(context) != RequestingType.DEAD) {
                LocationTracker.getInstance(context).killTracking();
            }
            User.clearUser(context);
            AuthUtils.clearEncryptedPref(context, "pkUserAuthKey", "pkCipherText");
            user = null;
            organization = null;
        } catch (RuntimeException e) {
            onError.call(e);
            return;
        }
        onSuccess.call(null);
    }

    /**
     * Refreshes the current organization's customization and tip types from the server, stores
     * them with the organization and in the tip type table.
     */
    public void fetchTipTypes() {
        final Organization org = getOrganization();
        if (org == null || org.getId() <= 0) {
            return;
        }
        new OrganizationWebService(context).getOrganizationCustomization(org.getId())
                .subscribe(fetched -> {
                    if (fetched.getCustomization() != null) {
                        org.setCustomization(fetched.getCustomization());
                    }
                    List<TipType> all = fetched.getAllTipTypes() != null ? fetched.getAllTipTypes() : fetched.getTipTypes();
                    if (fetched.getTipTypes() != null) {
                        org.setTipTypes(fetched.getTipTypes());
                    }
                    if (all != null) {
                        org.setAllTipTypes(all);
                        TipTypeTable table = TipTypeTable.init(context);
                        for (TipType tipType : all) {
                            table.replace(tipType);
                        }
                    }
                    Organization.saveOrg(context, org);
                }, Throwable::printStackTrace);
    }

    /**
     * Fetches the user's tips from the server; the result arrives on the main thread. Failures
     * are only logged.
     */
    public void getTips(final Result<List<Tip>> onSuccess) {
        User currentUser = getUser();
        if (currentUser == null) {
            onSuccess.call(new ArrayList<Tip>());
            return;
        }
        new TipsWebservice(context).getTips(currentUser.getId())
                .subscribe(onSuccess::call, Throwable::printStackTrace);
    }

    /**
     * Low-frequency background location updates, delivered to the app's location PendingIntent.
     */
    public void startPassiveTracking(Result<Void> onSuccess, Result<Throwable> onFailure) {
        if (locationPendingIntent == null) {
            onFailure.call(new IllegalStateException("no location PendingIntent set"));
            return;
        }
        try {
            LocationTracker.getInstance(context).startPassiveTracking(locationPendingIntent);
        } catch (IllegalStateException e) {
            onFailure.call(e);
            return;
        }
        onSuccess.call(null);
    }

    /**
     * Tracks the user's location for the tip's event with frequent updates and shows the ongoing
     * emergency notification.
     */
    public void startEmergencyTracking(Tip tip, Result<Void> onSuccess, Result<Throwable> onFailure) {
        if (startTracking(tip, onFailure)) {
            new LocationResultHelper(context, new ArrayList<>()).showEmergencyNotification();
            onSuccess.call(null);
        }
    }

    /**
     * As startEmergencyTracking, without the notification (the caller shows its own).
     */
    public void startEmergencyTrackingNoNotification(Tip tip, Result<Void> onSuccess, Result<Throwable> onFailure) {
        if (startTracking(tip, onFailure)) {
            onSuccess.call(null);
        }
    }

    private boolean startTracking(Tip tip, Result<Throwable> onFailure) {
        if (tip == null || tip.getType() == null) {
            onFailure.call(new IllegalArgumentException("tip and its type are required"));
            return false;
        }
        if (locationPendingIntent == null) {
            onFailure.call(new IllegalStateException("no location PendingIntent set"));
            return false;
        }
        TrackedEvents trackedEvents = readTrackedEvents();
        trackedEvents.put(tip.getId(), tip.getType().getValue());
        try {
            LocationTracker.getInstance(context).startActiveTracking(locationPendingIntent);
        } catch (IllegalStateException e) {
            onFailure.call(e);
            return false;
        }
        Prefs.with(context).write(PREFS_TRACKED_EVENTS, trackedEvents.toPrefString());
        return true;
    }

    /**
     * Stops emergency tracking of every event: location updates go back to passive and the
     * emergency notification is removed.
     */
    public void stopEmergencyTracking() {
        Prefs.with(context).write(PREFS_TRACKED_EVENTS, new TrackedEvents().toPrefString());
        if (LocationRequestHelper.getRequestingType(context) == RequestingType.ACTIVE) {
            LocationTracker.getInstance(context).stopActiveTracking();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(LocationResultHelper.EMERGENCY_NOTIFICATION_ID);
        }
    }

    /**
     * True while any event is tracked.
     */
    public boolean isEmergencyTracking() {
        return !readTrackedEvents().isEmpty();
    }

    private TrackedEvents readTrackedEvents() {
        return TrackedEvents.fromPrefString(Prefs.with(context).read(PREFS_TRACKED_EVENTS));
    }
}
