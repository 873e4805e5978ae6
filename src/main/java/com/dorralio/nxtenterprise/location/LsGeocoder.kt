/*
 * Turns a Location into an Android Address by reverse geocoding on the default dispatcher, asking
 * the platform Geocoder for at most one result in the device's default locale. getFullAddress and
 * getThoroughfare both go through getAddress and then format the result with a private Address
 * extension, so a failed or empty lookup reaches callers as null.
 */
package com.dorralio.nxtenterprise.location

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder

import com.zensarix.androidannotations.OpenForTesting

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OpenForTesting
class LsGeocoder(
    context: Context
) {
    @Inject constructor(app: Application) : this(app as Context)

    private val geocoder = Geocoder(context, Locale.getDefault())

    suspend fun getFullAddress(location: Location): String? {
        return withContext(Dispatchers.Default) {
            getAddress(location)?.toSimpleString()
        }
    }

    suspend fun getThoroughfare(location: Location): String? {
        return withContext(Dispatchers.Default) {
            getAddress(location)?.toThoroughFare()
        }
    }

    suspend fun getAddress(location: Location): Address? {
        return withContext(Dispatchers.Default) {

            try {
                // Asking for one result and taking index 0 with getOrNull yields null for an empty
                // or null list instead of throwing.
                geocoder.getFromLocation(location.latitude, location.longitude, 1)?.getOrNull(0)
            } catch (e: Exception) {
                // Any exception from the lookup is swallowed and reported as a missing address.
                null
            }
        }
    }

    /**
     * In an address like:
     *
     *      12 Example Street
     *      Sampletown, ST 00000
     *
     * Returns "12 Example StreetSampletown, ST 00000" (the lines are joined without a separator)
     */
    private fun Address.toSimpleString(): String {
        val chars = mutableListOf<Char>()
        // An address with no lines has maxAddressLineIndex -1, so the range 0..-1 is empty and the
        // result is an empty string.
        for (i in 0..maxAddressLineIndex) {
            chars.addAll(getAddressLine(i).toList())
        }
        return chars.joinToString("")
    }

    /**
     * In an address like:
     *
     *      12 Example Street
     *      Sampletown, ST 00000
     *
     * Returns "12 Example Street"
     */
    private fun Address.toThoroughFare() = if (maxAddressLineIndex > -1) {
        // For the first line "12 Example Street, Sampletown", splitting on ", " gives "12 Example
        // Street". With no lines, both street parts must be present or the result is an empty
        // string.
        getAddressLine(0).split(", ").firstOrNull()
    } else {
        if(thoroughfare.isNullOrEmpty() || subThoroughfare.isNullOrEmpty()) {
            ""
        } else {
            "${subThoroughfare} ${thoroughfare}"
        }
    }
}
