/*
 * Reads and writes ConnectInfo as a JSON object with conversationId and account keys, handing each
 * value to an adapter taken from the Moshi instance. fromJson collects fields in any order into
 * nullable locals, skips unknown keys, and builds ConnectInfo only after endObject. A missing key
 * or an explicit null therefore fails with an exception that names the property.
 */
package com.dorralio.connect

import com.dorralio.connect.db.model.ConnectAccount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectInfo>() {
    /**
     * selectName matches against these pre-encoded names and returns 0 for conversationId, 1 for
     * account, or -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("conversationId", "account")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conversationId")

    private val connectAccountAdapter: JsonAdapter<ConnectAccount> =
        moshi.adapter(ConnectAccount::class.java, emptySet(), "account")

    override fun toString(): String = "GeneratedJsonAdapter(ConnectInfo)"

    override fun fromJson(reader: JsonReader): ConnectInfo {
        var conversationId: String? = null
        var account: ConnectAccount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> conversationId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "conversationId",
                            "conversationId",
                            reader
                        )
                1 -> account =
                    connectAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "account",
                        "account",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the whole object is read; for example
        // {"conversationId":"a"} fails on account.
        return ConnectInfo(
            conversationId = conversationId
                ?: throw Util.missingProperty("conversationId", "conversationId", reader),
            account = account ?: throw Util.missingProperty("account", "account", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectInfo?) {
        // Writing a null ConnectInfo requires wrapping this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversationId")
            stringAdapter.toJson(writer, value_.conversationId)
        writer.name("account")
            connectAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
