package com.zensarix.app;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import retrofit2.http.GET;
import retrofit2.http.Path;

import static org.robolectric.Shadows.shadowOf;

/** The phone the safety jobs run on: a location fix, a dialer, and the user's answers to dialogs. */
public final class SafetyDevice {
    private SafetyDevice() {}

    public static final double LAT = 42.3598, LNG = -71.0921;

    /** Location services on with a recent fix, telephony with a dialer, permissions granted. */
    public static void prepare() {
        Context app = AppHost.app();
        if (System.getenv("SAFE_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new PhoneContacts());
    }

    /** Signs in as the login screen does, then lets the app finish its session sync (the organization's tip types). */
    public static void signIn(String email, String password) {
        AppHost.signIn(email, password);
        AppHost.until(() -> com.dorralio.livesafesdk.base.TipTypeTable.init(AppHost.app()).get(13L).getValue() == 13L);
        deliverLocation();
    }

    /** The fused location provider delivers the device's fix to the app's location updates receiver. */
    public static void deliverLocation() {
        Location fix = new Location("fused");
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Intent update = new Intent(AppHost.app(), com.zensarix.location.AppLocationUpdatesBroadcastReceiver.class)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                        com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(fix)));
        // the system makes a receiver object for each broadcast (Robolectric keeps one made before the app started)
        new com.zensarix.location.AppLocationUpdatesBroadcastReceiver().onReceive(AppHost.app(), update);
        AppHost.idle(100);
    }

    /** The system binds the SafeWalk walker's service when the walker screen asks for it; the service. */
    public static com.zensarix.service.SafeWalkWalkerService bindWalkerService() {
        Intent bind = new Intent(AppHost.app(), com.zensarix.service.SafeWalkWalkerService.class);
        com.zensarix.service.SafeWalkWalkerService service =
                org.robolectric.Robolectric.buildService(com.zensarix.service.SafeWalkWalkerService.class).create().get();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        return service;
    }

    private static final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<?>> RUNNING = new java.util.HashMap<>();
    private static Context runningIn;

    /**
     * Runs the services of the given types (none given: of every type) that the app started since the last
     * call, as the system would: one instance of each in the app's process, made on its first start, takes its
     * start intents in order.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices(Class<? extends android.app.Service>... types) {
        if (runningIn != AppHost.app()) { // a test's app is a new process
            RUNNING.clear();
            runningIn = AppHost.app();
        }
        Intent intent;
        while ((intent = shadowOf(AppHost.app()).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type;
            try {
                type = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (types.length == 0 || java.util.Arrays.asList(types).contains(type)) {
                RUNNING.computeIfAbsent(type, t -> org.robolectric.Robolectric.buildService(type).create())
                        .withIntent(intent).startCommand(0, 1);
                AppHost.idle(100);
            }
        }
        AppHost.idle(100);
    }

    /** The phone's address book: the contacts provider with one person. */
    public static final class PhoneContacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            java.util.Map<String, Object> row = new java.util.HashMap<>();
            row.put(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Sam Reyes");
            row.put(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, "6175550142");
            row.put(android.provider.ContactsContract.CommonDataKinds.Phone.TYPE, android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Answers the dialog on the screen with the button given (DialogInterface.BUTTON_*). */
    public static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        AppHost.idle(500);
    }

    /**
     * A finger taps the middle of the view as the screen shows it (laid out, with a frame drawn, which
     * ends scrolls such as a pager's slide): the touch goes to whatever lies on top there and takes taps.
     */
    public static void tap(android.view.View view) {
        AppHost.idle(100);
        android.view.View window = view.getRootView();
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(window.getWidth(), 1),
                Math.max(window.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(300);
    }

    /** A finger's drag from the middle of the view, delivered to its window in steps. */
    public static void drag(android.view.View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppHost.idle(300);
    }

    interface Events {
        @GET("users/{userId}/events")
        rx.Observable<JsonObject> events(@Path("userId") long userId);
    }

    interface Walks {
        @retrofit2.http.GET("user/contact/?action=post")
        rx.Observable<JsonObject> addContact(@retrofit2.http.Query("userid") String userId, @retrofit2.http.Query("firstname") String first,
                @retrofit2.http.Query("lastname") String last, @retrofit2.http.Query("phonenumber") String phone,
                @retrofit2.http.Query("isocountrycode") String iso);

        @retrofit2.http.GET("event/location/?action=get&includeeventstate=1")
        rx.Observable<JsonObject> state(@retrofit2.http.Query("userid") String userId, @retrofit2.http.Query("eventid") long eventId,
                @retrofit2.http.Query("getlatestpoints") int latest);
    }

    private static Walks walks() {
        return new com.zensarix.retrofit.restadapter.ZensaRixRestAdapter(false).build().create(Walks.class);
    }

    /** Adds a contact to the signed-in user's contacts, as the SafeWalk contact picker does; its contact id. */
    public static String addContact(String first, String last, String phone) {
        JsonObject rsp = AppHost.await(walks().addContact(new com.zensarix.model.preferences.objects.PrefUserInfo(AppHost.app()).getId(),
                first, last, phone, "US").subscribeOn(rx.schedulers.Schedulers.io()));
        return rsp.getAsJsonArray("payload").get(0).getAsJsonObject().get("contactid").getAsString();
    }

    /** A SafeWalk's state (status, participants) as the server holds it. */
    public static JsonObject walkState(long eventId) {
        return AppHost.await(walks().state(new com.zensarix.model.preferences.objects.PrefUserInfo(AppHost.app()).getId(), eventId, 0)
                .subscribeOn(rx.schedulers.Schedulers.io())).getAsJsonObject("payload").getAsJsonObject("eventstate");
    }

    /** A SafeWalk's breadcrumbs as the server holds them. */
    public static JsonArray walkPoints(long eventId) {
        return AppHost.await(walks().state(new com.zensarix.model.preferences.objects.PrefUserInfo(AppHost.app()).getId(), eventId, 0)
                .subscribeOn(rx.schedulers.Schedulers.io())).getAsJsonObject("payload").getAsJsonArray("eventlocations");
    }

    /** The signed-in SDK user's events (tips) as the server holds them, once there are any. */
    public static JsonArray events() {
        Events api = new ZensaRixRestAdapter().build(AppHost.app()).create(Events.class);
        JsonArray[] events = new JsonArray[1];
        AppHost.until(() -> (events[0] = AppHost.await(api.events(ZensaRixSDK.getInstance().getUser().getId())
                .subscribeOn(rx.schedulers.Schedulers.io())).getAsJsonArray("events")).size() > 0);
        return events[0];
    }
}
