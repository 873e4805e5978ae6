/*
 * Converts MultiItem to and from a JSON object with the keys labelId, displayName and selected,
 * using one delegate adapter per field type. fromJson accepts keys in any order, skips unknown
 * keys and rejects explicit nulls. It then builds the item through the primary constructor, or
 * through Kotlin's defaults constructor with a bit mask when selected was absent. The reflective
 * constructor lookup is cached in a shared field after first use, and toJson writes all three
 * fields in a fixed order.
 */
package com.dorralio.chatscreen.labelselect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MultiItemJsonAdapter(moshi: Moshi) : JsonAdapter<MultiItem>() {

    /**
     * The index order here matches the when branches in fromJson: 0 is labelId, 1 is displayName,
     * 2 is selected, and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("labelId", "displayName", "selected")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "labelId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "selected")

    @Volatile
    private var constructorRef: Constructor<MultiItem>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MultiItem {
        var labelId: Long? = null
        var displayName: String? = null
        var selected: Boolean = false
        // With all bits set, every parameter counts as defaulted until it is read; only bit 2
        // (value 4), for the third parameter selected, is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    labelId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelId", "labelId", reader)
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                }
                2 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                    // Clears bit 2: -1 and -5 gives -5, so a present selected key makes the check
                    // below true.
                    mask = mask and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "selected" was read, so the primary constructor can be used without defaults
        if (mask == -5) {
            return MultiItem(
                labelId = labelId ?: throw Util.missingProperty("labelId", "labelId", reader),
                displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
                selected = selected
            )
        } else {
            // Here selected was missing, so the defaults constructor gets mask -1 and uses the
            // declared default for selected. The found constructor is stored so later calls skip
            // reflection, and concurrent first calls only repeat the lookup.
            val localConstructor = constructorRef ?: MultiItem::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                labelId ?: throw Util.missingProperty("labelId", "labelId", reader),
                displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
                selected,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MultiItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labelId")
        longAdapter.toJson(writer, value_.labelId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MultiItem)"
    }
}
