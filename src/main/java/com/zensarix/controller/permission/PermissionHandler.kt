package com.zensarix.controller.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.gms.common.util.ArrayUtils
import com.zensarix.enums.SharedPrefsTypes
import com.zensarix.utils.AppSharedPrefs
import com.zensarix.utils.showLocationPrimerModal

class PermissionHandler {

    private var activity: Activity? = null
    private var fragment: Fragment? = null

    constructor(activity: Activity?) {
        this.activity = activity
    }

    /**
     * The activity is read from the fragment here, once; a fragment not yet attached leaves it
     * null, and the later activity!! calls then throw.
     */
    constructor(fragment: Fragment) {
        this.fragment = fragment
        this.activity = fragment.activity
    }

    fun requestStoragePermission() = showPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_STORAGE, REQUEST_STORAGE
    )

    fun requestContactPermission() = showPermission(
        Manifest.permission.READ_CONTACTS, PERMISSIONS_CONTACT, REQUEST_CONTACTS
    )

    fun requestLocationPermission(): Boolean {
        return showPermission(
            Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONS_LOCATION, REQUEST_LOCATION
        )
    }

    /**
     * The primer modal is shown only once. Until then, the system request runs only from the
     * modal's callback.
     */
    fun requestBackgroundLocationPermission(activity: Activity) {
        if (AppSharedPrefs.getBoolean(activity, SharedPrefsTypes.HAS_SHOWN_LOCATIONS_PRIMER_MODAL)) {
            showPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, PERMISSIONS_BACKGROUND_LOCATION, REQUEST_BACKGROUND_LOCATION)
        } else {
            showLocationPrimerModal(activity) {
                showPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, PERMISSIONS_BACKGROUND_LOCATION, REQUEST_BACKGROUND_LOCATION)
            }

            // Saved as soon as the modal is shown, not when it closes, so later calls go straight
            // to the system request.
            AppSharedPrefs.saveBoolean(activity, SharedPrefsTypes.HAS_SHOWN_LOCATIONS_PRIMER_MODAL, true)
        }
    }

    /**
     * Same permission and request code as requestLocationPermission.
     */
    fun requestLocationPermissionWithNoRational(): Boolean {
        return showPermission(
            Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONS_LOCATION, REQUEST_LOCATION
        )
    }

    /**
     * Distinct request codes let the result callback tell which flow asked for location.
     */
    fun requestLocationPermissionForCall(): Boolean {
        return showPermission(
            Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONS_LOCATION, REQUEST_LOCATION_FOR_CALL
        )
    }

    fun requestLocationPermissionForSafeMap() = showPermission(
        Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONS_LOCATION, REQUEST_LOCATION_FOR_SAFEMAP
    )

    fun requestLocationPermissionForSafeRide() = showPermission(
        Manifest.permission.ACCESS_FINE_LOCATION, PERMISSIONS_LOCATION, REQUEST_LOCATION_FOR_SAFERIDE
    )

    /**
     * Only the permissions still missing are requested, under REQUEST_MULTIPLE; true only when
     * both are already granted.
     */
    fun requestContactAndLocation() = showMultipleRequestPermissions(
        activity, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS)
    )

    /**
     * Check if the _desiredPermission_ has already been granted or not.
     * If yes, return _true_ so that user can proceed with the required operation.
     * If no, call the actual method to request for permission and return _false_
     *
     * @param desiredPermission  The required permission e.g. android.permission.READ_CONTACTS
     * @param desiredPermissions The Array containing all the required permissions e.g. new String[]{Manifest.permission.READ_CONTACTS}
     * @param permissionRequestCode   Request code
     * @return _true_  if the permission has already been granted, or _false_ if not granted
     */
    private fun showPermission(
        desiredPermission: String,
        desiredPermissions: Array<String>,
        permissionRequestCode: Int
    ): Boolean {
        // True only when already granted. False means a request was issued and the answer arrives
        // asynchronously, keyed by permissionRequestCode.
        var isGranted = false
        if (ActivityCompat.checkSelfPermission(
                this.activity!!,
                desiredPermission
            ) != PackageManager.PERMISSION_GRANTED
        ) { // Permission is not granted
            requestPermissions(desiredPermissions, permissionRequestCode)
        } else {
            // Permission has already been granted
            InstrumentInjector.log_i(TAG, String.format("%s permission has already been granted", desiredPermission))
            isGranted = true
        }

        return isGranted
    }

    /**
     * Request multiple permissions
     *
     * @param desiredPermissions list of permissions to be requested
     * @return `true` permission all granted, `false` otherwise
     */
    private fun showMultipleRequestPermissions(
        context: Context?,
        desiredPermissions: List<String>
    ): Boolean {
        val permissionsToRequest = mutableListOf<String>()
        for (permission in desiredPermissions) {
            if (!isPersmissionGranted(context, permission)) {
                permissionsToRequest.add(permission)
            }
        }

        return if (permissionsToRequest.isNotEmpty()) {
            requestPermissions(permissionsToRequest.toTypedArray(), REQUEST_MULTIPLE)
            false
        } else {
            true
        }

    }

    /**
     * Whether a rationale should be shown before requesting the permission
     */
    private fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        if (fragment != null) {
            return fragment!!.shouldShowRequestPermissionRationale(permission)
        }

        return ActivityCompat.shouldShowRequestPermissionRationale(this.activity!!, permission)
    }

    /**
     * Requests the permissions through the fragment if there is one, otherwise through the activity
     *
     * @param desiredPermissions  The Array containing all the required permissions e.g. new
     * String[]{Manifest.permission.READ_CONTACTS}
     * @param permissionRequestCode Request code
     */
    private fun requestPermissions(desiredPermissions: Array<String>, permissionRequestCode: Int) {
        if (ArrayUtils.contains(desiredPermissions, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // A location request also marks notifications as requested
            AppSharedPrefs.saveBoolean(
                this.activity!!,
                SharedPrefsTypes.HAS_REQUESTED_NOTIFICATIONS,
                true
            )
        }

        // Requesting through the fragment delivers the result to the fragment's callback instead
        // of the activity's.
        if (fragment != null) {
            fragment!!.requestPermissions(desiredPermissions, permissionRequestCode)
        } else {
            ActivityCompat.requestPermissions(
                this.activity!!,
                desiredPermissions,
                permissionRequestCode
            )
        }
    }

    companion object {
        val TAG: String = "PermissionHandler"
        /**
         * Each code must stay unique so results can be matched to their request; the values are
         * not in numeric order.
         */
        const val REQUEST_CONTACTS: Int = 1
        const val REQUEST_STORAGE: Int = 2
        const val REQUEST_LOCATION: Int = 4
        const val REQUEST_LOCATION_FOR_CALL: Int = 8
        const val REQUEST_LOCATION_FOR_SAFEMAP: Int = 7
        const val REQUEST_LOCATION_FOR_SAFERIDE: Int = 6
        const val REQUEST_BACKGROUND_LOCATION: Int = 9
        const val REQUEST_MULTIPLE: Int = 5

        private val PERMISSIONS_CONTACT = arrayOf(Manifest.permission.READ_CONTACTS)
        private val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private val PERMISSIONS_LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        private val PERMISSIONS_BACKGROUND_LOCATION = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        /**
         * JvmStatic lets Java callers use this without going through Companion.
         */
        @JvmStatic
        fun isPersmissionGranted(context: Context?, permission: String?) =
            ActivityCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
    }
}
