/*
 * Maps a payload's type string to a PushType, and several strings can share one type. Null and
 * unlisted strings give NONE.
 */
package com.dorralio.nxtenterprise.notifications

fun String?.toPushType(): PushType {
    // Matching is exact and case-sensitive. No string here maps to LS7_CHAT or to any of the
    // broadcast kinds.
    return when (this) {
        "dashboard_tip_message_sent" -> PushType.TIP_CHAT
        "dashboard_tip_message_media_added" -> PushType.TIP_CHAT
        "tip_closed" -> PushType.TIP_CLOSED

        // Health Pass
        "health_pass_media_deleted", "new_health_pass_message" -> PushType.HEALTH_PASS_MESSAGE

        // Connect
        "new_connect_conversation_created" -> PushType.CONNECT_CONVO_CREATED
        "new_connect_chat_message" -> PushType.CONNECT_CHAT

        // LS7
        "request_location" -> PushType.LS7_LOCATION_REQUEST
        else -> PushType.NONE
    }
}
