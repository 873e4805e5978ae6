/*
 * Reads and writes GetTipChatsResponse as a JSON object with keys data and pagination, handing
 * each value to an adapter taken from the given Moshi at construction. Parsing accepts the keys in
 * any order and skips all others, then builds the response. Writing emits only these two keys,
 * never moreItems.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.nxtenterprise.utils.PaginationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetTipChatsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetTipChatsResponse>() {
    /**
     * Order matters: selectName returns 0 for data and 1 for pagination, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "pagination")

    private val listOfApiTipChatAdapter: JsonAdapter<List<ApiTipChat>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiTipChat::class.java),
            emptySet(), "data")

    private val paginationDataAdapter: JsonAdapter<PaginationData> =
        moshi.adapter(PaginationData::class.java, emptySet(), "pagination")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetTipChatsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetTipChatsResponse {
        var dataValue: List<ApiTipChat>? = null
        var paginationValue: PaginationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails right here, while an absent key is caught only when
                // the response is built.
                0 -> dataValue = listOfApiTipChatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> paginationValue = paginationDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pagination", "pagination", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects and arrays, so unknown fields of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required; a missing one throws here, after the whole object has been read.
        return GetTipChatsResponse(
            data = dataValue ?: throw Util.missingProperty("data_", "data", reader),
            pagination = paginationValue ?: throw
                    Util.missingProperty("pagination", "pagination", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetTipChatsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfApiTipChatAdapter.toJson(writer, value_.data)
        writer.name("pagination")
        paginationDataAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
