/*
 * Converts RedeemOneTimeUseResponse to and from a JSON object with the keys enterpriseId, token,
 * account and conversation. Reading matches each key against a prebuilt options table and hands
 * its value to a delegate adapter taken from the Moshi instance. The response is built only after
 * the whole object has been read. Writing emits the same four keys in a fixed order through those
 * same delegates.
 */
package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemOneTimeUseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RedeemOneTimeUseResponse>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering these
     * strings would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enterpriseId", "token", "account", "conversation")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "enterpriseId")
    private val nullableRedeemAccountAdapter: JsonAdapter<RedeemAccount> = moshi.adapter(RedeemAccount::class.java, emptySet(), "account")
    private val nullableGetConversationResponseAdapter: JsonAdapter<GetConversationResponse> = moshi.adapter(GetConversationResponse::class.java, emptySet(), "conversation")
    override fun fromJson(reader: JsonReader): RedeemOneTimeUseResponse {
        var enterpriseId: String? = null
        var token: String? = null
        var account: RedeemAccount? = null
        var conversation: GetConversationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and such keys are skipped with their
            // values so extra fields don't fail the parse; a key that appears twice keeps its
            // later value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of being stored, so a null value and
                // an absent key raise different errors.
                0 -> enterpriseId = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enterpriseId", "enterpriseId", reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> account = nullableRedeemAccountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("account", "account", reader)
                3 -> conversation = nullableGetConversationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conversation", "conversation", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen in the object throws a missing-property error, checked in this order;
        // for example, {"token":"t"} fails on enterpriseId.
        return RedeemOneTimeUseResponse(
                enterpriseId = enterpriseId ?: throw Util.missingProperty("enterpriseId", "enterpriseId", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                account = account ?: throw Util.missingProperty("account", "account", reader),
                conversation = conversation ?: throw Util.missingProperty("conversation", "conversation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RedeemOneTimeUseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enterpriseId")
        nullableStringAdapter.toJson(writer, value_.enterpriseId)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("account")
        nullableRedeemAccountAdapter.toJson(writer, value_.account)
        writer.name("conversation")
        nullableGetConversationResponseAdapter.toJson(writer, value_.conversation)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RedeemOneTimeUseResponse").append(')')
    }
}
