/*
 * Converts TheirTypingItem objects to and from JSON objects with the keys id, text, afterText and
 * uuid, handing each value to an adapter taken from the given Moshi instance. While reading, a bit
 * mask records which keys appeared. When all four keys were read, the primary constructor is
 * called directly. Otherwise Kotlin's default-arguments constructor is found by reflection,
 * cached, and given the mask so that absent properties take their declared defaults. Writing
 * always emits all four keys in a fixed order.
 */
package com.dorralio.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

@Suppress("unused")
class TheirTypingItemJsonAdapter(moshi: Moshi) : JsonAdapter<TheirTypingItem>() {
    /**
     * Key order fixes the indices that selectName returns and that fromJson matches on: 0 id, 1
     * text, 2 afterText, 3 uuid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "text",
        "afterText",
        "uuid"
    )

    /**
     * Id uses the boxed Long type, so a JSON null is accepted and yields a null id instead of an
     * error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * This single String adapter is shared by both text and afterText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<TheirTypingItem>? = null

    /**
     * The capacity 37 is the exact length of GeneratedJsonAdapter(TheirTypingItem): 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TheirTypingItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TheirTypingItem {
        var id: Long? = null
        var text: String? = null
        var afterText: String? = null
        var uuid: UUID? = null
        // Every bit starts set. Reading the key at option index n clears bit n, so reading all
        // four keys leaves 0xfffffff0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and (0x1 shl 0).inv()
                }
                1 -> {
                    // A JSON null for text fails at once instead of being stored.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                    mask = mask and (0x1 shl 1).inv()
                }
                2 -> {
                    afterText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("afterText",
                        "afterText", reader)
                    mask = mask and (0x1 shl 2).inv()
                }
                3 -> {
                    uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                    mask = mask and (0x1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // Example: input with only text, afterText and uuid clears bits 1 to 3 and leaves
        // 0xfffffff1. The reflective path then runs, and id takes its default.
        return if (mask == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            TheirTypingItem(
                id = id,
                text = text!!,
                afterText = afterText!!,
                uuid = uuid!!
            )
        } else {
            // The default-arguments constructor takes the four values, then the mask, then a
            // marker parameter that is passed as null.
            val localConstructor: Constructor<TheirTypingItem> = this.constructorRef ?:
            TheirTypingItem::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                UUID::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                text,
                afterText,
                uuid,
                mask,
                null
            )
        }
    }

    /**
     * Null values are rejected; the message points callers to nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: TheirTypingItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("afterText")
        stringAdapter.toJson(writer, value_.afterText)

        writer.name("uuid")
        uUIDAdapter.toJson(writer, value_.uuid)

        writer.endObject()
    }
}
