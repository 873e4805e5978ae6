/*
 * Holds coordinates with an optional address, serialized to JSON through a generated Moshi adapter
 * and passed through Parcels by hand-written code.
 */
package com.dorralio.nxtenterprise.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationAndAddress(
    val coordinates: Location,
    val address: String?
) : Parcelable {

    /**
     * Must read in the same order that writeToParcel writes: coordinates first, then the nullable
     * address string.
     */
    private constructor(source: Parcel) : this(
        Location.CREATOR.createFromParcel(source),
        source.readString()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        coordinates.writeToParcel(dest, flags)
        dest.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationAndAddress> = object : Parcelable.Creator<LocationAndAddress> {
            override fun createFromParcel(source: Parcel): LocationAndAddress {
                return LocationAndAddress(source)
            }

            override fun newArray(size: Int): Array<LocationAndAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
