/*
 * Keeps one app-wide observable holder for location-and-address updates, whose value may be null.
 */
package com.dorralio.nxtenterprise.utils

import androidx.lifecycle.MutableLiveData
import com.dorralio.nxtenterprise.location.LocationAndAddress

object LocationUtils {
    val onLocationAddressUpdated = MutableLiveData<LocationAndAddress?>()
}
