/*
 * Converts MultiSelectItem to and from a JSON object with Moshi, using one sub-adapter per value
 * type and sharing the boolean and list adapters across fields. fromJson reads keys in any order
 * and skips unknown ones. It records in a bit mask which of the six constructor fields were seen,
 * then picks either the plain constructor or the defaults-aware one, and finally sets
 * diffIgnoredSelectedLabels on the built object. toJson writes all seven keys in a fixed order.
 */
package com.dorralio.chatscreen.labelselect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class MultiSelectItemJsonAdapter(moshi: Moshi) : JsonAdapter<MultiSelectItem>() {
    /**
     * The position of each name here is the number selectName returns, so the branch numbers in
     * fromJson must follow this order.
     */
    private val options = JsonReader.Options.of(
        "id", "submitted", "labels", "hasAnimated", "isFeedback", "uuid", "diffIgnoredSelectedLabels")

    /**
     * id uses the boxed Long type, so a JSON null is kept as null instead of failing.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "id")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "submitted")

    private val listOfMultiItemAdapter = moshi.adapter<List<MultiItem>>(
        Types.newParameterizedType(
            MutableList::class.java,
            MultiItem::class.java
        ),
        emptySet(), "labels")

    private val uUIDAdapter = moshi.adapter<UUID>(UUID::class.java,
        emptySet(), "uuid")

    /**
     * The reflective lookup of the defaults constructor is cached here; threads racing on the
     * first miss may each look it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<MultiSelectItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MultiSelectItem)"

    override fun fromJson(reader: JsonReader): MultiSelectItem {
        reader.beginObject()
        var id: Long? = null
        var submitted: Boolean = false
        var labels: List<MultiItem>? = null
        var hasAnimated: Boolean = false
        var isFeedback: Boolean = false
        var uuid: UUID? = null
        // Starts as all ones, and each of the six constructor fields clears its own bit when read,
        // from id at bit 0 up to uuid at bit 5, so a bit still set means that field was absent and
        // should take its default.
        var mask0 = -1
        var diffIgnoredSelectedLabels: List<MultiItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id still clears its bit, so null is passed instead
                    // of the default.
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Non-null fields reject a JSON null by throwing the JsonDataException that
                    // Util.unexpectedNull builds for that field.
                    submitted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submitted",
                        "submitted", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    labels = listOfMultiItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
                        "labels", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hasAnimated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAnimated",
                        "hasAnimated", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isFeedback = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFeedback",
                        "isFeedback", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                        reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // This is not a constructor parameter, so it sets no mask bit and is applied
                    // only after construction.
                    diffIgnoredSelectedLabels = listOfMultiItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diffIgnoredSelectedLabels",
                        "diffIgnoredSelectedLabels", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every constructor field was read, so no defaults are needed
        val newInstance = if (mask0 == 0xffffffc0.toInt()) {
            MultiSelectItem(
                id, submitted, labels as List<MultiItem>, hasAnimated,
                isFeedback, uuid as UUID)
        } else {
            // For example, if only id and labels were present, bits 0 and 2 are cleared and mask0
            // is 0xfffffffa, so this constructor fills submitted, hasAnimated, isFeedback and uuid
            // from their defaults and ignores the placeholder values passed for them.
            val localConstructor: Constructor<MultiSelectItem> = this.constructorRef ?:
                MultiSelectItem::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    MutableList::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, UUID::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                id, submitted, labels, hasAnimated,
                isFeedback, uuid, mask0, null)
        }

        // If the key was absent, the object keeps the value it was built with.
        return newInstance.apply {
            this.diffIgnoredSelectedLabels = (diffIgnoredSelectedLabels ?: this.diffIgnoredSelectedLabels)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MultiSelectItem?) {
        // A null item is rejected rather than written; every key is written, including id when it
        // is null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("submitted")
        booleanAdapter.toJson(writer, value_.submitted)
        writer.name("labels")
        listOfMultiItemAdapter.toJson(writer, value_.labels)
        writer.name("hasAnimated")
        booleanAdapter.toJson(writer, value_.hasAnimated)
        writer.name("isFeedback")
        booleanAdapter.toJson(writer, value_.isFeedback)
        writer.name("uuid")
        uUIDAdapter.toJson(writer, value_.uuid)
        writer.name("diffIgnoredSelectedLabels")
        listOfMultiItemAdapter.toJson(writer, value_.diffIgnoredSelectedLabels)
        writer.endObject()
    }

}
