/*
 * Holds one chat entry of a health pass, with defaults for every field except id, and sorts it
 * into a HealthPassChatTypes value relative to a given account.
 */
package com.zensarix.healthpass.api.model

import com.zensarix.healthpass.db.HealthPassStatus
import com.zensarix.healthpass.enums.HealthPassChatTypes
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class HealthPassChat(
    val id: Int,
    val healthPassId: String = "",
    val accountId: String = "",
    val displayName: String = "",
    val bodyText: String = "",
    var storageUuid: String = "",
    val text: String = "",
    val attachments: List<ApiAttachment> = emptyList(),
    val location: LocationAndAddress? = null,
    val created: Date = Date(),
    val type: String = "",
    val personName: String = "",
    val status: String = "",
    val title: String = ""
) {
    /**
     * Checks run in order. The verifiedCard and banner types win first. Next, the caller's own
     * account or a pending or failed status gives MINE, even for a chatHeader type. Otherwise
     * chatHeader gives HEADER and any other type gives THEIRS.
     */
    fun getChatType(accountId: String): HealthPassChatTypes {

        return if(type == "verifiedCard") {
            HealthPassChatTypes.VERIFIED
        }
        else if(type == "banner") {
            HealthPassChatTypes.BANNER
        }
        else if (accountId == this.accountId
            || status == HealthPassStatus.PENDING.status
            || status == HealthPassStatus.FAILED.status) {
            HealthPassChatTypes.MINE
        } else {
            if(type == "chatHeader"){
                HealthPassChatTypes.HEADER
            } else {
                HealthPassChatTypes.THEIRS
            }
        }
    }
}
