/*
 * Turns a push payload map into an LsPush holding a push type and a JSON string, checking the keys
 * value, message and default in that order. For value, the JSON is parsed, oneTimeToken and
 * participantId are merged into it when both are present, and the type comes from the map's own
 * type entry; any exception there gives NONE with "{}". For message, only a nested data.type of
 * request_location is recognised. For default, the raw string is passed on unchanged, typed by a
 * type field or by the newstypeid code.
 */
package com.dorralio.livesafesdk.push

import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushType
import com.dorralio.nxtenterprise.notifications.toPushType
import org.json.JSONObject

object PushDecoder {
    private const val NEWS_ID = "newstypeid"         // This differs from notification to notification
    private const val CHAT_NEWS_ID = "100"
    private const val PUBLISHED_ID = "110"
    private const val BROADCAST_NEWS_ID = "120"
    private const val NOTIFICATION_TYPE_CHECK_IN = "150"
    private const val NOTIFICATION_TYPE_CHECK_IN_DRILL = "160"

    @JvmStatic
    fun decodePush(data: Map<String, String>): LsPush {
        var json: String? = ""
        // Key order matters: a map holding both value and default is decoded only from value.
        return if (data.keys.contains("value")) {
            try {
                json = data["value"] ?: ""
                val jsonObj = JSONObject(json)
                // Both keys must be present; either one alone is not copied into the payload.
                if (data.keys.contains("oneTimeToken") && data.keys.contains("participantId")) {
                    jsonObj.put("oneTimeToken", data["oneTimeToken"])
                    jsonObj.put("participantId", data["participantId"])
                }
                val pushType = data["type"].toPushType()
                val jsonString = jsonObj.toString() ?: "{}"

                LsPush(pushType, jsonString)

            } catch (e: Exception) {
                LsPush(PushType.NONE, "{}")
            }

        } else if (data.keys.contains("message")) {
            json = data["message"]
            val jsonObj = JSONObject(json).optJSONObject("data")
            // The safe call makes a missing data object compare unequal, so the result is NONE.
            if (  jsonObj?.optString("type") == ("request_location")) {
                LsPush(PushType.LS7_LOCATION_REQUEST, "{}")
            } else {
                LsPush(PushType.NONE, "{}")
            }
        } else if (data.keys.contains("default")) {
            json = data["default"]
            val jsonObj = JSONObject(json)
            var type: Any? = ""
            if (jsonObj.has("type")) {
                type = jsonObj.get("type")
            }
            // A matching type field takes precedence over newstypeid, and both health pass types
            // give HEALTH_PASS_MESSAGE.
            if (type == "new_health_pass_message") {
                LsPush(PushType.HEALTH_PASS_MESSAGE, data["default"]!!)
            } else if (type == "health_pass_media_deleted") {
                LsPush(PushType.HEALTH_PASS_MESSAGE, data["default"]!!)
            } else {
                // The code is compared as text: "150" and "160" both give LS7_CHECKIN, while any
                // other or absent value gives NONE.
                val pushType: PushType = when (jsonObj.optString(NEWS_ID)) {
                    CHAT_NEWS_ID -> PushType.LS7_CHAT
                    PUBLISHED_ID -> PushType.LS7_PUBLISHED
                    BROADCAST_NEWS_ID -> PushType.LS7_BROADCAST
                    NOTIFICATION_TYPE_CHECK_IN -> PushType.LS7_CHECKIN
                    NOTIFICATION_TYPE_CHECK_IN_DRILL -> PushType.LS7_CHECKIN
                    else -> PushType.NONE
                }



                LsPush(pushType, data["default"]!!)
            }
        } else {
            LsPush(PushType.NONE, "{}")
        }
    }
}
