/*
 * Maps ButtonsItem.ChatButtonModel to and from a JSON object with the keys action, text, theme,
 * wasClicked and enabled, each value passing through a Moshi adapter obtained at construction.
 * fromJson reads the keys in any order, skips unknown ones, and tracks in an int mask whether the
 * two booleans arrived. With both present it calls the ordinary constructor. Otherwise it calls
 * the Kotlin defaults constructor, looked up once by reflection and kept in constructorRef, so
 * missing booleans take their declared defaults. text and theme must be present and non-null,
 * while action may be null.
 */
package com.dorralio.chatscreen.buttons

import com.dorralio.chatscreen.UserChatAction
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ButtonsItem_ChatButtonModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<ButtonsItem.ChatButtonModel>() {
    /**
     * The positions give selectName's results: 0 is action, 1 is text, 2 is theme, 3 is
     * wasClicked, 4 is enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "text", "theme",
            "wasClicked", "enabled")

    private val nullableUserChatActionAdapter: JsonAdapter<UserChatAction?> =
            moshi.adapter(UserChatAction::class.java, emptySet(), "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    private val themeAdapter: JsonAdapter<LsButton.Theme> =
            moshi.adapter(LsButton.Theme::class.java, emptySet(), "theme")

    /**
     * Shared by wasClicked and enabled, both when reading and when writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "wasClicked")

    @Volatile
    private var constructorRef: Constructor<ButtonsItem.ChatButtonModel>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ButtonsItem.ChatButtonModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ButtonsItem.ChatButtonModel? {
        var localConstructor = constructorRef
        var action: UserChatAction? = null
        var text: String? = null
        var theme: LsButton.Theme? = null
        // false is only a placeholder. When a boolean key is absent its mask bit stays set, and
        // the defaults constructor uses the declared default instead of this value.
        var wasClicked = false
        var enabled = false
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // action has no mask bit and no null check, so an explicit null and an absent
                    // key both leave the local null.
                    action = nullableUserChatActionAdapter.fromJson(reader)
                }

                1 -> {
                    text = stringAdapter.fromJson(reader)
                    // A JSON null for text or theme throws unexpectedNull at once, while a missing
                    // key is reported later by missingProperty.
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }

                2 -> {
                    theme = themeAdapter.fromJson(reader)
                    if (theme == null) {
                        throw Util.unexpectedNull("theme", "theme", reader)
                    }
                }

                3 -> {
                    wasClicked = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("wasClicked", "wasClicked", reader)
                    // Bit 3 marks wasClicked as read and bit 4 marks enabled. Skipped unknown keys
                    // leave the mask untouched.
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    enabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, so this branch needs both booleans. For
        // example, {text, theme, wasClicked:true} gives mask 0xfffffff7, which misses this branch,
        // and enabled then takes its default through the reflective constructor.
        if (mask == 0xffffffe7.toInt()) {
            return ButtonsItem.ChatButtonModel(
                    action = action,
                    text = text ?: throw Util.missingProperty("text", "text", reader),
                    theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
                    wasClicked = wasClicked,
                    enabled = enabled
            )
        }
        if (localConstructor == null) {
            // This is the defaults constructor's signature: the five properties, then the int mask
            // and the marker. Reflection runs only on the first call that needs it.
            localConstructor = ButtonsItem.ChatButtonModel::class.java.getDeclaredConstructor(UserChatAction::class.java, String::class.java, LsButton.Theme::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // mask tells the constructor which parameters to replace with defaults, and the final null
        // fills the marker slot.
        return localConstructor.newInstance(
                action,
                text ?: throw Util.missingProperty("text", "text", reader),
                theme ?: throw Util.missingProperty("theme", "theme", reader),
                wasClicked,
                enabled,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonsItem.ChatButtonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableUserChatActionAdapter.toJson(writer, value_.action)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.name("wasClicked")
        booleanAdapter.toJson(writer, value_.wasClicked)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
