/*
 * Reads and writes HealthPassData as a JSON object with Moshi, handing each field to its own
 * adapter. Those adapters are a non-null String for description, the nullable LocationAndAddress
 * adapter for locationAndAddress, and a List<LsMedia> adapter for media. fromJson accepts fields
 * in any order and skips unknown names. It then requires description and media to be present and
 * non-null, while locationAndAddress may be missing or null. toJson writes all three keys in a
 * fixed order and rejects a null value.
 */
package com.zensarix.healthpass.api.model

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.media.LsMedia
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HealthPassDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HealthPassData>() {

    /**
     * Positions map to the when branches in fromJson: 0 is description, 1 is locationAndAddress
     * and 2 is media.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("description", "locationAndAddress", "media")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
            moshi.adapter(LocationAndAddress::class.java, emptySet(), "locationAndAddress")

    /**
     * The parameterized List type carries LsMedia as its element type, so the returned adapter can
     * convert each array element.
     */
    private val listOfLsMediaAdapter: JsonAdapter<List<LsMedia>> = moshi.adapter(Types.newParameterizedType(List::class.java, LsMedia::class.java), emptySet(), "media")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HealthPassData").append(')')
    }

    override fun fromJson(reader: JsonReader): HealthPassData {
        var description: String? = null
        var locationAndAddress: LocationAndAddress? = null
        var media: List<LsMedia>? = null
        reader.beginObject()
        // If a name appears twice, the later value wins, since each branch overwrites its local
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null description throws here with the reader's current path instead
                // of waiting for the missing-property check.
                0 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                // No null check here, so an explicit null and an absent key give the same null
                // result.
                1 -> locationAndAddress = nullableLocationAndAddressAdapter.fromJson(reader)
                2 -> media = listOfLsMediaAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("media", "media", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"description":"x","locationAndAddress":null} with no media key reaches
        // here with media still null and throws a missing-property error for media.
        return HealthPassData(
                description = description ?: throw Util.missingProperty("description", "description", reader),
                locationAndAddress = locationAndAddress,
                media = media ?: throw Util.missingProperty("media", "media", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HealthPassData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("locationAndAddress")
        // A null locationAndAddress is passed to its nullable adapter rather than skipped, so the
        // key is always written.
        nullableLocationAndAddressAdapter.toJson(writer, value.locationAndAddress)
        writer.name("media")
        listOfLsMediaAdapter.toJson(writer, value.media)
        writer.endObject()
    }
}
