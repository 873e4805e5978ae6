/*
 * Row holder that ignores the chat's content and hides its own view on bind; both error calls do
 * nothing.
 */
package com.zensarix.healthpass.ui.chat

import android.view.View
import com.zensarix.healthpass.api.model.HealthPassChat
import com.dorralio.nxtenterprise.customviews.hide

class EmptyViewHolder(view: View) : ChatViewHolder(view) {
    override fun hideError() {}

    override fun onBind(chat: HealthPassChat) {
        view.hide()
    }

    override fun showError() {}
}
