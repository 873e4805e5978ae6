/*
 * Converts RegisterDeviceRequest objects to and from JSON objects with four string fields: token,
 * osType, appKind and appVersion. fromJson matches names against a fixed options list, rejects
 * explicit nulls and skips unknown names. It also records in a bit mask which of osType and
 * appKind were present. If both came, it calls the constructor directly; otherwise it uses a
 * cached constructor that takes the mask, so omitted fields get their defaults. toJson writes all
 * four fields in a fixed order.
 */
package com.dorralio.nxtenterprise.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceRequest>() {

    /**
     * The order here fixes the indexes selectName returns: 0 token, 1 osType, 2 appKind, 3
     * appVersion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "osType", "appKind", "appVersion")

    /**
     * One String adapter serves all four fields, although it is requested under the name token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Looked up on first need and kept; volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterDeviceRequest>? = null
    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(").append("RegisterDeviceRequest").append(')') }
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RegisterDeviceRequest {
        reader.beginObject()
        var token: String? = null
        var osType: String? = null
        var appKind: String? = null
        var appVersion: String? = null
        // Starting with all bits set marks every defaulted parameter as missing; reading osType
        // clears bit 1 and reading appKind clears bit 2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                            reader)
                }
                1 -> {
                    osType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osType",
                            "osType", reader)
                    mask0 = mask0 and (0x02.inv())
                }
                2 -> {
                    appKind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appKind",
                            "appKind", reader)
                    mask0 = mask0 and (0x04.inv())
                }
                3 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
                            "appVersion", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so it matches only when both osType and
        // appKind were read. If only osType came, mask0 is 0xfffffffd and the reflective path
        // runs. token and appVersion have no bit, so their absence throws in either branch.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RegisterDeviceRequest(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                osType = osType as String,
                appKind = appKind as String,
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<RegisterDeviceRequest>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = RegisterDeviceRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask argument tells the constructor which parameters to replace with defaults,
            // so osType or appKind may be null here.
            return localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                osType,
                appKind,
                appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceRequest?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("osType")
        stringAdapter.toJson(writer, value_.osType)
        writer.name("appKind")
        stringAdapter.toJson(writer, value_.appKind)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.endObject()
    }
}
