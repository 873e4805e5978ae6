/*
 * Pairs each tip review route pattern with a builder that puts the user id where the placeholder
 * is.
 */
package com.zensarix.nxttips.routes

object TipsUrls {
    const val TIP_REVIEW = "zensarix://chatbot/userId:String/review"
    fun getTipReviewUrl(userId: Long) = "zensarix://chatbot/$userId/review"

    const val TIP_REVIEW_MAP = "zensarix://chatbot/userId:String/review/map"
    fun getTipReviewMapUrl(userId: Long) = "zensarix://chatbot/$userId/review/map"
}
