/*
 * Holds a tip as the server returns it and converts it into two local forms: a stored Tip record
 * through toTip, and the sender's own chat entry through toChat. Both conversions rebuild each
 * ApiAttachment as an Uploaded attachment from its media id and content type, with null passed as
 * the middle argument.
 */
package com.zensarix.nxttips.classictip.api.model

import com.zensarix.nxttips.classictip.db.model.Tip
import com.zensarix.nxttips.classictip.db.model.TipMediaList
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.dorralio.nxtenterprise.network.model.ApiOrganization
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TipResponse(
    val id: String,
    val tipConfig: TipConfig,
    val submitter: TipSubmitter,
    val organization: ApiOrganization,
    val description: String,
    val attachments: List<ApiAttachment>,
    val isAnonymous: Boolean,
    val location: LocationAndAddress?,
    val created: Date?
) {
    fun toTip(): Tip {
        // Each attachment is first wrapped as Uploaded and then passed through
        // SerializableAttachment.from, and TipMediaList holds the results.
        val localAttachments = attachments.map {
            Chat.Attachment.SerializableAttachment.from(
                Chat.Attachment.Uploaded(it.mediaId, null, it.contentType)
            )
        }
        // Arguments are positional, so their order must match Tip's constructor: description comes
        // before id, and swapping these two Strings would still compile.
        return Tip(
            description,
            id,
            submitter.accountId,
            isAnonymous,
            location,
            organization.id,
            tipConfig,
            TipMediaList(localAttachments),
            created
        )
    }

    fun toChat(): Chat.Mine {
        // The 0L and the null in Message are fixed values. When created is absent, the current
        // time from the session's date helper is used instead.
        return Chat.Mine(
            Message(
                description,
                null,
                created ?: AppSession.appDependencies.dateHelper.now
            ),
            0L,
            attachments.map { attachment ->
                Chat.Attachment.Uploaded(attachment.mediaId, null, attachment.contentType)
            },
            location = location
        )
    }
}
