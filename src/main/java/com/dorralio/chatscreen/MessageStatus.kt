/*
 * Represents a message's delivery state as one of three subclasses, each carrying a capitalized
 * type label. The nested adapter maps each subclass to its own JSON string and back by exact
 * match.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

/**
 * Sealed status type with a custom moshi adapter that serializes every status
 * as a plain lowercase string.
 * */
sealed class MessageStatus(@Json(name = "type") val type: String) {

    class MessageStatusMoshiAdapter {
        @ToJson
        fun toJson(status: MessageStatus) : String {
            return when (status) {
                is Sending -> "sending"
                is Sent -> "sent"
                is Failed -> "failed"
            }
        }

        @FromJson
        fun fromJson(s: String) : MessageStatus {
            // Matching is case-sensitive, so the capitalized type labels such as "Sent" are also
            // rejected with JsonDataException.
            return when(s) {
                "sending" -> Sending()
                "sent" -> Sent()
                "failed" -> Failed()
                else -> {throw JsonDataException("Invalid message status in serialized chat message: $s")}
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class Sending : MessageStatus("Sending") {
        /**
         * Equality is by class only, so MyChatHolder can test a status against a freshly built
         * Failed().
         */
        override fun equals(other: Any?): Boolean {
            return other is Sending
        }
    }

    @JsonClass(generateAdapter = true)
    class Sent : MessageStatus("Sent") {
        override fun equals(other: Any?): Boolean {
            return other is Sent
        }
    }

    @JsonClass(generateAdapter = true)
    class Failed : MessageStatus("Failed") {
        override fun equals(other: Any?): Boolean {
            return other is Failed
        }
    }
}
