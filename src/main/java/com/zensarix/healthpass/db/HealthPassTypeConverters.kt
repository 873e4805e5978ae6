/*
 * Converts database column text to typed values and back by encoding each type as JSON through one
 * shared Moshi instance. Each readable type has a pair of functions, and every string-to-value
 * function catches any exception and returns null, so unreadable text becomes null instead of
 * failing. The value-to-string functions have no such guard, so an encoding error still
 * propagates. The JvmStatic annotations expose these as static methods for callers on the Java
 * side.
 */
package com.zensarix.healthpass.db

import com.zensarix.healthpass.HealthPassMoshiAdapter
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.nxtenterprise.location.LocationAndAddress
import java.util.Date

object HealthPassTypeConverters {
    /**
     * A single Moshi setup serves every converter, and each call asks it for the adapter of the
     * needed type.
     */
    private val moshiAdapter = HealthPassMoshiAdapter()

    // Parsing failures yield null instead of an exception.
    @JvmStatic
    fun stringToListOfChats(s: String): ListOfSerializableConvoItem? = try {
        // Both malformed JSON and a top-level JSON null come back as null, so callers cannot tell
        // the two apart.
        moshiAdapter.moshi.adapter(ListOfSerializableConvoItem::class.java).fromJson(s)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun listOfChatsToString(chats: ListOfSerializableConvoItem): String =
        moshiAdapter.moshi.adapter(ListOfSerializableConvoItem::class.java).toJson(chats)

    @JvmStatic
    fun stringToLocationAndAddress(s: String): LocationAndAddress? = try {
        moshiAdapter.moshi.adapter(LocationAndAddress::class.java).fromJson(s)
    } catch (e: Exception) {
        null
    }

    /**
     * Unlike the other writers, this one accepts a nullable value.
     */
    @JvmStatic
    fun locationAndAddressToString(locationAndAddress: LocationAndAddress?): String =
        moshiAdapter.moshi.adapter(LocationAndAddress::class.java).toJson(locationAndAddress)

    @JvmStatic
    fun stringToApiAttachment(s: String): HealthPassApiAttachments? = try {
        moshiAdapter.moshi.adapter(HealthPassApiAttachments::class.java).fromJson(s)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun apiAttachmentToString(apiAttachment: HealthPassApiAttachments): String =
        moshiAdapter.moshi.adapter(HealthPassApiAttachments::class.java).toJson(apiAttachment)

    @JvmStatic
    fun stringToMediaList(s: String): HealthPassMediaList? = try {
        moshiAdapter.moshi.adapter(HealthPassMediaList::class.java).fromJson(s)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun mediaListToString(mediaList: HealthPassMediaList): String =
        moshiAdapter.moshi.adapter(HealthPassMediaList::class.java).toJson(mediaList)

    @JvmStatic
    fun stringToDate(s: String): Date? = try {
        // Dates are stored as JSON text, so their format is whatever Date adapter the shared Moshi
        // instance provides.
        moshiAdapter.moshi.adapter(Date::class.java).fromJson(s)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun dateToString(date: Date): String = moshiAdapter.moshi.adapter(Date::class.java).toJson(date)

    @JvmStatic
    fun stringToConfig(s: String): HealthPassConfig? = try {
        moshiAdapter.moshi.adapter(HealthPassConfig::class.java).fromJson(s)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun configToString(config: HealthPassConfig): String =
        moshiAdapter.moshi.adapter(HealthPassConfig::class.java).toJson(config)
}
