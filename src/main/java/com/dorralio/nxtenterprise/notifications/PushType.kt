/*
 * Lists the push kinds that handlers register for, with NONE marking an unrecognized push. The
 * companion groups the three LS7 broadcast kinds, and ls7PushTypes adds LS7_CHAT to them.
 */
package com.dorralio.nxtenterprise.notifications

enum class PushType {
    TIP_CHAT,
    TIP_CLOSED,
    LS7_CHAT,
    LS7_BROADCAST,
    LS7_PUBLISHED,
    LS7_CHECKIN,
    LS7_LOCATION_REQUEST,
    NONE,
    CONNECT_CONVO_CREATED,
    CONNECT_CHAT,
    HEALTH_PASS_MESSAGE;

    companion object {
        @JvmStatic
        val ls7BroadcastTypes = listOf(
            LS7_BROADCAST,
            LS7_PUBLISHED,
            LS7_CHECKIN
        )

        @JvmStatic
        val ls7PushTypes = ls7BroadcastTypes + LS7_CHAT
    }

}
