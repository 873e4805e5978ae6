/*
 * Binds a chat sent by the current user: its text, a relative timestamp, an attachment list and a
 * status-driven retry control. Each bind builds media URLs from the health pass id plus the SDK's
 * current auth token and organization id, and hands them to a new attachment adapter. A status of
 * "failed" shows the error button, whose tap switches to the spinner and calls onResendClicked,
 * while "pending" shows the spinner. Tapping an uploaded attachment opens ChatMediaActivity with a
 * URL rebuilt at tap time.
 */
package com.zensarix.healthpass.ui.chat

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassChat
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatAttachmentAdapter
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.MediaUrls

class MineChatViewHolder(view: View, val healthPassId: String, val activity: Activity, val onResendClicked: (HealthPassChat) -> Unit ) : ChatViewHolder(view) {

    private val tvChat: TextView = view.findViewById(R.id.tv_chat_text)
    private val tvTime: LsTimeSinceTextView = view.findViewById(R.id.tv_chat_time)
    /**
     * Same view id as btnError, so showError/hideError and the status logic in onBind toggle one
     * widget.
     */
    private val errorIcon: View = view.findViewById(R.id.iv_error)
    private val rvAttachments: RecyclerView = view.findViewById(R.id.rv_attachments)
    private val btnError: AppCompatImageButton = view.findViewById(R.id.iv_error)
    private val retrySpinner: ProgressBar = view.findViewById(R.id.retry_spinner)

    override fun onBind(chat: HealthPassChat) {
        // The !! throws a NullPointerException if the SDK user has no auth token at bind time.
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
        tvChat.text = chat.bodyText

        // Any status other than "pending" or "failed" leaves both the spinner and the error button
        // hidden.
        retrySpinner.showOrHide(chat.status == "pending")

        btnError.showOrHide(show = chat.status == "failed")

        btnError.setOnClickListener {
            // Switched locally before the callback so the row reads as pending until it is bound
            // again with the new status.
            btnError.hide()
            retrySpinner.show()
            onResendClicked(chat)
        }
    }

    override fun showError() {
        errorIcon.show()
        tvTime.hide()
    }

    override fun hideError() {
        errorIcon.hide()
        tvTime.show()
    }

    private fun onImageClicked(attachment: Chat.Attachment) {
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
