/*
 * Converts ConnectChatBody to and from JSON. Reading matches each field name against the options
 * table and decodes the value with the matching adapter. It records in mask0 which defaulted
 * fields appeared, and the mask then picks either the plain constructor or Kotlin's
 * default-argument constructor, which is looked up by reflection once and cached. Writing emits
 * all three fields in a fixed order.
 */
package com.dorralio.connect.api.requests

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ConnectChatBody] in the form Moshi generates for this model.
 */
class ConnectChatBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectChatBody>() {
    /**
     * Indices 0, 1 and 2 here are the when branches in fromJson, so this order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bodyText",
        "mediaIds",
        "location"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "bodyText"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "mediaIds"
    )
    private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> = moshi.adapter(
        LocationAndAddress::class.java, emptySet(),
        "location"
    )

    /**
     * Cached default-argument constructor; concurrent first calls may each look it up, and the
     * last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectChatBody>? = null

    override fun toString(): String {
        // 37 is the exact length of GeneratedJsonAdapter(ConnectChatBody).
        return buildString(37) {
            append("GeneratedJsonAdapter").append('(').append("ConnectChatBody").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ConnectChatBody {
        reader.beginObject()
        var bodyText: String? = null
        var mediaIds: List<String>? = null
        var location: LocationAndAddress? = null
        // Starts with all bits set; reading mediaIds clears bit 1 (value 2) and reading location
        // clears bit 2 (value 4), so a bit still set means that parameter takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for bodyText throws here; an absent bodyText is caught
                // after the loop.
                0 -> bodyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bodyText",
                    "bodyText", reader
                )

                1 -> {
                    mediaIds =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mediaIds", "mediaIds", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // location accepts an explicit null, and the field still counts as supplied.
                    location = nullableLocationAndAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -7, which means both defaulted fields were present, so
        // the plain constructor is used and mediaIds is known to be non-null.
        if (mask0 == -7) {
            return ConnectChatBody(
                bodyText = bodyText ?: throw Util.missingProperty("bodyText", "bodyText", reader),
                mediaIds = mediaIds!!,
                location = location
            )
        } else {
            // Example: JSON holding only bodyText leaves mask0 at -1, so mediaIds and location
            // both take defaults; JSON with mediaIds but no location gives -3, so only location
            // defaults.
            val localConstructor: Constructor<ConnectChatBody> = this.constructorRef
                ?: ConnectChatBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    LocationAndAddress::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                    it
                }
            return localConstructor.newInstance(
                bodyText ?: throw Util.missingProperty("bodyText", "bodyText", reader),
                mediaIds,
                location,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConnectChatBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bodyText")
        stringAdapter.toJson(writer, value_.bodyText)
        writer.name("mediaIds")
        listOfStringAdapter.toJson(writer, value_.mediaIds)
        writer.name("location")
        nullableLocationAndAddressAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
