/*
 * Converts TipResponse to and from JSON with Moshi, handing each property to a per-type adapter
 * that is fetched once from the Moshi instance at construction. fromJson gathers fields into
 * nullable locals in whatever order the keys arrive, then builds the object. A required field that
 * is null or absent makes it throw a Moshi exception. location and created may be null or missing.
 * toJson writes all nine keys in declaration order.
 */
package com.zensarix.nxttips.classictip.api.model

import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.dorralio.nxtenterprise.network.model.ApiOrganization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("unused")
@SuppressWarnings("all")
public class TipResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TipResponse>() {
  /**
   * Positions in this list are the indexes matched in fromJson's when: 0 is "id" and 8 is
   * "created". If names are reordered without changing the branches, values land in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tipConfig", "submitter",
      "organization", "description", "attachments", "isAnonymous", "location", "created")

  /**
   * This adapter is shared by both String properties, id and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val tipConfigAdapter: JsonAdapter<TipConfig> =
      moshi.adapter(TipConfig::class.java, emptySet(), "tipConfig")

  private val tipSubmitterAdapter: JsonAdapter<TipSubmitter> =
      moshi.adapter(TipSubmitter::class.java, emptySet(), "submitter")

  private val apiOrganizationAdapter: JsonAdapter<ApiOrganization> =
      moshi.adapter(ApiOrganization::class.java, emptySet(), "organization")

  private val listOfApiAttachmentAdapter: JsonAdapter<List<ApiAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiAttachment::class.java),
      emptySet(), "attachments")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAnonymous")

  /**
   * Declared nullable because location is optional in TipResponse, so a null result is kept and
   * not rejected.
   */
  private val nullableLocationAndAddressAdapter: JsonAdapter<LocationAndAddress?> =
      moshi.adapter(LocationAndAddress::class.java, emptySet(), "location")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "created")

  /**
   * The capacity of 33 is the exact length of "GeneratedJsonAdapter(TipResponse)": 20 + 1 + 11 + 1
   * characters.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter").append("(").append("TipResponse").append(")") }

  public override fun fromJson(reader: JsonReader): TipResponse {
    var id: String? = null
    var tipConfig: TipConfig? = null
    var submitter: TipSubmitter? = null
    var organization: ApiOrganization? = null
    var description: String? = null
    var attachments: List<ApiAttachment>? = null
    var isAnonymous: Boolean? = null
    var location: LocationAndAddress? = null
    var created: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull. A key that
        // never appears fails later with missingProperty. If a key is repeated, the last value
        // wins because the local is overwritten.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> tipConfig = tipConfigAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tipConfig", "tipConfig", reader)
        2 -> submitter = tipSubmitterAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("submitter", "submitter", reader)
        3 -> organization = apiOrganizationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("organization", "organization", reader)
        4 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        5 -> attachments = listOfApiAttachmentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attachments", "attachments", reader)
        6 -> isAnonymous = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAnonymous", "isAnonymous", reader)
        // A null value and a missing key both leave location null, so the two cases cannot be told
        // apart afterwards.
        7 -> location = nullableLocationAndAddressAdapter.fromJson(reader)
        8 -> created = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed to keep the reader aligned. An extra key
          // such as "status" is therefore dropped whatever its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null at this point means its key never appeared, and building the
    // object stops with missingProperty.
    return TipResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        tipConfig = tipConfig ?: throw Util.missingProperty("tipConfig", "tipConfig", reader),
        submitter = submitter ?: throw Util.missingProperty("submitter", "submitter", reader),
        organization = organization ?:
            throw Util.missingProperty("organization", "organization", reader),
        description = description ?:
            throw Util.missingProperty("description", "description", reader),
        attachments = attachments ?:
            throw Util.missingProperty("attachments", "attachments", reader),
        isAnonymous = isAnonymous ?:
            throw Util.missingProperty("isAnonymous", "isAnonymous", reader),
        location = location,
        created = created
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TipResponse?) {
    // Only non-null values are written here. A null TipResponse must go through a nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written just before its value, and the pairs follow the order of the data
    // class's properties.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tipConfig")
    tipConfigAdapter.toJson(writer, value_.tipConfig)
    writer.name("submitter")
    tipSubmitterAdapter.toJson(writer, value_.submitter)
    writer.name("organization")
    apiOrganizationAdapter.toJson(writer, value_.organization)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("attachments")
    listOfApiAttachmentAdapter.toJson(writer, value_.attachments)
    writer.name("isAnonymous")
    booleanAdapter.toJson(writer, value_.isAnonymous)
    writer.name("location")
    // location and created are handed to their nullable adapters even when they are null.
    nullableLocationAndAddressAdapter.toJson(writer, value_.location)
    writer.name("created")
    nullableDateAdapter.toJson(writer, value_.created)
    writer.endObject()
  }
}
