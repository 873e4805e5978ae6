/*
 * Converts participant responses into ConnectParticipant models and tags each one with the
 * enterprise id of the account given at construction.
 */
package com.dorralio.connect

import com.dorralio.connect.api.responses.GetParticipantsResponse
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.connect.db.model.ConnectParticipant

internal class InvitedParticipantsMapper(private val account: ConnectAccount) : Function1<List<GetParticipantsResponse>, List<ConnectParticipant>> {
    /**
     * Order and count are kept, and an empty input gives an empty list.
     */
    override fun invoke(it: List<GetParticipantsResponse>) =
        it.map { participants -> participants.toConnectParticipant(account.enterpriseId) }
}
