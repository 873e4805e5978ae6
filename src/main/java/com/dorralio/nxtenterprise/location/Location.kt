/*
 * A latitude/longitude pair that converts to and from a Maps LatLng and an
 * android.location.Location. It serializes with Moshi and parcels itself as two doubles.
 */
package com.dorralio.nxtenterprise.location

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass

/**
 * A point on the map in degrees.
 */
@JsonClass(generateAdapter = true)
data class Location(val latitude: Double, val longitude: Double) : Parcelable {

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    /**
     * Written as latitude, then longitude. createFromParcel reads them back in the same order,
     * because Kotlin evaluates its two arguments from left to right.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        fun from(latLng: LatLng): Location = Location(latLng.latitude, latLng.longitude)

        /**
         * Only the two coordinates are copied; altitude, accuracy and the other fields of the
         * platform location are dropped.
         */
        fun from(location: android.location.Location): Location = Location(location.latitude, location.longitude)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location = Location(source.readDouble(), source.readDouble())
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
