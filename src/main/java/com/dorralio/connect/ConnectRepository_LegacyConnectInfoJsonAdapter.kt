/*
 * Converts JSON objects to and from ConnectRepository.LegacyConnectInfo with Moshi. fromJson picks
 * each known field by its index in options and skips unknown names. It throws on an explicit null,
 * and on any of the four strings being absent. If isCreator was read, fromJson calls the primary
 * constructor; otherwise it finds the defaults constructor by reflection once, caches it in
 * constructorRef and passes mask0 so the class default applies. toJson writes all five fields in a
 * fixed order, using the string and boolean adapters taken from Moshi at construction.
 */
package com.dorralio.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectRepository_LegacyConnectInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectRepository.LegacyConnectInfo>() {
    /**
     * Caches the reflected defaults constructor after its first lookup; being volatile, a stored
     * value is visible to other threads, and a race at worst makes two threads each look it up and
     * store it.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectRepository.LegacyConnectInfo>? = null

    public override fun fromJson(reader: JsonReader): ConnectRepository.LegacyConnectInfo {
        // Starts as false, but that value only reaches the defaults constructor, which ignores it
        // while bit 4 of mask0 is still set.
        var isCreator: Boolean? = false
        reader.beginObject()
        var connectId: String? = null
        var accountId: String? = null
        var authToken: String? = null
        var enterpriseId: String? = null
        // Bit 4 is cleared once isCreator has been read; a set bit means "use the default value".
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, so 0 is connectId through 4
            // is isCreator, and -1 is any other name.
            when (reader.selectName(options)) {
                0 ->
                {
                    // A JSON null throws at once, while a missing key leaves connectId null and is
                    // reported after the loop.
                    connectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectId", "connectId", reader)
                }
                1 ->
                {
                    accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                }
                2 ->
                {
                    authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken", "authToken", reader)
                }
                3 ->
                {
                    enterpriseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enterpriseId", "enterpriseId", reader)
                }
                4 ->
                {
                    isCreator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCreator", "isCreator", reader)
                    // -17 is -1 with bit 4 cleared, since -1 and not (1 shl 4) gives -17, marking
                    // isCreator as supplied.
                    mask0 = -17
                }
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only isCreator can take a default, so -17 means every parameter is present and the
        // direct constructor call is enough.
        if (mask0 == -17) {
            return ConnectRepository.LegacyConnectInfo(
                connectId = connectId ?: throw Util.missingProperty("connectId", "connectId", reader),
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
                enterpriseId = enterpriseId ?: throw Util.missingProperty("enterpriseId", "enterpriseId", reader),
                isCreator = isCreator as Boolean,
            )
        }
        // isCreator was absent, so go through the synthetic defaults constructor.
        val localConstructor: Constructor<ConnectRepository.LegacyConnectInfo> = this.constructorRef
            ?: ConnectRepository.LegacyConnectInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the getDeclaredConstructor order: four strings, the Boolean, the mask
        // and null for the marker; with mask0 still -1, bit 4 is set and the class default
        // replaces the false passed for isCreator.
        return localConstructor.newInstance(
            connectId ?: throw Util.missingProperty("connectId", "connectId", reader),
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
            enterpriseId ?: throw Util.missingProperty("enterpriseId", "enterpriseId", reader),
            isCreator,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ConnectRepository.LegacyConnectInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectId")
        stringAdapter.toJson(writer, value.connectId)
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("authToken")
        stringAdapter.toJson(writer, value.authToken)
        writer.name("enterpriseId")
        stringAdapter.toJson(writer, value.enterpriseId)
        writer.name("isCreator")
        // isCreator is always written, even when it equals the default.
        booleanAdapter.toJson(writer, value.isCreator)
        writer.endObject()
    }

    /**
     * Capacity 57 equals 21 characters of prefix, 35 of the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ConnectRepository.LegacyConnectInfo").append(')')
    }

    /**
     * The order of these names fixes the indexes matched in fromJson, so reordering them changes
     * which variable each field fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectId", "accountId", "authToken",
            "enterpriseId", "isCreator")

    /**
     * One String adapter serves all four string fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "connectId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isCreator")
}
