/*
 * Binds a chat from another party: a relative timestamp, optional text and an attachment list
 * whose media URLs come from the health pass id and the SDK's current auth token and organization
 * id. A new attachment adapter is built on each bind. Tapping an uploaded attachment opens
 * ChatMediaActivity with a URL rebuilt at tap time. There is no error or retry state, so both
 * error hooks do nothing.
 */
package com.zensarix.healthpass.ui.chat

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassChat
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatAttachmentAdapter
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.MediaUrls

class TheirChatViewHolder(view: View, val healthPassId: String, val activity: Activity) : ChatViewHolder(view) {

    private val tvChat: TextView = view.findViewById(R.id.tv_chat_text)
    private val tvTime: LsTimeSinceTextView = view.findViewById(R.id.tv_chat_time)
    private val rvAttachments: RecyclerView = view.findViewById(R.id.rv_attachments)

    override fun onBind(chat: HealthPassChat) {
        // The !! throws if no auth token is set when the row is bound.
        val authToken = ZensaRixSDK.getInstance().user.authToken!!
        val orgId = ZensaRixSDK.getInstance().organizationId.toString()
        val mediaUrls = MediaUrls.healthPass(healthPassId, authToken, orgId)
        val attachments = chat.attachments.map {
            Chat.Attachment.Uploaded(it.mediaId, null, it.contentType)
        }
        val adapter = ChatAttachmentAdapter(
            attachments = attachments,
            activity = activity,
            mediaUrls = mediaUrls,
            onClick = { onImageClicked(it) }
        )
        rvAttachments.adapter = adapter

        tvTime.timestamp.push(chat.created)

        // The text view is hidden for null or empty text, and visibility is set in both branches,
        // so a recycled row never keeps the previous chat's state.
        if (chat.bodyText.isNullOrEmpty()) {
            tvChat.isVisible = false
        } else {
            tvChat.isVisible = true
            tvChat.text = chat.bodyText
        }
    }

    override fun showError() {
        // no op
    }

    override fun hideError() {
        // no op
    }

    private fun onImageClicked(attachment: Chat.Attachment) {
        // Attachments that are not Uploaded are ignored and open nothing.
        if (attachment is Chat.Attachment.Uploaded) {
            val authToken = ZensaRixSDK.getInstance().user.authToken!!
            val orgId = ZensaRixSDK.getInstance().organizationId.toString()
            val mediaUrl =
                MediaUrls.healthPass(healthPassId, authToken, orgId).mediaUrl(attachment.mediaId)
            val type = LsMedia.MediaType.from(attachment.contentType)
            activity.startActivity(
                ChatMediaActivity.newIntent(
                    context = activity,
                    mediaType = type,
                    url = mediaUrl
                )
            )
        }

    }
}
