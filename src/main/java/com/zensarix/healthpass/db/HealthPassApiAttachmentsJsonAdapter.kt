/*
 * Converts HealthPassApiAttachments to and from a JSON object whose only key, attachments, holds a
 * list decoded by Moshi's adapter for List<ApiAttachment>. When that key is absent, fromJson
 * builds the object through the defaults constructor, so the class's empty-list default applies.
 * That constructor is looked up by reflection once and then cached.
 */
package com.zensarix.healthpass.db

import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

class HealthPassApiAttachmentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthPassApiAttachments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attachments")

  private val listOfApiAttachmentAdapter: JsonAdapter<List<ApiAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiAttachment::class.java),
      emptySet(), "attachments")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others. Concurrent first
   * calls may each look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<HealthPassApiAttachments>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HealthPassApiAttachments").append(')')
    }

  override fun fromJson(reader: JsonReader): HealthPassApiAttachments {
    var attachments: List<ApiAttachment>? = null
    // Each set bit in mask0 marks a constructor parameter that is still to be defaulted. It starts
    // with all bits set, and bit 0 is cleared once attachments is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attachments = listOfApiAttachmentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("attachments", "attachments", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 (0xfffffffe) means bit 0 was cleared, so the direct constructor is used. For example, {}
    // leaves mask0 at -1 and takes the reflective path with a null list and the mask.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      HealthPassApiAttachments(
        attachments = attachments as List<ApiAttachment>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HealthPassApiAttachments> =
          this.constructorRef ?:
          HealthPassApiAttachments::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          attachments,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HealthPassApiAttachments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachments")
    listOfApiAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
