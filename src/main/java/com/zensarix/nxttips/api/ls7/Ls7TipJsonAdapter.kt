/*
 * Reads and writes Ls7Tip as a JSON object through Moshi. The per-type adapters are fetched from
 * the Moshi instance once, at construction, and reused for every call. fromJson gathers each known
 * field into a nullable local and builds the Ls7Tip only after the object closes, so key order in
 * the input does not matter. toJson writes the nine fields in the same order as the options list.
 */
package com.zensarix.nxttips.api.ls7

import com.dorralio.nxtenterprise.location.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Ls7TipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ls7Tip>() {
    /**
     * The index of each name here must match its branch in fromJson's when (0 is description, 8 is
     * dateCreated); reordering this list without the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "eventId", "anonymous",
            "location", "organizationId", "sourceType", "eventTypeId", "media", "dateCreated")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    /**
     * This adapter uses the primitive Long class and serves eventId, organizationId and
     * eventTypeId; a null from it is treated as an error by the callers.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "eventId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "anonymous")

    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
            emptySet(), "location")

    /**
     * Long::class.javaObjectType is the boxed type, so JSON null can come back as null; sourceType
     * and dateCreated share this adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "sourceType")

    private val listOfLs7MediaAdapter: JsonAdapter<List<Ls7Media>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Ls7Media::class.java),
            emptySet(), "media")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Ls7Tip").append(')')
    }

    override fun fromJson(reader: JsonReader): Ls7Tip {
        var description: String? = null
        var eventId: Long? = null
        var anonymous: Boolean? = null
        var location: Location? = null
        var organizationId: Long? = null
        var sourceType: Long? = null
        var eventTypeId: Long? = null
        var media: List<Ls7Media>? = null
        var dateCreated: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; that name and its value are
            // skipped, so unknown keys are ignored rather than rejected.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here at once, while an absent
                // key is caught only after the loop. A repeated key overwrites its local, so the
                // last value wins.
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                1 -> eventId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                2 -> anonymous = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymous", "anonymous", reader)
                // location, sourceType and dateCreated take null without error, matching their
                // nullable properties.
                3 -> location = nullableLocationAdapter.fromJson(reader)
                4 -> organizationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationId", "organizationId", reader)
                5 -> sourceType = nullableLongAdapter.fromJson(reader)
                6 -> eventTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTypeId", "eventTypeId", reader)
                7 -> media = listOfLs7MediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media", reader)
                8 -> dateCreated = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null and throws missingProperty. For
        // example, "media": [] passes, but an object without "media" fails.
        return Ls7Tip(
                description = description ?: throw Util.missingProperty("description", "description", reader),
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
                anonymous = anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader),
                location = location,
                organizationId = organizationId ?: throw Util.missingProperty("organizationId", "organizationId", reader),
                sourceType = sourceType,
                eventTypeId = eventTypeId ?: throw Util.missingProperty("eventTypeId", "eventTypeId", reader),
                media = media ?: throw Util.missingProperty("media", "media", reader),
                dateCreated = dateCreated
        )
    }

    /**
     * A null value is rejected outright. Each name is written immediately before its value, in a
     * fixed order.
     */
    override fun toJson(writer: JsonWriter, value: Ls7Tip?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("eventId")
        longAdapter.toJson(writer, value.eventId)
        writer.name("anonymous")
        booleanAdapter.toJson(writer, value.anonymous)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.name("organizationId")
        longAdapter.toJson(writer, value.organizationId)
        writer.name("sourceType")
        nullableLongAdapter.toJson(writer, value.sourceType)
        writer.name("eventTypeId")
        longAdapter.toJson(writer, value.eventTypeId)
        writer.name("media")
        listOfLs7MediaAdapter.toJson(writer, value.media)
        writer.name("dateCreated")
        nullableLongAdapter.toJson(writer, value.dateCreated)
        writer.endObject()
    }
}
