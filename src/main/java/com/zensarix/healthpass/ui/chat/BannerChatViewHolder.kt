package com.zensarix.healthpass.ui.chat

import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassChat
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView

class BannerChatViewHolder(view: View) : ChatViewHolder(view) {
    private val tvChat: TextView = view.findViewById(R.id.tv_chat_text)
    private val tvTime: LsTimeSinceTextView = view.findViewById(R.id.tv_chat_time)

    override fun onBind(chat: HealthPassChat) {
        // Turns URLs, email addresses and phone numbers in the banner text into tappable links.
        // The mask only applies to text set after it.
        tvChat.autoLinkMask = Linkify.ALL
        tvChat.text = chat.text
        tvTime.timestamp.push(chat.created)
    }

    /**
     * Banner rows have no error state, so both hooks do nothing.
     */
    override fun hideError() { }

    override fun showError() { }
}
