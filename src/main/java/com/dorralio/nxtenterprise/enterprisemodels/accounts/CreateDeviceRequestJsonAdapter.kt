/*
 * Moshi adapter that converts CreateDeviceRequest to and from a JSON object with three required
 * keys. Reading walks the object's names, matches each one against a fixed options table and fills
 * a nullable local for it. After the object ends, those locals build the data class. Writing emits
 * the same three names in a fixed order.
 */
package com.dorralio.nxtenterprise.enterprisemodels.accounts

import com.dorralio.nxtenterprise.utils.webutils.OsType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateDeviceRequest>() {
  /**
   * selectName returns the index in this list (deviceToken 0, sdkVersion 1, osType 2), and the
   * when branches depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "sdkVersion",
      "osType")

  /**
   * This one adapter reads and writes both deviceToken and sdkVersion.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  private val osTypeAdapter: JsonAdapter<OsType> = moshi.adapter(OsType::class.java, emptySet(),
      "osType")

  /**
   * The capacity 41 is exactly the length of the result: 21 for "GeneratedJsonAdapter(", 19 for
   * the class name and 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CreateDeviceRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateDeviceRequest {
    var deviceToken: String? = null
    var sdkVersion: String? = null
    var osType: OsType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while a key that is absent only fails
        // after the loop; if a key repeats, the last value wins.
        0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceToken", "deviceToken", reader)
        1 -> sdkVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sdkVersion", "sdkVersion", reader)
        2 -> osType = osTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osType",
            "osType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three keys missing from the object throws missingProperty naming that key.
    return CreateDeviceRequest(
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken",
            reader),
        sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader),
        osType = osType ?: throw Util.missingProperty("osType", "osType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateDeviceRequest?) {
    // Writing a null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceToken")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("sdkVersion")
    stringAdapter.toJson(writer, value_.sdkVersion)
    writer.name("osType")
    osTypeAdapter.toJson(writer, value_.osType)
    writer.endObject()
  }
}
