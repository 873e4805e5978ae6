/*
 * Converts CategoryLabel objects to and from JSON objects with the keys id, name and isConfident,
 * using Moshi. Reading walks the object key by key and keeps each known value in a nullable local.
 * Unknown keys are skipped, and the label is built only after the closing brace, so all three keys
 * must appear and none may be JSON null. Writing emits the same three keys in a fixed order and
 * refuses a null label outright.
 */
package com.zensarix.nxttips.api.ls7

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryLabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryLabel>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, or -1 for no match, and the when in
     * fromJson maps those positions to fields, so the order here and there must agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "isConfident")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isConfident")
    override fun toString(): String = "GeneratedJsonAdapter(CategoryLabel)"
    override fun fromJson(reader: JsonReader): CategoryLabel {
        var id: Long? = null
        var name: String? = null
        var isConfident: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once rather than being stored, so an id that is
                // present but null is reported differently from an absent one.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> isConfident = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConfident", "isConfident", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any value still unset after the loop throws a missing-property error. A key that appears
        // twice is simply overwritten, so its last value wins.
        return CategoryLabel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isConfident = isConfident ?: throw Util.missingProperty("isConfident", "isConfident", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: CategoryLabel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isConfident")
        booleanAdapter.toJson(writer, value_.isConfident)
        writer.endObject()
    }
}
