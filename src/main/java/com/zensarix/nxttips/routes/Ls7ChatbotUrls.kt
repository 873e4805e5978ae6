/*
 * Route pattern for the chatbot screen and a builder for matching deep-link URLs.
 */
package com.zensarix.nxttips.routes

import kotlin.jvm.JvmStatic

object Ls7ChatbotUrls {
    const val TIP_CHATBOT =  "zensarix://ls7chatbot/userId:Long"
    const val NO_TIP_ID = 0L
    /**
     * A null tipId is written as NO_TIP_ID, so the tipId query key is always present.
     */
    @JvmStatic
    fun getTipChatbotUrl(userId: Long, chatMediaSupported: Boolean = false, tipId: Long? = null, anonymityEnabled: Boolean = false): String =
        "zensarix://ls7chatbot/$userId?chatMediaSupported=${chatMediaSupported}&tipId=${tipId ?: NO_TIP_ID}&anonymityEnabled=$anonymityEnabled"
}
