/*
 * Builds the health pass chat list by mapping each chat, judged against the viewer's accountId, to
 * one of five row layouts with a matching holder. getItemViewType picks the type and
 * onCreateViewHolder inflates the layout. The holder is given only the ids, activity or click
 * callback it needs. onBindViewHolder then passes the chat at that position to the holder's
 * onBind. chatList is read by position on every call, so its size and order must match what the
 * adapter last reported to RecyclerView.
 */
package com.zensarix.healthpass.ui.chat

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassChat
import com.zensarix.healthpass.enums.HealthPassChatTypes

/**
 * RecyclerView adapter for health pass chat list
 *
 * @param activity Activity
 * @param chatList RecyclerView datasource
 * @param healthPassId health pass id
 * @param accountId account id
 */
class HealthPassChatAdapter(
    private val activity: Activity,
    private val chatList: List<HealthPassChat>,
    private val healthPassId: String,
    private val accountId: String,
    private val onResendClicked: (HealthPassChat) -> Unit,
    private val onVerifiedClicked: (HealthPassChat) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row type ids that getItemViewType returns and onCreateViewHolder matches; each must be
     * distinct.
     */
    companion object {
        private const val TYPE_BANNER = 0
        private const val TYPE_THEIRS = 1
        private const val TYPE_MINE = 2
        private const val TYPE_CENTER_HEALTH_PASS_STATUS = 3
        private const val TYPE_HEADER = 4
    }

    override fun getItemViewType(position: Int): Int {
        // The chat type is worked out relative to accountId, and any type not named here falls to
        // TYPE_MINE. For example, a chat of type VERIFIED yields 3, which onCreateViewHolder turns
        // into the center status layout with onVerifiedClicked attached.
        return when(chatList[position].getChatType(accountId)) {
            HealthPassChatTypes.BANNER -> TYPE_BANNER
            HealthPassChatTypes.THEIRS -> TYPE_THEIRS
            HealthPassChatTypes.HEADER -> TYPE_HEADER
            HealthPassChatTypes.VERIFIED -> TYPE_CENTER_HEALTH_PASS_STATUS
            else -> TYPE_MINE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_BANNER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.health_pass_chat_center_system, parent, false)
                BannerChatViewHolder(view)
            }
            TYPE_THEIRS -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.health_pass_chat_left, parent, false)
                TheirChatViewHolder(view, healthPassId, activity)
            }
            TYPE_MINE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.health_pass_chat_right, parent, false)
                // Only right-hand rows receive onResendClicked.
                MineChatViewHolder(view, healthPassId, activity, onResendClicked)
            }
            TYPE_CENTER_HEALTH_PASS_STATUS -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.health_pass_chat_center_status, parent, false)
                HealthPassStatusChatViewHolder(view, activity, onVerifiedClicked)
            }
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.health_pass_chat_header, parent, false)
                // Header rows use EmptyViewHolder, whose onBind hides the inflated header view.
                EmptyViewHolder(view)
            }
            else -> {
                // Fallback for a view type outside the five ids, which builds a left-hand row.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.health_pass_chat_left, parent, false)
                TheirChatViewHolder(view, healthPassId, activity)
            }
        }
    }

    override fun getItemCount(): Int {
        return chatList.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below needs every holder made in onCreateViewHolder to extend ChatViewHolder.
        val chat = chatList[position]
        (holder as ChatViewHolder).onBind(chat)
    }
}
