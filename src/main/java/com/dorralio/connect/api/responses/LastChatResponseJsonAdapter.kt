/*
 * Maps JSON objects to LastChatResponse and back via Moshi, with all three fields required.
 * fromJson walks the object and dispatches each recognised key, by its index in options, to the
 * String, List<ApiAttachment> or Date adapter, skipping everything else. A JSON null for any field
 * throws immediately, while an absent key only throws once the object has been consumed and the
 * constructor is called. toJson writes bodyText, attachments and createdAt in that order.
 */
package com.dorralio.connect.api.responses

import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class LastChatResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastChatResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bodyText", "attachments",
            "createdAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bodyText")

    /**
     * The parameterized List type lets Moshi pair its collection adapter with whatever adapter it
     * has for ApiAttachment; an empty JSON array yields an empty list, which passes the null
     * check.
     */
    private val listOfApiAttachmentAdapter: JsonAdapter<List<ApiAttachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiAttachment::class.java),
            emptySet(), "attachments")

    /**
     * Requires the Moshi instance to have a Date adapter registered; createdAt is non-null here,
     * so a JSON null is rejected.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "createdAt")


    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(" + "LastChatResponse" + ")")
    }

    override fun fromJson(reader: JsonReader): LastChatResponse {
        var bodyText: String? = null
        var attachments: List<ApiAttachment>? = null
        var createdAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are consumed with both skipName and skipValue so the reader stays
            // positioned on the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bodyText = stringAdapter.fromJson(reader)
                    if (bodyText == null) {
                        throw Util.unexpectedNull("bodyText", "bodyText", reader)
                    }
                }
                1 -> {
                    attachments = listOfApiAttachmentAdapter.fromJson(reader)
                    if (attachments == null) {
                        throw Util.unexpectedNull("attachments", "attachments", reader)
                    }
                }
                2 -> {
                    createdAt = dateAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
            }
        }
        reader.endObject()
        // With {"bodyText":"hi"} the loop finishes cleanly and the missing attachments is reported
        // here.
        return LastChatResponse(
                bodyText = bodyText ?: throw Util.missingProperty("bodyText", "bodyText", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments",
                        "attachments", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LastChatResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bodyText")
        stringAdapter.toJson(writer, value_.bodyText)
        writer.name("attachments")
        listOfApiAttachmentAdapter.toJson(writer, value_.attachments)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
