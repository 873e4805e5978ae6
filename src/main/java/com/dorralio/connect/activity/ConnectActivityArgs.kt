/*
 * Holds the route arguments: a conversation id and an alert flag that defaults to false.
 */
package com.dorralio.connect.activity

data class ConnectActivityArgs(val lastLeftConversationId: String, val showRemovedFromConversationAlert: Boolean = false)
