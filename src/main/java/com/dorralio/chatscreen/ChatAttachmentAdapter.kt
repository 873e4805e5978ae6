/*
 * Binds a fixed list of chat attachments to rows: each row is a ChatAttachmentView, videos show
 * only an indicator while other media load a thumbnail through one shared loader, and a row's
 * click reports its own attachment. The list passed in is read here but never changed.
 */
package com.dorralio.chatscreen

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.R
import com.dorralio.nxtenterprise.media.GlideRemoteMediaImageLoader
import com.dorralio.nxtenterprise.media.MediaUrls

/**
 * Shows the attachments of one chat as thumbnails (videos as a video indicator). A tap on one
 * hands that attachment to [onClick].
 */
class ChatAttachmentAdapter(
    private val attachments: List<Chat.Attachment>,
    private val activity: Activity,
    mediaUrls: MediaUrls,
    private val onClick: (Chat.Attachment) -> Unit
) : RecyclerView.Adapter<ChatAttachmentAdapter.ChatAttachmentVH>() {

    /**
     * One loader, built from the media urls, serves every row of this adapter.
     */
    private val imageLoader = GlideRemoteMediaImageLoader(mediaUrls)

    class ChatAttachmentVH(val attachmentView: ChatAttachmentView) : RecyclerView.ViewHolder(attachmentView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatAttachmentVH =
        ChatAttachmentVH(ChatAttachmentView(activity).apply {
            // Wrap-content in both directions, so each row takes the size of its thumbnail or
            // indicator.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: ChatAttachmentVH, position: Int) {
        val attachment = attachments[position]
        val media = attachment.toChatMedia()
        holder.attachmentView.apply {
            // A content type such as video/mp4 shows the indicator and loads nothing; every other
            // type loads a thumbnail into the row's thumbnail view.
            if (media.mediaContentType.startsWith("video")) {
                showVideoIndicator()
            } else {
                showThumbnail()
                media.loadThumbnail(imageLoader, findViewById<ImageView>(R.id.chat_attachment_thumbnail))
            }
            // Set again on every bind, so a recycled row replaces the listener left over from the
            // attachment it showed before.
            setOnClickListener { onClick(attachment) }
        }
    }

    override fun getItemCount(): Int = attachments.size

    companion object {
        /**
         * Attachments are data classes, so this compares state, uri, media id and uuid in order.
         */
        fun areListsTheSame(oldList: List<Chat.Attachment>, newList: List<Chat.Attachment>): Boolean =
            oldList == newList
    }
}
