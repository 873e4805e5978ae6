/*
 * Defines a chat-history list row and its view holder, which binds the row to the chat_history_row
 * layout. The data class can be serialized through a Moshi-generated adapter, and it passes the
 * companion's identifier and layout to RecyclerItem. VH.display casts the generic item back to
 * this type and builds an attachment adapter from the session's current activity. It routes taps
 * on the row, the attachment list and the attachment items to the row parent, whose listener calls
 * the supplied clickListener.
 */
package com.dorralio.connect.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatAttachmentAdapter
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.recyclerviews.RecyclerItem
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.toTimeSinceSentString
import com.squareup.moshi.JsonClass
import kotlinx.android.synthetic.main.chat_history_row.view.*
import timber.log.Timber
import java.util.Date
import java.util.UUID

/**
 * The uuid defaults to a new random value, so two items built from the same chat data are unequal
 * under data-class equality unless the same uuid is passed in.
 */
@JsonClass(generateAdapter = true)
data class ConnectChatHistoryItem(
    val connectInfo: ConnectInfo,
    val participantNames: List<String>,
    val isRead: Boolean,
    val lastMessage: String,
    val topic: String,
    val attachments: List<Chat.Attachment.Uploaded>,
    val timeStamp: Date,
    override val uuid: UUID = UUID.randomUUID()
) : RecyclerItem(uuid, identifier, layout) {

    companion object {
        const val identifier = 5215
        /**
         * Read when each item is constructed, so reassigning it affects only items created
         * afterwards.
         */
        var layout = R.layout.chat_history_row
    }

    /**
     * Joins the topic, the number of participants, the last message and the time since sending
     * into one spoken description.
     */
    fun contentDescription(context: Context): String {
        return context.getString(
            R.string.acc_activity_item_description,
            topic,
            participantNames.size,
            lastMessage,
            timeStamp.toTimeSinceSentString(context, false)
        )
    }

    override fun getVH(view: View): VH = VH(view)
    class VH(view: View) : BaseHolder<RecyclerItem>(view) {
        override fun display(data: RecyclerItem, clickListener: (RecyclerItem) -> Unit) {
            // Throws ClassCastException if this holder is bound to any other RecyclerItem type.
            val item = data as ConnectChatHistoryItem
            Timber.d("ConnectChatHistoryItem.display")

            // Null when the session has no activity, leaving the attachment list with no adapter
            // and so showing nothing.
            val adapter = AppSession.activityWrapper?.activity?.let { activity ->
                ChatAttachmentAdapter(
                    item.attachments.map {
                        Chat.Attachment.Uploaded(
                            it.mediaId,
                            null,
                            it.contentType
                        )
                    },
                    activity,
                    item.connectInfo.mediaUrls(),
                ) { itemView.chat_history_row_parent.callOnClick() }
            }

            // Set again on every bind, so a recycled view reports the item it currently shows.
            itemView.chat_history_row_parent.setOnClickListener {
                clickListener(item)
            }

            itemView.participants.setParticipantNames(item.participantNames, !item.isRead)
            itemView.time_stamp.apply {
                timestamp.push(item.timeStamp)
                useAgoWhenAbbreviated = true
            }
            itemView.attachment_recycler.apply {
                this.adapter = adapter
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // Attachments are only shown for messages without text
                if (item.lastMessage.isEmpty()) {
                    show()
                } else {
                    hide()
                }

                // Taps on the attachment area act as taps on the whole row.
                setOnClickListener {
                    itemView.chat_history_row_parent.callOnClick()
                }
            }
            itemView.unread_circle.showOrHide(!item.isRead)
            itemView.chat_text.apply {
                text = item.lastMessage
                // Unread rows use the strong body style and the larger H4 topic style.
                setTextAppearance(
                    context,
                    if (item.isRead) R.style.TextAppearance_LS_Body1 else R.style.TextAppearance_LS_Body1_Strong
                )
            }
            itemView.topic_text.apply {
                text = item.topic
                setTextAppearance(
                    context,
                    if (item.isRead) R.style.TextAppearance_LS_H5 else R.style.TextAppearance_LS_H4
                )
            }

            // Recomputed on each bind because the relative time text changes as time passes.
            itemView.contentDescription = item.contentDescription(itemView.context)
        }
    }
}
