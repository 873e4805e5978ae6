/*
 * Holds a health pass entry's text, optional location and media list, and moves it between Android
 * components as a Parcel. writeToParcel and Creator must keep the same field order: description,
 * location, media count, then each media item.
 */
package com.zensarix.healthpass.api.model

import android.os.Parcel
import android.os.Parcelable
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.LsMedia
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class HealthPassData(
  val description: String,
  val locationAndAddress: LocationAndAddress?,
  val media: List<LsMedia>
) :
  Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.let {
      it.writeString(description)
      it.writeParcelable(locationAndAddress, flags)
      // The count tells the reader how many items follow; two media items write 2, then two
      // parcelables, and createFromParcel loops twice.
      it.writeInt(media.size)
      media.iterator().forEach { media ->
        it.writeParcelable(media, flags)
      }
    }
  }

  class Creator : Parcelable.Creator<HealthPassData> {
    override fun createFromParcel(parcel: Parcel): HealthPassData {
      parcel.let {
        val description = it.readString()
        val loc = it.readParcelable<LocationAndAddress>(HealthPassData::class.java.classLoader)

        val size = it.readInt()
        val resultData = ArrayList<LsMedia?>(size)
        for (i in 0 until size) {
          resultData.add(parcel.readParcelable<LsMedia>(HealthPassData::class.java.classLoader))
        }

        @Suppress("UNCHECKED_CAST")
        return HealthPassData(description!!, loc, resultData as List<LsMedia>)
      }
    }

    override fun newArray(size: Int): Array<HealthPassData?> {
      return kotlin.arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a plain static field, the form Android looks up when rebuilding
     * the object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<HealthPassData> =
      Creator()
  }
}
