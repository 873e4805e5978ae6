/*
 * Converts AddOrEditParticipantsListItem to and from a JSON object with the keys id, displayName,
 * email and enterpriseId. Reading walks the object key by key, then builds the item once the
 * object is closed, so selected always comes back false. Writing emits all four keys in a fixed
 * order.
 */
package com.dorralio.connect.addparticipants

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddOrEditParticipantsListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOrEditParticipantsListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName", "email", "enterpriseId")

    /**
     * id is the only field allowed to be null, and the other three share one non-null string
     * adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "displayName")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AddOrEditParticipantsListItem").append(')')
    }

    override fun fromJson(reader: JsonReader): AddOrEditParticipantsListItem {
        var id: String? = null
        var displayName: String? = null
        var email: String? = null
        var enterpriseId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // A required key whose value reads as null fails at once, naming that key.
                1 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                2 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                3 -> enterpriseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enterpriseId", "enterpriseId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, so that the reader lands on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught only here, after the whole object has been read. A
        // missing id simply stays null.
        return AddOrEditParticipantsListItem(
            id = id,
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            enterpriseId = enterpriseId ?: throw Util.missingProperty("enterpriseId", "enterpriseId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddOrEditParticipantsListItem?) {
        // This adapter rejects a null item, so a nullable value needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // An absent id is still written as a key, with the value null.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("enterpriseId")
        stringAdapter.toJson(writer, value_.enterpriseId)
        writer.endObject()
    }
}
