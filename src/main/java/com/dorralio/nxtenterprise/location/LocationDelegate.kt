/*
 * Base for screens that use location. It links an activity to an LsLocationVM and forwards
 * location-enabled state and permission results to the view model as actions. Subclasses call
 * enterScreen when shown and leaveScreen when leaving, which drops the held root view.
 */
package com.dorralio.nxtenterprise.location

import android.app.Activity
import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsTheme

abstract class LocationDelegate(protected val vm: LsLocationVM, protected val activity: Activity)
    : UsingLocation {

    open fun beforeNavigatingBack(cb: () -> Unit) {
        cb()
    }

    var root: View? = null
    val theme: LsTheme get() = AppSession.appDependencies.currentTheme

    /**
     * Created on first use, so no client is built for screens that never touch it.
     */
    protected val locationClient: FusedLocationProviderClient by lazy {
        LsLocationServices.getFusedLocationProviderClient(activity)
    }

    open fun enterScreen() {
        // A null value counts as enabled, so only an explicit false skips the permission step.
        if (vm.model.locationGloballyEnabled.data != false) {
            handleLocationPermission(activity)
        }

        // Sent whether or not the permission step ran, carrying whether device location is
        // currently on.
        vm.handleActions(LsLocationVM.Actions.Starting(
            UsingLocation.isLocationEnabled(activity)
        ))
    }

    open fun leaveScreen() {
        // Releases the view so the delegate does not keep a departed screen's views alive.
        root = null
    }

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        vm.handleActions(LsLocationVM.Actions.LocationPermissionUpdate(granted))
        super.onLocationPermission(granted, requestCode)
    }

}
