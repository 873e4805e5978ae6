/*
 * Holds one participant decoded from JSON and maps it to a ConnectParticipant, taking the
 * enterprise id from the caller.
 */
package com.dorralio.connect.api.responses

import com.dorralio.connect.db.model.ConnectParticipant
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class GetParticipantsResponse(
    val id: String,
    val accountId: String?,
    val displayName: String,
    val emailAddress: String,
    val lastRead: Date?,
    val isRegistered: Boolean
) {

    /**
     * The arguments are positional, so their order must follow ConnectParticipant's constructor.
     */
    fun toConnectParticipant(enterpriseId: String) = ConnectParticipant(
        id, accountId, displayName, emailAddress, enterpriseId, isRegistered
    )

}
