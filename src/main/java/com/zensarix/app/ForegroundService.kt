/*
 * Runs location tracking as an Android service that can also hold a persistent foreground
 * notification. Callers use the companion helpers, which send intents whose action picks a branch
 * in onStartCommand. The branches start the foreground notification, stop it together with
 * location updates, or register for fused location updates. Location batches arrive on the main
 * looper, and only the newest fix in each batch is posted to the backend. The backend's reply is
 * saved as the last known location date. The locationCallback field marks whether updates are
 * registered, so repeated start requests add no second registration, and stop or destroy clears
 * it.
 */
package com.zensarix.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.zensarix.ui.home.Ls8HomeActivity
import com.dorralio.R
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.location.LocationUpdateRequest
import com.dorralio.livesafesdk.location.LocationWebService
import com.dorralio.livesafesdk.push.NotificationChannel

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import timber.log.Timber

class ForegroundService : Service() {

    companion object {
        /**
         * These intent actions are matched in onStartCommand; any other action, or a null intent,
         * does nothing there.
         */
        val START = "startforegroundservice"
        val STOP = "stopforegroundservice"
        val START_BACKGROUND_LOCATION = "startBackgroundLocation"

        /**
         * This allows the developer to override whether the service should be started or not.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, allowedToRun: Boolean = ZensaRixSDK.isForegroundServiceEnabled(context)) {
            // All three conditions must hold: the caller allows it, the device runs API 28 or
            // later, and ZensaRixSDK.getInstance() yields a non-null organization. Otherwise the
            // call does nothing.
            if (allowedToRun && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ZensaRixSDK.getInstance()?.organization != null) {
                val startIntent = Intent(context, ForegroundService::class.java)
                startIntent.action = START
                // A service started with startForegroundService must call startForeground soon
                // afterwards, which the START branch does.
                context.startForegroundService(startIntent)
            }
        }

        fun stop(context: Context) {
            val stopIntent = Intent(context, ForegroundService::class.java)
            stopIntent.action = STOP
            // Uses plain startService because the STOP branch never calls startForeground.
            context.startService(stopIntent)
        }

        fun startLocationUpdatesInBackground(context: Context) {
            val startIntent = Intent(context, ForegroundService::class.java)
            startIntent.action = START_BACKGROUND_LOCATION
            context.startService(startIntent)
        }
    }

    /**
     * Assigned on every startBackgroundLocationUpdates call. It is read only while
     * locationCallback is non-null, and that is set after this assignment, so stop and destroy
     * never reach it uninitialized.
     */
    lateinit var locationClient: FusedLocationProviderClient
    /**
     * Non-null exactly while updates are registered, and it also serves as the guard against
     * registering twice.
     */
    private var locationCallback: LocationCallback? = null

    private val ACTIVE_UPDATE_INTERVAL                  = TimeUnit.SECONDS.toMillis(20)
    private val ACTIVE_FASTEST_UPDATE_INTERVAL          = TimeUnit.SECONDS.toMillis(20) / 2 // This is half of the ACTIVE_UPDATE_INTERVAL.
    private val ACTIVE_SMALLEST_DISPLACEMENT            = 10f // 10 m.
    /**
     * With a 20 s interval and a 600000 ms maximum wait, one delivered batch can hold about 30
     * fixes (600000 / 20000).
     */
    private val ACTIVE_MAX_WAIT_TIME                    = TimeUnit.MINUTES.toMillis(10)

    override fun onBind(intent: Intent?): IBinder? {
        throw Exception("This is not implemented in Foreground service")
    }

    override fun onDestroy() {
        stopBackgroundLocationUpdates()
        super.onDestroy()
    }

    private fun stopBackgroundLocationUpdates() {
        // Unregisters with the same callback object that was registered. Nulling it afterwards
        // lets a later START_BACKGROUND_LOCATION register again.
        locationCallback?.let { locationClient.removeLocationUpdates(it) }
        locationCallback = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            START -> {
                startForeground()
            }
            // Removes the notification, leaves the foreground state and stops location updates,
            // but the service keeps running.
            STOP -> {
                stopForeground(true)
                stopBackgroundLocationUpdates()
            }
            START_BACKGROUND_LOCATION -> {
                startBackgroundLocationUpdates()
            }
        }
        // If the system recreates the service, onStartCommand may receive a null intent, which
        // matches no branch above.
        return START_STICKY_COMPATIBILITY
    }

    /**
     * Returns the [com.google.android.gms.location.LocationRequest] used for location
     * requests. This request defines the location update interval and priority.
     */
    fun getLocationRequest(): LocationRequest {
        // Fixes closer than 10 m to the last one are not delivered, so a stationary device may
        // report less often than every 20 s.
        return LocationRequest().apply {
            interval = ACTIVE_UPDATE_INTERVAL
            fastestInterval = ACTIVE_FASTEST_UPDATE_INTERVAL
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            smallestDisplacement = ACTIVE_SMALLEST_DISPLACEMENT
            maxWaitTime = ACTIVE_MAX_WAIT_TIME
        }
    }

    @SuppressLint("MissingPermission")
    fun startBackgroundLocationUpdates() {
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Without permission only a log line is written and no callback is created, so a later
        // call can still register once permission is granted.
        if (checkPermissions()) {
            if (locationCallback == null) {
                locationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        // Only the newest location of a delivered batch is sent. With maxWaitTime,
                        // batches can hold up to 10 minutes of fixes.
                        if (locationResult.locations.isNotEmpty() == true) {
                            sendLocationUpdateToBackend(locationResult.locations.last())
                        }
                    }
                }
                // Callbacks are delivered on the main looper. The non-null assertion holds because
                // the callback was assigned just above.
                locationClient.requestLocationUpdates(getLocationRequest(), locationCallback!!, Looper.getMainLooper())
            }
        } else{
            Timber.tag("LocationBackgroundService").i("Location permissions have not been granted")
        }
    }

    private fun sendLocationUpdateToBackend(location: Location) {
        // The value emitted by the backend call is what gets stored as the last known location
        // date. Errors are logged by doOnError and again by the error consumer, which keeps them
        // from being raised as unhandled.
        LocationWebService(ZensaRixSDK.getInstance().context).update(location, LocationUpdateRequest.LOCATION_UPDATE_REASON_SCHEDULED)
            .doOnError { Timber.tag("LocationBackgroundService").e(it) }
            .subscribe({
                           Timber.tag("LocationBackgroundService").i("location date $it")
                           PrefUserInfo.getInstance().setLastKnownLocationDate(this, it)
                       }, { Timber.tag("LocationBackgroundService").e(it) })
    }

    fun startForeground() {
        val notificationIntent = Intent(applicationContext, Ls8HomeActivity.homeClass)
        // Tapping the notification opens the home activity class. With request code 0 and an equal
        // intent, later calls get back a matching PendingIntent.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_MUTABLE)
        val notificationBuilder = NotificationCompat.Builder(applicationContext, NotificationChannel.FOREGROUND_CHANNEL)
            .setSmallIcon(R.drawable.android_emergency_notification_icon)
            .setContentText("Tap to open ZensaRix, or tap \u201cManage Notifications\u201d below to hide this persistent notification")
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setStyle(NotificationCompat.BigTextStyle())
            .setShowWhen(false)
        NotificationChannel.setNotificationChannelForeground(applicationContext, notificationBuilder)
        // Entering the foreground state needs a nonzero notification id. stopForeground(true) in
        // the STOP branch removes this notification.
        startForeground(1337, notificationBuilder.build())
    }

    /**
     * Fine location is always required, and background location is also required only on API 29
     * and later. So on API 28, a fine-location grant alone passes.
     */
    private fun checkPermissions() =
        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)

}
