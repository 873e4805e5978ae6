/*
 * Holds one tip chat message as read from JSON and converts it into the chat screen's Chat model.
 * The sender's account id is compared with the viewer's to choose between the Mine and Theirs
 * variants, which are otherwise built from the same fields.
 */
package com.zensarix.nxttips.classictip.api.model

import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi reads and writes this class through ApiTipChatJsonAdapter, whose fields match the
 * constructor parameters.
 */
@JsonClass(generateAdapter = true)
data class ApiTipChat(
        val id: Int,
        val accountId: String,
        val displayName: String,
        val bodyText: String,
        val attachments: List<ApiAttachment>,
        val location: LocationAndAddress?,
        val created: Date
) {
    /**
     * Uses exact string equality. For example, accountId "a1" with myAccountId "a1" gives
     * Chat.Mine, and any other viewer id gives Chat.Theirs.
     */
    fun toChat(myAccountId: String): Chat {
        return if (accountId == myAccountId) {
            toMyChat()
        } else {
            toTheirChat()
        }
    }

    /**
     * The Int id is widened to Long. Each attachment becomes an Uploaded attachment with a null
     * uri, keeping only mediaId and contentType.
     */
    fun toMyChat(): Chat.Mine {
        return Chat.Mine(
                message = Message(bodyText, displayName, created, displayTime = true),
                id = id.toLong(),
                attachments = attachments.map { attachment ->
                    Chat.Attachment.Uploaded(
                            mediaId = attachment.mediaId,
                            uri = null,
                            contentType = attachment.contentType
                    )
                },
                location = location
        )
    }

    /**
     * Builds exactly the same fields as toMyChat, differing only in returning the Theirs variant,
     * so changes to one mapping must be made in both.
     */
    fun toTheirChat(): Chat.Theirs {
        return Chat.Theirs(
                message = Message(bodyText, displayName, created, displayTime = true),
                id = id.toLong(),
                attachments = attachments.map { attachment ->
                    Chat.Attachment.Uploaded(
                            mediaId = attachment.mediaId,
                            uri = null,
                            contentType = attachment.contentType
                    )
                },
                location = location
        )
    }
}
