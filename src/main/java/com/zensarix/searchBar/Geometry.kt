/*
 * Holds a place's optional location and parcels it as a marker int followed by the location as a
 * JSON string or null; Creator reads them back in that same order.
 */
package com.zensarix.searchBar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Geometry() : Parcelable {
   @SerializedName("location")
   var latLon: GoogleLatLng? = null

   override fun describeContents(): Int {
      return 0
   }

   /**
    * A marker int is written, followed by latLon as JSON (or null when there is no location).
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
      out.writeString(latLon?.let { Gson().toJson(it) })
   }

   class Creator : Parcelable.Creator<Geometry> {
      override fun createFromParcel(parcel: Parcel): Geometry {
         // The marker is read and discarded only to keep the read order aligned with
         // writeToParcel.
         parcel.readInt()
         val geometry = Geometry()
         val json = parcel.readString()
         if (json != null) {
            geometry.latLon = Gson().fromJson(json, GoogleLatLng::class.java)
         }
         return geometry
      }

      override fun newArray(size: Int): Array<Geometry?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      /**
       * Android looks up this static CREATOR field to rebuild Geometry from a Parcel.
       */
      @JvmField val CREATOR: Parcelable.Creator<Geometry> = Creator()
   }
}
