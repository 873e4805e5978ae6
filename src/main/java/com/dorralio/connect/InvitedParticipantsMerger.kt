/*
 * Merges the results of several participant calls into one response, and fails only when the calls
 * all failed.
 */
package com.dorralio.connect

import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.filterAndUnwrap

internal object InvitedParticipantsMerger : Function1<List<CoreResponse<List<ConnectParticipant>>>, CoreResponse<List<ConnectParticipant>>> {
    override fun invoke(p1: List<CoreResponse<List<ConnectParticipant>>>): CoreResponse<List<ConnectParticipant>> {
        // For example, [Error, Success([p1, p2])] gives Success([p1, p2]). An empty input takes
        // the success branch, and the lists from filterAndUnwrap are flattened into one list.
        return when {
            // Fails only when there were calls and every one of them failed
            p1.isNotEmpty() && p1.all { it is CoreResponse.Error } -> CoreResponse.Error("All previous participants calls failed")
            else -> CoreResponse.Success(p1.filterAndUnwrap().flatten())
        }
    }
}
