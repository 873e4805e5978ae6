/*
 * Holds one push's type and its value, parsed into a JSON object when the push is built. If from
 * finds the value missing, it uses "{}". If building throws, for example on a value that isn't a
 * JSON object, from falls back to NONE with "{}".
 */
package com.dorralio.nxtenterprise.notifications

import org.json.JSONObject

class LsPush(val type: PushType, val valueString: String = "{}") {
    val valueAsJson: JSONObject
    init {
        valueAsJson = JSONObject(valueString)
    }

    companion object {
        fun from(map: Map<String, String?>): LsPush {
            return try {
                LsPush(map["type"].toPushType(), map["value"] ?: "{}")
            } catch (exception: Exception) {
                LsPush(PushType.NONE, "{}")
            }
        }
    }
}
