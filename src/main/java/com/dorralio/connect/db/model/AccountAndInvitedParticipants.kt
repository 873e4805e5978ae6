/*
 * Room relation result that pairs one account with the ConnectParticipant rows linked to it
 * through ConnectInvitedParticipant, matching accountId to invitedParticipantAccountId.
 */
package com.dorralio.connect.db.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class AccountAndInvitedParticipants(
    @Embedded
    val account: ConnectAccount,
    @Relation(
        parentColumn = "accountId",
        entityColumn = "invitedParticipantAccountId",
        associateBy = Junction(ConnectInvitedParticipant::class)
    )
    val participants: List<ConnectParticipant>
)
