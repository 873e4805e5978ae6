package com.dorralio.connect.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorralio.nxtenterprise.recyclerviews.RecyclerItem
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.recycleritems.BackArrowItem

class ConnectActivityAdapter(val clickListener: (RecyclerItem) -> Unit) : ListAdapter<RecyclerItem, BaseHolder<RecyclerItem>>(ConnectDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<RecyclerItem> {
        // View types must match the values from getItemViewType; any other type falls back to the
        // chat history layout and holder.
        val layoutId = when (viewType) {
            ConnectChatHistoryItem.identifier -> ConnectChatHistoryItem.layout
            ConnectActivityRVI.identifier -> ConnectActivityRVI.layout
            BackArrowItem.identifier -> BackArrowItem.layout
            else -> ConnectChatHistoryItem.layout
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)

        return when (viewType) {
            ConnectChatHistoryItem.identifier -> ConnectChatHistoryItem.VH(view)
            ConnectActivityRVI.identifier -> ConnectActivityRVI.VH(view)
            BackArrowItem.identifier -> BackArrowItem.VH(view)
            else -> ConnectChatHistoryItem.VH(view)
        } // this always needs to be overridden if multiple base holders are used. Otherwise it can just instantiate the view holder of itself
    }

    /**
     * The view types must equal those in onCreateViewHolder. Unknown item types return 1, which
     * gets a chat history holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ConnectChatHistoryItem -> ConnectChatHistoryItem.identifier
            is ConnectActivityRVI -> ConnectActivityRVI.identifier
            is BackArrowItem -> BackArrowItem.identifier
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: BaseHolder<RecyclerItem>, position: Int) {
        return holder.display(getItem(position), clickListener) // if there is a casting exception here, it means the wrong view holder got created
    }

    object ConnectDiffUtil : DiffUtil.ItemCallback<RecyclerItem>() {
        override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
            // Two chat history items with different uuids count as the same row when their
            // conversationId matches, so a rebuilt item updates its row instead of replacing it.
            return oldItem.uuid == newItem.uuid ||
                    (oldItem is ConnectChatHistoryItem && newItem is ConnectChatHistoryItem && oldItem.connectInfo.conversationId == newItem.connectInfo.conversationId)
        }

        override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
            // An equal uuid alone means no rebind, even if other fields differ.
            return oldItem.uuid == newItem.uuid ||
                    (oldItem is ConnectChatHistoryItem && newItem is ConnectChatHistoryItem &&  oldItem.looksTheSameAs(newItem))
        }

        // Text messages compare by text; attachment-only messages compare by their media ids
        private fun ConnectChatHistoryItem.looksTheSameAs(other: ConnectChatHistoryItem): Boolean {
            // A message present on only one side counts as changed. When both are empty, the media
            // id lists are compared in order.
            return this.isRead == other.isRead &&
                    this.topic == other.topic &&
                    ((this.lastMessage.isNotEmpty() && this.lastMessage == other.lastMessage) ||
                            if (this.lastMessage.isEmpty() && other.lastMessage.isEmpty()) (this.attachments.map { it.mediaId } == other.attachments.map { it.mediaId }) else false)
        }
    }
}
