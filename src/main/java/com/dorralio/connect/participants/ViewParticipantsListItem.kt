/*
 * Holds one participant row: its display name and whether it is the owner.
 */
package com.dorralio.connect.participants

data class ViewParticipantsListItem(val displayName: String, val isOwner: Boolean)
