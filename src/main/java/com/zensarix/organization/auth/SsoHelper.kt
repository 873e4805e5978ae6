/*
 * Reads one query parameter's value from a URL string.
 */
package com.zensarix.organization.auth

class SsoHelper {

    fun getQueryParamValue(key: String, url: String): String? {
        val params = url
            .split("?")[1]
            .split("&")
            .filter { it.startsWith("$key=") }
        for (param in params) {
            // limit = 2 keeps any later '=' in the value, so a=b=c gives b=c.
            val keyValue = param.split("=", limit = 2)
            if (keyValue.size >= 2) {
                return keyValue[1]
            }
        }
        return null
    }
}
