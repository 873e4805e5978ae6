/*
 * Reads and writes ApiTipChat as a JSON object with Moshi, using one delegate adapter per field
 * type obtained from the Moshi instance at construction. fromJson collects each known field into a
 * nullable local and skips unknown names. It then builds the object, failing when a required field
 * is missing or explicitly null; only location may be null or absent. toJson writes all seven
 * fields in declaration order.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ApiTipChatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTipChat>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * changes which branch of fromJson handles each field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "accountId",
        "displayName", "bodyText", "attachments", "location", "created")

    /**
     * javaPrimitiveType asks Moshi for the primitive int adapter rather than the boxed one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * This single string adapter serves accountId, displayName and bodyText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    private val listOfApiAttachmentAdapter: JsonAdapter<List<ApiAttachment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiAttachment::class.java),
        emptySet(), "attachments")

    /**
     * Location is the only field typed as nullable, matching its optional role in fromJson.
     */
    private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
        moshi.adapter(LocationAndAddress::class.java, emptySet(), "location")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "created")

    override fun toString(): String = "GeneratedJsonAdapter(ApiTipChat)"

    /**
     * Every local starts as null so that, after the loop, a field that never appeared can be told
     * apart from one that did.
     */
    override fun fromJson(reader: JsonReader): ApiTipChat {
        var id: Int? = null
        var accountId: String? = null
        var displayName: String? = null
        var bodyText: String? = null
        var attachments: List<ApiAttachment>? = null
        var location: LocationAndAddress? = null
        var created: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the field's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws unexpectedNull at once instead
                // of falling through to the later missingProperty check.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> accountId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                2 -> displayName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                3 -> bodyText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bodyText", "bodyText", reader)
                4 -> attachments = listOfApiAttachmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                // There is no null check here, so a JSON null or an absent key both leave location
                // null.
                5 -> location = nullableLocationAndAddressAdapter.fromJson(reader)
                6 -> created = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created", "created", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed; otherwise the reader would be
                    // out of step on the next hasNext call.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with id 5 but no created key passes the loop and then throws
        // missingProperty for created. With a duplicate key, the last value read wins.
        return ApiTipChat(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId",
                        reader),
                displayName = displayName ?: throw Util.missingProperty("displayName",
                        "displayName", reader),
                bodyText = bodyText ?: throw Util.missingProperty("bodyText", "bodyText", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments",
                        "attachments", reader),
                location = location,
                created = created ?: throw Util.missingProperty("created", "created", reader)
        )
    }

    /**
     * A null value is rejected outright; nullable output requires wrapping the adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTipChat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order as the names in options.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("bodyText")
        stringAdapter.toJson(writer, value_.bodyText)
        writer.name("attachments")
        listOfApiAttachmentAdapter.toJson(writer, value_.attachments)
        writer.name("location")
        nullableLocationAndAddressAdapter.toJson(writer, value_.location)
        writer.name("created")
        dateAdapter.toJson(writer, value_.created)
        writer.endObject()
    }
}
