/*
 * Routes a location-aware screen's lifecycle through a LocationDelegate: model subscription,
 * leaving, permission results and back navigation each go to the delegate.
 */
package com.dorralio.nxtenterprise.location

import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.displayui.VM

abstract class ScreenWithLocation<ACTION, MODEL: Model>(vm: VM<ACTION, MODEL>, url: String): Screen<ACTION, MODEL>(vm, url), UsingLocation {
    abstract val locationDelegate: LocationDelegate

    override fun subscribeToModel(model: MODEL) {
        // Set before enterScreen so the delegate holds this screen's root when entering.
        locationDelegate.root = root
        locationDelegate.enterScreen()
    }

    override fun leaveScreen() {
        locationDelegate.leaveScreen()
        super.leaveScreen()
    }

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        locationDelegate.onLocationPermission(granted, requestCode)
        super<UsingLocation>.onLocationPermission(granted, requestCode)
    }

    override fun beforeNavigatingBack(cb: () -> Unit) {
        // super is skipped, so only the delegate receives cb.
        locationDelegate.beforeNavigatingBack(cb)
    }
}
