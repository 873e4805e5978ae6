/*
 * Groups the three values that a connect loading deep link supplies.
 */
package com.dorralio.connect.chatscreen.loadingscreen

data class ConnectDeeplinkResult(
    val oneTimeUse: String,
    val conversationId: String,
    val participantId: String
)
