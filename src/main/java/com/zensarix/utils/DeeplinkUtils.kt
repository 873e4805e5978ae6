/*
 * Pulls the domain and orgId values out of a deep-link string, giving empty when a key is absent.
 */
package com.zensarix.utils

object DeeplinkUtils {

    fun getDomainName(deepLink: String): String =
        deepLink.substringAfter("domain=", "").substringBefore("&","")

    fun getOrganizationId(deepLink: String): String =
        deepLink.substringAfter("&orgId=", "")
}
