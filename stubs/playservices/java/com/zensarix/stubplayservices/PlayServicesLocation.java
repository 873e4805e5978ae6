// Stand-in for Google Play services' location on the device (play-services-location 21.0.1, play-services-base 18.1.0).
package com.zensarix.stubplayservices;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * Robolectric's device has no Play services, so these shadows of Play services' own classes answer the
 * fused-location calls the app makes, from the device's own location: the newest fix Android's
 * LocationManager holds among its enabled providers (none when it holds none). A request for updates gets
 * that fix once, on the caller's looper, as a device that stays where it is. Without a location permission
 * the client's tasks fail with a SecurityException, as Play services' do. Named in robolectric.properties,
 * so the start and every test run with them.
 */
public final class PlayServicesLocation {
    private PlayServicesLocation() {}

    static boolean permitted() {
        Context app = RuntimeEnvironment.getApplication();
        return app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    static Location deviceFix() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
        }
        return newest;
    }

    /** Runs on the looper given, else on the calling thread's, else on the main one. */
    static void post(Looper looper, Runnable delivery) {
        Looper target = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(target).post(delivery);
    }

    /** The FusedLocationProviderClient that LocationServices.getFusedLocationProviderClient makes. */
    @Implements(className = "com.google.android.gms.internal.location.zzbp", isInAndroidSdk = false)
    public static class FusedLocationProviderClient {
        @Implementation
        protected Task<Location> getLastLocation() {
            return permitted() ? Tasks.forResult(deviceFix()) : Tasks.forException(new SecurityException("no location permission"));
        }

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            if (!permitted()) return Tasks.forException(new SecurityException("no location permission"));
            post(looper, () -> {
                Location fix = deviceFix();
                if (fix != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            });
            return Tasks.forResult(null);
        }
    }

    /** LocationServices.FusedLocationApi, used through a connected GoogleApiClient. */
    @Implements(className = "com.google.android.gms.internal.location.zzau", isInAndroidSdk = false)
    public static class FusedLocationApi {
        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            post(null, () -> {
                Location fix = deviceFix();
                if (fix != null) listener.onLocationChanged(fix);
            });
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }

    /** The GoogleApiClient that GoogleApiClient.Builder builds: it connects, calling back on the builder's looper. */
    @Implements(className = "com.google.android.gms.common.api.internal.zabe", isInAndroidSdk = false)
    public static class ApiClient {
        private Looper looper;
        private List<GoogleApiClient.ConnectionCallbacks> callbacks;
        private boolean connected;

        @Implementation
        protected void __constructor__(Context context, Lock lock, Looper looper, ClientSettings settings,
                GoogleApiAvailability availability, Api.AbstractClientBuilder<?, ?> builder, Map<?, ?> apis,
                List<GoogleApiClient.ConnectionCallbacks> callbacks, List<GoogleApiClient.OnConnectionFailedListener> failed,
                Map<?, ?> clients, int autoManageId, int signInMode, ArrayList<?> apiCallbacks) {
            this.looper = looper;
            this.callbacks = new ArrayList<>(callbacks);
        }

        @Implementation
        protected void connect() {
            connected = true;
            post(looper, () -> {
                for (GoogleApiClient.ConnectionCallbacks callback : callbacks) callback.onConnected(null);
            });
        }

        @Implementation
        protected boolean isConnected() {
            return connected;
        }

        @Implementation
        protected void disconnect() {
            connected = false;
        }
    }
}
