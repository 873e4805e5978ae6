/*
 * Converts ConnectRepository.ListOfConnectAccount to and from a JSON object whose single field,
 * accounts, holds a list of ConnectAccount. fromJson skips unknown names and throws when accounts
 * is null or absent. toJson writes only that field and rejects a null value. Converting each list
 * element is left to a List<ConnectAccount> adapter obtained from Moshi at construction.
 */
package com.dorralio.connect

import com.dorralio.connect.db.model.ConnectAccount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConnectRepository_ListOfConnectAccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectRepository.ListOfConnectAccount>() {
    public override fun fromJson(reader: JsonReader): ConnectRepository.ListOfConnectAccount {
        var accounts: List<ConnectAccount>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                {
                    // A JSON null throws here, while a missing key is caught only after endObject.
                    accounts = listOfConnectAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts", "accounts", reader)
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
        // An empty JSON array passes and gives an object with an empty list.
        return ConnectRepository.ListOfConnectAccount(accounts ?: throw Util.missingProperty("accounts", "accounts", reader))
    }

    public override fun toJson(writer: JsonWriter, value: ConnectRepository.ListOfConnectAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        listOfConnectAccountAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    /**
     * Capacity 60 equals 21 characters of prefix, 38 of the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ConnectRepository.ListOfConnectAccount").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    /**
     * Passing the parameterized List type lets Moshi find the element adapter for ConnectAccount.
     */
    private val listOfConnectAccountAdapter: JsonAdapter<List<ConnectAccount>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ConnectAccount::class.java),
            emptySet(), "accounts")
}
