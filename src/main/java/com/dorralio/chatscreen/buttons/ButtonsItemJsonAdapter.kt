/*
 * Converts ButtonsItem to and from a JSON object with the keys id, orientation, buttons and uuid,
 * passing each value to a Moshi adapter for its type. fromJson reads the keys in any order, skips
 * unknown ones, and records in an int mask whether id and uuid arrived. It then builds the item
 * with the plain constructor when both arrived, or otherwise with the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. toJson writes the four keys back in a fixed
 * order.
 */
package com.dorralio.chatscreen.buttons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class ButtonsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonsItem>() {
    /**
     * The key order sets the indices that selectName returns below: 0 is id, 1 is orientation, 2
     * is buttons, 3 is uuid, and -1 is any key not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "orientation",
            "buttons", "uuid")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "orientation")

    private val listOfChatButtonModelAdapter:
            JsonAdapter<List<ButtonsItem.ChatButtonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ButtonsItem.ChatButtonModel::class.java), emptySet(), "buttons")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<ButtonsItem>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ButtonsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ButtonsItem? {
        var localConstructor = constructorRef
        var id: Long? = null
        var orientation: Int? = null
        var buttons: List<ButtonsItem.ChatButtonModel>? = null
        var uuid: UUID? = null
        reader.beginObject()
        // All 32 bits start set, and a bit is cleared only when its key is read: bit 0 for id, bit
        // 3 for uuid. A bit still set tells the defaults constructor to use that parameter's
        // declared default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so id becomes null rather than
                    // its default.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    orientation = intAdapter.fromJson(reader)
                    // orientation and buttons have no mask bit. An explicit null throws here,
                    // while an absent key throws missingProperty when the item is built.
                    if (orientation == null) {
                        throw Util.unexpectedNull("orientation", "orientation", reader)
                    }
                }

                2 -> {
                    buttons = listOfChatButtonModelAdapter.fromJson(reader)
                    if (buttons == null) {
                        throw Util.unexpectedNull("buttons", "buttons", reader)
                    }
                }

                3 -> {
                    uuid = uUIDAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff6 is -1 with bits 0 and 3 cleared, so this path runs only when both id and uuid
        // were read. For example, JSON without uuid leaves the mask at 0xfffffffe and falls
        // through to the reflective constructor.
        if (mask == 0xfffffff6.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ButtonsItem(
                    id = id,
                    orientation = orientation ?: throw Util.missingProperty("orientation",
                            "orientation", reader),
                    buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
                    uuid = uuid as UUID
            )
        }
        if (localConstructor == null) {
            // The parameter types match the defaults constructor: the four properties, then the
            // int mask and the marker type. The lookup runs once and is reused through
            // constructorRef.
            localConstructor = ButtonsItem::class.java.getDeclaredConstructor(Long::class.javaObjectType, Int::class.javaPrimitiveType, List::class.java, UUID::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // uuid can be null here only while its mask bit is still set, and then the constructor
        // substitutes the default. The final null fills the marker parameter.
        return localConstructor.newInstance(
                id,
                orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
                uuid,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("orientation")
        intAdapter.toJson(writer, value_.orientation)
        writer.name("buttons")
        listOfChatButtonModelAdapter.toJson(writer, value_.buttons)
        writer.name("uuid")
        uUIDAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
