/*
 * Reads and writes DeviceSettingsResponse JSON for Moshi without reflection. fromJson matches each
 * name against a fixed option list, decodes its value with a shared String or nullable Long
 * adapter, and skips unknown names. The object is built only after the closing brace, where absent
 * String properties throw while absent Long properties stay null. toJson writes all seven names in
 * declaration order.
 */
package com.zensarix.model.user.deviceSettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceSettingsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeviceSettingsResponse>() {
    /**
     * selectName returns a name's position in this list, so this order fixes the numbers in
     * fromJson's branches; reordering one without the other puts values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
            "osVersion", "pushSettings", "locationAccess", "eDateCreated", "eDateModified",
            "lastLocationObtained")

    /**
     * One adapter serves all four required text fields; the trailing name only labels error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * javaObjectType requests the boxed Long, so a JSON null decodes to null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "eDateCreated")

    /**
     * Capacity 44 fits the result exactly: 21 characters of prefix, 22 of class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("DeviceSettingsResponse").append(')') }

    override fun fromJson(reader: JsonReader): DeviceSettingsResponse {
        // Each local starts null, so after the loop a null String means its key never appeared.
        var userId: String? = null
        var osVersion: String? = null
        var pushSettings: String? = null
        var locationAccess: String? = null
        var eDateCreated: Long? = null
        var eDateModified: Long? = null
        var lastLocationObtained: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required String throws here, naming the field
                    // and the reader's path.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                1 -> {
                    osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
                            "osVersion", reader)
                }
                2 -> {
                    pushSettings = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushSettings",
                            "pushSettings", reader)
                }
                3 -> {
                    locationAccess = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("locationAccess", "locationAccess", reader)
                }
                4 -> {
                    // A JSON null is accepted and stays null.
                    eDateCreated = nullableLongAdapter.fromJson(reader)
                }
                5 -> {
                    eDateModified = nullableLongAdapter.fromJson(reader)
                }
                6 -> {
                    lastLocationObtained = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would read it as a
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are checked in written order; an object holding only userId fails on
        // osVersion first.
        return DeviceSettingsResponse(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
                pushSettings = pushSettings ?: throw Util.missingProperty("pushSettings",
                        "pushSettings", reader),
                locationAccess = locationAccess ?: throw Util.missingProperty("locationAccess",
                        "locationAccess", reader),
                eDateCreated = eDateCreated,
                eDateModified = eDateModified,
                lastLocationObtained = lastLocationObtained
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceSettingsResponse?) {
        // This adapter rejects a null value itself; wrapping it with nullSafe writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("pushSettings")
        stringAdapter.toJson(writer, value_.pushSettings)
        writer.name("locationAccess")
        stringAdapter.toJson(writer, value_.locationAccess)
        // A null Long goes to the nullable adapter; whether the name and null appear depends on
        // the writer's serializeNulls setting.
        writer.name("eDateCreated")
        nullableLongAdapter.toJson(writer, value_.eDateCreated)
        writer.name("eDateModified")
        nullableLongAdapter.toJson(writer, value_.eDateModified)
        writer.name("lastLocationObtained")
        nullableLongAdapter.toJson(writer, value_.lastLocationObtained)
        writer.endObject()
    }
}
