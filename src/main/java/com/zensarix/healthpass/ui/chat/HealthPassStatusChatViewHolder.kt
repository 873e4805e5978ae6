/*
 * Binds a status chat into a row showing the person's name, the formatted creation time and the
 * chat title. Taps on the row go to onVerifiedClicked, and the error hooks do nothing.
 */
package com.zensarix.healthpass.ui.chat

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.HealthPassChat
import com.zensarix.utils.toDateString

class HealthPassStatusChatViewHolder(view: View, val activity: Activity, val onVerifiedClicked: (HealthPassChat) -> Unit ) : ChatViewHolder(view) {

    private val tvName: TextView = view.findViewById(R.id.tv_name)
    private val tvDate: TextView = view.findViewById(R.id.tv_chat_time)
    private val tvStatus: TextView = view.findViewById(R.id.tv_status)

    override fun onBind(chat: HealthPassChat) {
        val chatTime = chat.created.toDateString()
        tvName.text = chat.personName
        tvDate.text = chatTime
        tvStatus.text = chat.title
        // Set again on each bind, so a recycled row reports the chat it currently shows.
        view.setOnClickListener {
            onVerifiedClicked(chat)
        }
    }

    override fun showError() {
        // NO OP
    }

    override fun hideError() {
        // NO OP
    }
}
