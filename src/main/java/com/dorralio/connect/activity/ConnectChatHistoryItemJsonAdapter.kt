/*
 * Converts ConnectChatHistoryItem to and from a JSON object with eight named properties, handing
 * each property's value to a Moshi adapter that is looked up once at construction. Reading goes
 * through the object key by key and matches each name against a fixed option table. It keeps the
 * last value seen for each key and skips unknown keys. After the object closes it builds the item:
 * through the ordinary constructor when uuid was present, or through the defaults constructor,
 * found by reflection and cached, when uuid was absent. Writing emits all eight properties in one
 * fixed order.
 */
package com.dorralio.connect.activity

import com.dorralio.chatscreen.Chat
import com.dorralio.connect.ConnectInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import java.util.UUID

class ConnectChatHistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectChatHistoryItem>() {
    /**
     * selectName returns a position in this list, and the branches 0 to 7 in fromJson depend on
     * it, so any insert or reorder here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectInfo",
        "participantNames", "isRead", "lastMessage", "topic", "attachments", "timeStamp",
        "uuid")

    private val connectInfoAdapter: JsonAdapter<ConnectInfo> = moshi.adapter(ConnectInfo::class.java,
        emptySet(), "connectInfo")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "participantNames")

    /**
     * This is looked up as the primitive boolean type, which matches the primitive parameter in
     * the reflective constructor signature below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRead")

    /**
     * Both lastMessage and topic use this adapter, so they are read and written the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastMessage")

    private val listOfUploadedAdapter: JsonAdapter<List<Chat.Attachment.Uploaded>> = moshi.adapter(Types.newParameterizedType(List::class.java, Chat.Attachment.Uploaded::class.java), emptySet(), "attachments")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "timeStamp")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<ConnectChatHistoryItem>? = null

    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(").append("ConnectChatHistoryItem").append(')').toString()

    override fun fromJson(reader: JsonReader): ConnectChatHistoryItem {
        reader.beginObject()
        var connectInfo: ConnectInfo? = null
        var participantNames: List<String>? = null
        var isRead: Boolean? = null
        var lastMessage: String? = null
        var topic: String? = null
        var attachments: List<Chat.Attachment.Uploaded>? = null
        var timeStamp: Date? = null
        var uuid: UUID? = null
        // This mask is passed to the defaults constructor, where a set bit asks for that
        // parameter's default. It starts with every bit set, and only bit 7, which is uuid's
        // position, is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is skipped along with its value, so extra
                    // fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected at once, while a key that never appears is
                    // caught later by missingProperty. A repeated key overwrites the earlier
                    // value.
                    connectInfo = connectInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectInfo", "connectInfo", reader)
                }
                1 -> {
                    participantNames = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantNames", "participantNames", reader)
                }
                2 -> {
                    isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead", reader)
                }
                3 -> {
                    lastMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastMessage", "lastMessage", reader)
                }
                4 -> {
                    topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic", reader)
                }
                5 -> {
                    attachments = listOfUploadedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                }
                6 -> {
                    timeStamp = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                }
                7 -> {
                    uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    // This clears bit 7 (0x80): -1 is 0xFFFFFFFF, and masking it gives 0xFFFFFF7F,
                    // which is -129.
                    mask = mask and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()
        // A mask of -129 means uuid was read, so the plain constructor runs. The only other
        // possible value is -1, meaning uuid was absent. Required fields are checked on both
        // paths.
        if (mask == -129) {
            // All parameters with defaults are set, invoke the constructor directly
            return ConnectChatHistoryItem(
                connectInfo = connectInfo ?: throw Util.missingProperty("connectInfo", "connectInfo", reader),
                participantNames = participantNames ?: throw Util.missingProperty("participantNames", "participantNames", reader),
                isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
                lastMessage = lastMessage ?: throw Util.missingProperty("lastMessage", "lastMessage", reader),
                topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                timeStamp = timeStamp ?: throw Util.missingProperty("timeStamp", "timeStamp", reader),
                uuid = uuid as UUID
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ConnectChatHistoryItem> = this.constructorRef ?:
            ConnectChatHistoryItem::class.java.getDeclaredConstructor(ConnectInfo::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, List::class.java, Date::class.java, UUID::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // uuid is still null here and bit 7 is set, so the constructor supplies uuid's
            // default. The trailing null fills the marker parameter that separates this
            // constructor from the normal one.
            return localConstructor.newInstance(
                connectInfo ?: throw Util.missingProperty("connectInfo", "connectInfo", reader),
                    participantNames ?: throw Util.missingProperty("participantNames", "participantNames", reader),
                    isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
                    lastMessage ?: throw Util.missingProperty("lastMessage", "lastMessage", reader),
                    topic ?: throw Util.missingProperty("topic", "topic", reader),
                    attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                    timeStamp ?: throw Util.missingProperty("timeStamp", "timeStamp", reader),
                    uuid,
                mask,
                null
            )
        }
    }

    /**
     * Writes the properties in the same order as options and always includes uuid. A null item
     * throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ConnectChatHistoryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectInfo")
        connectInfoAdapter.toJson(writer, value_.connectInfo)
        writer.name("participantNames")
        listOfStringAdapter.toJson(writer, value_.participantNames)
        writer.name("isRead")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("lastMessage")
        stringAdapter.toJson(writer, value_.lastMessage)
        writer.name("topic")
        stringAdapter.toJson(writer, value_.topic)
        writer.name("attachments")
        listOfUploadedAdapter.toJson(writer, value_.attachments)
        writer.name("timeStamp")
        dateAdapter.toJson(writer, value_.timeStamp)
        writer.name("uuid")
        uUIDAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
