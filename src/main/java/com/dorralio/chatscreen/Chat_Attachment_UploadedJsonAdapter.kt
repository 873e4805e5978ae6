/*
 * Reads and writes an `Uploaded` attachment as a JSON object with the keys mediaId, uri,
 * contentType and uuid. `fromJson` fills one local per key and tracks in a bit mask whether uuid
 * was seen. If uuid was seen, it calls the normal constructor; if not, it calls the defaults
 * constructor through reflection, so the class supplies uuid itself. `toJson` writes the four keys
 * back in the same order.
 */
package com.dorralio.chatscreen

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

@Suppress("unused")
class Chat_Attachment_UploadedJsonAdapter(moshi: Moshi) : JsonAdapter<Chat.Attachment.Uploaded>() {
  /**
   * The order of these names sets the index `selectName` returns, so the `when` branches 0 to 3
   * must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mediaId",
      "uri",
      "contentType",
      "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mediaId")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
      "uri")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  @Volatile
  private var constructorRef: Constructor<Chat.Attachment.Uploaded>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Chat.Attachment.Uploaded").append(')') }

  override fun fromJson(reader: JsonReader): Chat.Attachment.Uploaded {
    var mediaId: String? = null
    var uri: Uri? = null
    var contentType: String? = null
    var uuid: UUID? = null
    // All bits start set. Reading uuid clears bit 3 (value 8), giving -9. A set bit tells the
    // defaults constructor to use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mediaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaId",
            "mediaId", reader)
        // The uri key may be absent or null. Every other key throws on an explicit null.
        1 -> uri = nullableUriAdapter.fromJson(reader)
        2 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "contentType", reader)
        3 -> {
          uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -9 means uuid was read, so no default is needed and `uuid!!` cannot fail. A
    // missing mediaId or contentType still throws on both paths.
    return if (mask0 == -9) {
      Chat.Attachment.Uploaded(
          mediaId = mediaId ?: throw Util.missingProperty("mediaId", "mediaId", reader),
          uri = uri,
          contentType = contentType ?: throw Util.missingProperty("contentType",
              "contentType", reader),
          uuid = uuid!!
      )
    } else {
      // The reflective constructor lookup runs only while `constructorRef` is null. Later calls
      // reuse the cached value, and the trailing null fills the marker parameter.
      val localConstructorRef = constructorRef ?:
          Chat.Attachment.Uploaded::class.java.getDeclaredConstructor(String::class.java,
          Uri::class.java, String::class.java, UUID::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructorRef.newInstance(
          mediaId ?: throw Util.missingProperty("mediaId", "mediaId", reader),
          uri,
          contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
          uuid,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are always written in the same order as `options`. Whether a null uri shows up in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Chat.Attachment.Uploaded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaId")
    stringAdapter.toJson(writer, value_.mediaId)
    writer.name("uri")
    nullableUriAdapter.toJson(writer, value_.uri)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
