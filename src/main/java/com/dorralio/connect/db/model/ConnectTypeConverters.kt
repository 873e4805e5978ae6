package com.dorralio.connect.db.model

import androidx.room.TypeConverter
import com.dorralio.connect.ConnectMoshiAdapter
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.nxtenterprise.location.LocationAndAddress
import timber.log.Timber

object ConnectTypeConverters {
  private val moshiAdapter = ConnectMoshiAdapter()

  @TypeConverter
  @JvmStatic
  fun listOfChatsToString(chats: ListOfSerializableConvoItem): String {
    return moshiAdapter.moshi.adapter(ListOfSerializableConvoItem::class.java).toJson(chats)
  }

  @TypeConverter
  @JvmStatic
  fun stringToListOfChats(s: String): ListOfSerializableConvoItem? {
    // Unparseable JSON gives null instead of throwing, so one corrupt column cannot fail the whole
    // query. The cause is logged, since a row's chat list cannot be read as null.
    return try {
      moshiAdapter.moshi.adapter(ListOfSerializableConvoItem::class.java).fromJson(s)
    } catch (e: java.lang.Exception) {
      Timber.e(e, "Stored chat list could not be parsed")
      null
    }

  }

  @TypeConverter
  @JvmStatic
  fun locationAndAddressToString(locationAndAddress: LocationAndAddress?): String {
    // A null location is stored as the JSON text null, which reads back as null.
    return moshiAdapter.moshi.adapter(LocationAndAddress::class.java).toJson(locationAndAddress)
  }

  @TypeConverter
  @JvmStatic
  fun stringToLocationAndAddress(s: String): LocationAndAddress? {
    return try {
      moshiAdapter.moshi.adapter(LocationAndAddress::class.java).fromJson(s)
    } catch (e: java.lang.Exception) {
      null
    }

  }

}
