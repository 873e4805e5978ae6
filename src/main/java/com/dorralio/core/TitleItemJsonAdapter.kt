/*
 * Converts TitleItem objects to and from JSON objects with the keys title, id and uuid, using
 * adapters from the given Moshi instance for CharSequence, nullable Long and UUID values. fromJson
 * requires title in every case and records in a bit mask whether id and uuid appeared. When both
 * appeared, it calls the constructor directly. Otherwise it uses a cached reflective
 * default-arguments constructor, so missing values take TitleItem's defaults: a null id and a
 * random uuid. toJson writes the three keys in a fixed order.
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
class TitleItemJsonAdapter(moshi: Moshi) : JsonAdapter<TitleItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "id",
        "uuid"
    )

    /**
     * Title is read and written through whatever adapter the Moshi instance supplies for
     * CharSequence.
     */
    private val charSequenceAdapter: JsonAdapter<CharSequence> =
        moshi.adapter(CharSequence::class.java, emptySet(), "title")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<TitleItem>? = null

    /**
     * The capacity 31 is the exact length of GeneratedJsonAdapter(TitleItem): 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TitleItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TitleItem {
        var title: CharSequence? = null
        var id: Long? = null
        var uuid: UUID? = null
        // Only bits 1 and 2 are ever cleared, for id and uuid. Title has no bit because it has no
        // default and is checked separately.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = charSequenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader)
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and (0x1 shl 1).inv()
                }
                2 -> {
                    uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                    mask = mask and (0x1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if(mask == 0xfffffff9.toInt()) {
            TitleItem(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                id = id,
                uuid = uuid!!
            )
        } else {
            val localConstructor: Constructor<TitleItem> = this.constructorRef ?:
            TitleItem::class.java.getDeclaredConstructor(CharSequence::class.java,
                Long::class.javaObjectType,
                UUID::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                id,
                uuid,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TitleItem?) {
        // Null values are rejected; callers must wrap the adapter with nullSafe to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        charSequenceAdapter.toJson(writer, value_.title)

        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)

        writer.name("uuid")
        uUIDAdapter.toJson(writer, value_.uuid)

        writer.endObject()
    }
}
