/*
 * Base for chat list rows: the adapter binds every row through onBind, and subclasses also supply
 * error show and hide.
 */
package com.zensarix.healthpass.ui.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.healthpass.api.model.HealthPassChat

abstract class ChatViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    abstract fun hideError()

    abstract fun onBind(chat: HealthPassChat)

    abstract fun showError()

}
