/*
 * Converts ConnectAccount to and from a JSON object using Moshi. Reading matches each key by its
 * index in a fixed name table and collects the four fields into nullable locals. The account is
 * built only after the whole object has been consumed. Writing emits the same four keys in a fixed
 * order. String and boolean values are handled by adapters obtained once from the Moshi instance
 * at construction.
 */
package com.dorralio.connect.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectAccountJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectAccount>() {

    /**
     * Each name's position in this table is the branch number in fromJson's when; for example,
     * "enterpriseId" is index 2. Reordering the table without changing those branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId",
        "authToken",
        "enterpriseId",
        "hasCreatePermission"
        )

    /**
     * This single String adapter serves accountId, authToken and enterpriseId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accountId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "hasCreatePermission")


    override fun toString() = "GeneratedJsonAdapter(ConnectAccount)"

    /**
     * An explicit JSON null for any field throws unexpectedNull at once. If a key appears twice,
     * the later value wins.
     */
    override fun fromJson(reader: JsonReader): ConnectAccount {
        reader.beginObject()

        var accountId: String? = null
        var authToken: String? = null
        var enterpriseId: String? = null
        var hasCreatePermission: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountId", "accountId",
                        reader)
                1 -> authToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authToken", "authToken",
                        reader)
                2 -> enterpriseId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enterpriseId", "enterpriseId",
                        reader)
                3 -> hasCreatePermission = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasCreatePermission", "hasCreatePermission",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value are both skipped so the reader lands on the next key;
                    // {"extra":1} alongside the four fields is simply ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are reported only here, after endObject, so the error names the first
        // missing field in constructor order.
        return ConnectAccount(
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
                enterpriseId = enterpriseId ?: throw Util.missingProperty("enterpriseId", "enterpriseId", reader),
                hasCreatePermission = hasCreatePermission ?: throw Util.missingProperty("hasCreatePermission", "hasCreatePermission", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectAccount?) {
        // A null account is rejected; per the message, wrapping the adapter in nullSafe() writes
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("authToken")
        stringAdapter.toJson(writer, value.authToken)
        writer.name("enterpriseId")
        stringAdapter.toJson(writer, value.enterpriseId)
        writer.name("hasCreatePermission")
        booleanAdapter.toJson(writer, value.hasCreatePermission)
        writer.endObject()
    }
}
