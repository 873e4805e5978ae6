/*
 * Room entity for one submitted tip, keyed by id, whose attachment list is stored as a
 * TipMediaList; toChat renders the tip as the user's own message for the chat screen.
 */
package com.zensarix.nxttips.classictip.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.utils.getStringFromAppContext
import java.util.Date

@Entity(tableName = "tip")
data class Tip(
    val description: String,
    @PrimaryKey
    val id: String,
    val submitter: String,
    val anonymous: Boolean,
    val location: LocationAndAddress?,
    val organizationId: String,
    val tipConfig: TipConfig,
    val attachments: TipMediaList,
    val dateCreated: Date?
) {
    /**
     * The time sent is the current time, not dateCreated; the sender label and its display appear
     * only for anonymous tips, and each stored attachment becomes one chat attachment.
     */
    fun toChat() = Chat.Mine(
        message = Message(
            message = description,
            sender = if (anonymous) getStringFromAppContext(R.string.anonymous) else null,
            timeSent = AppSession.appDependencies.dateHelper.now,
            displayTime = true
        ),
        0L,
        attachments = attachments.media.map {
            it.toAttachment()
        },
        displaySender = anonymous
    )
}
