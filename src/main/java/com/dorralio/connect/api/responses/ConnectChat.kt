/*
 * Holds one chat message from the API and turns it into a chat-screen entry, marked as mine or
 * theirs by comparing account ids.
 */
package com.dorralio.connect.api.responses

import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ConnectChat(
  val id: Long,
  val accountId: String,
  val displayName: String,
  val bodyText: String,
  val attachments: List<ApiAttachment>,
  val createdAt: Date,
  val location: LocationAndAddress?,
  val readBy: List<String> = emptyList()
) {
  fun toConversationItemChat(myAccountId: String?): Chat {
    val message = Message(
      message = bodyText,
      sender = displayName,
      timeSent = createdAt,
      displayTime = true,
    )

    // Every API attachment becomes an already-uploaded entry with no local uri, keeping its media
    // id and content type.
    val attachments = attachments.map { attachment ->
      Chat.Attachment.Uploaded(
        mediaId = attachment.mediaId,
        uri = null,
        contentType = attachment.contentType,
      )
    }

    // A null myAccountId can never match, so the chat falls to Theirs; for example, accountId "a"
    // with myAccountId "a" gives Mine.
    return if (myAccountId != null && accountId == myAccountId) {
      Chat.Mine(
        message = message,
        id = id,
        attachments = attachments,
        location = location,
      )
    } else {
      Chat.Theirs(
        message = message,
        id = id,
        attachments = attachments,
        location = location,
      )
    }
  }
}
