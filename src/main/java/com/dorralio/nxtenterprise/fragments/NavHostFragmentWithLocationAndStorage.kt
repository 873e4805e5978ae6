package com.dorralio.nxtenterprise.fragments

import android.app.Activity
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.media.UsingExternalStorage

/**
 * Custom [NavHostFragment] that forwards location and external storage permission results
 * to its child fragments
 */
open class NavHostFragmentWithLocationAndStorage : NavHostFragment(), UsingExternalStorage,
    UsingLocation {

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        // Runs the interface's default handling first, then forwards to each child fragment
        // implementing UsingLocation; other children get nothing.
        super<UsingLocation>.onLocationPermission(granted, requestCode)

        //Forward onLocationPermission event to all child fragments that implement UsingLocation
        childFragmentManager.fragments.filterIsInstance<UsingLocation>().forEach {
            it.onLocationPermission(granted, requestCode)
        }
    }

    override fun onExternalStoragePermission(granted: Boolean) {
        // Same forwarding for storage results, reaching only fragments currently held by
        // childFragmentManager.
        super<UsingExternalStorage>.onExternalStoragePermission(granted)

        childFragmentManager.fragments.filterIsInstance<UsingExternalStorage>().forEach {
            it.onExternalStoragePermission(granted)
        }
    }
}
