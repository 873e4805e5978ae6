/*
 * Converts between JSON objects and GetParticipantsResponse using Moshi, reading and writing the
 * six keys listed in options. fromJson matches each key to its index, decodes the value with the
 * adapter for its type, and keeps the last value seen if a key repeats. The object is built only
 * after endObject. id, displayName, emailAddress and isRegistered are required: an explicit JSON
 * null fails at once, and an absent key fails when the constructor arguments are evaluated.
 * accountId and lastRead accept either null or absence, and toJson emits all six names in one
 * fixed order.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class GetParticipantsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetParticipantsResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson depend on this order; a new key must be appended with a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "accountId",
            "displayName", "emailAddress", "lastRead", "isRegistered")

    /**
     * One non-null String adapter serves id, displayName and emailAddress; the trailing name only
     * labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accountId")

    /**
     * Moshi has no built-in Date adapter, so the given Moshi must have one registered or this
     * lookup fails when the adapter is constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "lastRead")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRegistered")


    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(" + "GetParticipantsResponse" + ")")
    }

    override fun fromJson(reader: JsonReader): GetParticipantsResponse {
        var id: String? = null
        var accountId: String? = null
        var displayName: String? = null
        var emailAddress: String? = null
        var lastRead: Date? = null
        var isRegistered: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> accountId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull("displayName", "displayName", reader)
                    }
                }
                3 -> {
                    emailAddress = stringAdapter.fromJson(reader)
                    if (emailAddress == null) {
                        throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
                    }
                }
                4 -> lastRead = nullableDateAdapter.fromJson(reader)
                5 -> {
                    isRegistered = booleanAdapter.fromJson(reader)
                    if (isRegistered == null) {
                        throw Util.unexpectedNull("isRegistered", "isRegistered", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so {"id":"a","isRegistered":true} reports
        // displayName as missing, not emailAddress.
        return GetParticipantsResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                accountId = accountId,
                displayName = displayName ?: throw Util.missingProperty("displayName",
                        "displayName", reader),
                emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress",
                        "emailAddress", reader),
                lastRead = lastRead,
                isRegistered = isRegistered ?: throw Util.missingProperty("isRegistered",
                        "isRegistered", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that must write null wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GetParticipantsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        writer.name("lastRead")
        nullableDateAdapter.toJson(writer, value_.lastRead)
        writer.name("isRegistered")
        booleanAdapter.toJson(writer, value_.isRegistered)
        writer.endObject()
    }
}
