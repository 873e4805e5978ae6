package com.dorralio.nxtenterprise.location

import android.app.Activity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * Access point for wrappers to google play services location access
 */
object LsLocationServices {
    /**
     * Mutable so another provider factory can be substituted for the Play services one.
     */
    var getFusedLocationProviderClient: (activity: Activity) -> FusedLocationProviderClient =
        { activity -> LocationServices.getFusedLocationProviderClient(activity) }
}
