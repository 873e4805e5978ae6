package com.zensarix.searchBar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Geometry() : Parcelable {
   @SerializedName("location")
   var latLon: GoogleLatLng? = null

   override fun describeContents(): Int {
      return 0
   }

   /**
    * Only a marker int is written and latLon is not, so a Geometry read from a parcel has a null
    * latLon.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
   }

   class Creator : Parcelable.Creator<Geometry> {
      override fun createFromParcel(parcel: Parcel): Geometry {
         // Reads the marker back so the parcel position stays aligned with what was written.
         parcel.readInt()
         return Geometry()
      }

      override fun newArray(size: Int): Array<Geometry?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      @JvmField val CREATOR: Parcelable.Creator<Geometry> = Creator()
   }
}
