/*
 * Moshi adapter that writes OsType as the strings "android" or "ios" and parses those back. It
 * throws JsonDataException for any other string.
 */
package com.dorralio.nxtenterprise.utils.webutils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class OsTypeMoshiAdapter {
    @ToJson
    fun toJson(osType: OsType) : String {
        return when(osType) {
            OsType.Android -> "android"
            OsType.IOs -> "ios"
        }
    }

    @FromJson
    fun fromJson(s: String) : OsType = when(s) {
        "android" -> OsType.Android
        "ios" -> OsType.IOs
        else -> throw JsonDataException()
    }
}
