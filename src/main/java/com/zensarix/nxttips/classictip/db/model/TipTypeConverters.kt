/*
 * Converts Room column values to and from JSON text through Moshi, pairing each to-string function
 * with a string-to-type inverse. Every function uses the one Moshi instance of a shared
 * TipMoshiAdapter, and each decoder turns any parse exception into null instead of failing the
 * read.
 */
package com.zensarix.nxttips.classictip.db.model

import com.zensarix.nxttips.TipMoshiAdapter
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.nxtenterprise.location.LocationAndAddress
import androidx.room.TypeConverter
import java.util.Date

object TipTypeConverters {
    /**
     * Built once with the object, so all converter calls share this adapter.
     */
    private val moshiAdapter = TipMoshiAdapter()

    @TypeConverter
    @JvmStatic
    fun listOfChatsToString(chats: ListOfSerializableConvoItem): String = moshiAdapter.moshi.adapter(ListOfSerializableConvoItem::class.java).toJson(chats)

    @TypeConverter
    @JvmStatic
    fun stringToListOfChats(s: String): ListOfSerializableConvoItem? =
            try {
                moshiAdapter.moshi.adapter(ListOfSerializableConvoItem::class.java).fromJson(s)
            } catch (e: Exception) {
                // Malformed or mismatched JSON yields null, so a bad stored value reads back as a
                // null field rather than an exception.
                null
            }

    /**
     * Unlike the other encoders, this one accepts null and hands it to the adapter's toJson
     * unchanged.
     */
    @TypeConverter
    @JvmStatic
    fun locationAndAddressToString(locationAndAddress: LocationAndAddress?): String = moshiAdapter.moshi.adapter(LocationAndAddress::class.java).toJson(locationAndAddress)

    @TypeConverter
    @JvmStatic
    fun stringToLocationAndAddress(s: String): LocationAndAddress? =
            try {
                moshiAdapter.moshi.adapter(LocationAndAddress::class.java).fromJson(s)
            } catch (e: Exception) {
                null
            }

    @TypeConverter
    @JvmStatic
    fun tipMediaListToString(tipMediaList: TipMediaList): String = moshiAdapter.moshi.adapter(TipMediaList::class.java).toJson(tipMediaList)

    @TypeConverter
    @JvmStatic
    fun stringToTipMediaList(s: String): TipMediaList? =
            try {
                moshiAdapter.moshi.adapter(TipMediaList::class.java).fromJson(s)
            } catch (e: Exception) {
                null
            }

    @TypeConverter
    @JvmStatic
    fun dateToString(date: Date): String = moshiAdapter.moshi.adapter(Date::class.java).toJson(date)

    @TypeConverter
    @JvmStatic
    fun stringToDate(s: String): Date? =
            try {
                moshiAdapter.moshi.adapter(Date::class.java).fromJson(s)
            } catch (e: Exception) {
                null
            }

    @TypeConverter
    @JvmStatic
    fun tipConfigToString(tipConfig: TipConfig): String = moshiAdapter.moshi.adapter(TipConfig::class.java).toJson(tipConfig)

    @TypeConverter
    @JvmStatic
    fun stringToTipConfig(s: String): TipConfig? =
            try {
                moshiAdapter.moshi.adapter(TipConfig::class.java).fromJson(s)
            } catch (e: Exception) {
                null
            }
}
