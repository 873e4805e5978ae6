/*
 * Provides an interface that Android screens implement to check or request fine location
 * permission and to read the device location from the fused location provider, either as a cached
 * fix, a single fresh fix or continuous updates. The callback getters pass raw platform fixes on
 * unchanged or convert them with Location.from, and the suspend variants wait on those callbacks
 * through CompletableDeferred. Continuous tracking stores each caller callback in a companion map
 * shared by every implementer, so stopTrackingLocation needs the same callback instance that
 * startTrackingLocation was given.
 */
package com.dorralio.nxtenterprise.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.zensarix.enums.SharedPrefsTypes
import com.zensarix.utils.AppSharedPrefs
import com.dorralio.nxtenterprise.permissions.PermissionsRequestCodes
import com.dorralio.nxtenterprise.permissions.PermissionsRequestManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.asDeferred
import timber.log.Timber

interface UsingLocation {

    /**
     * If permission is already held, the hook is called right away with true; otherwise the
     * request goes through PermissionsRequestManager with LOCATION_REQ.
     */
    fun handleLocationPermission(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
            onLocationPermission(true)
        } else {
            AppSharedPrefs.saveBoolean(activity, SharedPrefsTypes.HAS_REQUESTED_NOTIFICATIONS, true)
            PermissionsRequestManager.handlePermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                PermissionsRequestCodes.LOCATION_REQ)
        }
    }

    fun checkLocationPermission(activity: Activity) {
        onLocationPermission(
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        )
    }

    /**
     * Default hook that implementers may override; a grant clears the recorded never-ask-again
     * state, and a denial does nothing here.
     */
    fun onLocationPermission(granted: Boolean, requestCode: Int = -1) {
        if (granted) {
            PermissionsRequestManager.recordNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION, false)
        }
    }

    /**
     * Tries the cached fix first and asks for one fresh fix only when the cache is empty; null
     * means no fix, an error or a timeout.
     */
    suspend fun getLastAndroidLocationFallbackToOne(locationClient: FusedLocationProviderClient): android.location.Location? {
        val locationDeferred = CompletableDeferred<android.location.Location?>()

        try {
            // Covers only the cached lookup: the fresh-fix request returns at once, so its result
            // is awaited below.
            withTimeout(TimeUnit.SECONDS.toMillis(3)) {
                val cachedLocation = locationClient.lastLocation.asDeferred().await()
                if (cachedLocation != null) {
                    locationDeferred.complete(cachedLocation)
                } else {
                    // No cached location, so ask for a single fresh fix
                    getOneAndroidLocation(locationClient) {
                        locationDeferred.complete(it)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to fetch location")
            locationDeferred.complete(null)
        }


        // Second window for the fresh fix: nothing within 3 seconds gives null, so a call can take
        // up to about 6 seconds in total.
        return withTimeoutOrNull(TimeUnit.SECONDS.toMillis(3)) {
            locationDeferred.await()
        }
    }

    fun getLastAndroidLocation(locationClient: FusedLocationProviderClient, callback: (android.location.Location?) -> Unit) {
        // Only success is handled, so a failed task never invokes the callback.
        locationClient.lastLocation
            .addOnSuccessListener {
                callback(it)
            }
    }

    fun getLastLocation(locationClient: FusedLocationProviderClient, callback: (Location?) -> Unit) {
        getLastAndroidLocation(locationClient) {
            callback(it?.let {
                Location.from(it)
            })
        }
    }

    fun getOneAndroidLocation(locationClient: FusedLocationProviderClient, callback: (android.location.Location?) -> Unit) {
        // Asks for exactly one high-accuracy update and delivers it on the main thread.
        locationClient.requestLocationUpdates(
            LocationRequest()
                .setNumUpdates(1)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    callback.invoke(locationResult.lastLocation)
                }
            },
            Looper.getMainLooper())
    }

    fun getOneLocation(locationClient: FusedLocationProviderClient, callback: (Location?) -> Unit) {
        getOneAndroidLocation(locationClient) {
            callback(it?.let {
                Location.from(it)
            })
        }
    }

    fun getLastNonNullLocation(locationClient: FusedLocationProviderClient, callback: (Location) -> Unit) {
        // A null fix is dropped, and the callback is simply not called.
        getLastLocation(locationClient) { location ->
            location?.let {
                callback(it)
            }
        }
    }

    suspend fun suspendGetOneLocation(locationClient: FusedLocationProviderClient): Location? {
        val deferred = CompletableDeferred<Location?>()
        getOneLocation(locationClient) {
            deferred.complete(it)
        }
        // Has no timeout, so this suspends until the single update arrives.
        return deferred.await()
    }


    fun startTrackingLocation(locationClient: FusedLocationProviderClient, callback: (Location) -> Unit) {
        val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.lastLocation?.let {
                        callback.invoke(Location.from(it))
                    }
                }
            }
        // The map is shared across all implementers, so every read and write is guarded by its
        // lock. If the same callback is registered again, the previous LocationCallback is removed
        // so that two registrations don't both deliver updates.
        synchronized(trackingCallbacks) {
            trackingCallbacks.put(callback, locationCallback)?.let { locationClient.removeLocationUpdates(it) }
        }
        // Updates arrive every 5000 ms; the null looper means the calling thread's looper is used.
        locationClient.requestLocationUpdates(LocationRequest()
            .setInterval(5000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
            locationCallback, null)
    }

    fun stopTrackingLocation(locationClient: FusedLocationProviderClient, callback: (Location) -> Unit) {
        // An unknown callback, or one already stopped, yields null, so the call does nothing.
        val locationCallback = synchronized(trackingCallbacks) { trackingCallbacks.remove(callback) }
        locationCallback?.let { locationClient.removeLocationUpdates(it) }
    }

    companion object {

        private val trackingCallbacks = mutableMapOf<(Location) -> Unit, LocationCallback>()

        fun isLocationEnabled(context: Context): Boolean {
            // Only the GPS provider is checked, so a device with only network location reports
            // false.
            return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        fun openGlobalLocationSettings(context: Context) {
            val locationIntent = Intent()
            locationIntent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            // Starts the settings screen only if some activity can handle the intent, so devices
            // without one do nothing.
            if (locationIntent.resolveActivity(context.packageManager) != null) {
                ContextCompat.startActivity(context, locationIntent, null)
            }
        }
    }
}
