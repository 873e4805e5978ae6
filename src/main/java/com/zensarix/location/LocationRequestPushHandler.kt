/*
 * Handles a location-request push by checking the fine location permission, reading the fused
 * provider's last known location and uploading it through LocationWebService with the scheduled
 * update reason. The lookup and upload run asynchronously after handlePush has already returned
 * true. A successful upload's result is stored through PrefUserInfo as the last known location
 * date, and errors are only logged.
 */
package com.zensarix.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.dorralio.livesafesdk.location.LocationUpdateRequest
import com.dorralio.livesafesdk.location.LocationWebService
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import timber.log.Timber

/**
 * Answers a "request_location" push by sending the device's last known location to the backend.
 * Without the location permission, or with no known location, nothing is sent.
 */
class LocationRequestPushHandler : PushHandler {

    override fun getPriority(): PushPriority = PushPriority.LS7_LOCATION_REQUEST_PRIORITY

    override fun shouldHandlePreviouslyHandledPush(): Boolean = false

    /**
     * The lint suppression relies on the explicit permission check at the start of handlePush.
     */
    @SuppressLint("MissingPermission")
    override fun handlePush(push: LsPush, context: Context): Boolean {
        // Only fine location is checked; when it is missing the method still returns true, just as
        // on the success path.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Timber.tag(TAG).i("Location permission not granted, location request ignored")
            return true
        }
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { location ->
                if (location == null) return@addOnSuccessListener
                // The success result is passed straight to setLastKnownLocationDate, and any
                // upload error is only logged under TAG.
                LocationWebService(context).update(location, LocationUpdateRequest.LOCATION_UPDATE_REASON_SCHEDULED)
                    .subscribe({ PrefUserInfo.getInstance().setLastKnownLocationDate(context, it) },
                               { Timber.tag(TAG).e(it) })
            }
        // Returns before the location Task completes, so the result says nothing about whether an
        // upload happened.
        return true
    }

    companion object {
        private const val TAG = "LocationRequestPush"
    }
}
