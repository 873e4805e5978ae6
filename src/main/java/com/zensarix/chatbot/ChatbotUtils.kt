/*
 * Opens the chatbot activity on a URL built from the user, the tip and the media and anonymity
 * flags. @JvmOverloads lets Java callers leave out trailing defaults, and userId defaults to the
 * SDK's current user.
 */
package com.zensarix.chatbot

import android.content.Context
import com.zensarix.activities.Ls8Activity
import com.zensarix.nxttips.routes.Ls7ChatbotUrls
import com.dorralio.livesafesdk.base.ZensaRixSDK

@JvmOverloads
fun startLs7Chatbot(
    context: Context,
    tipId: Long? = null,
    userId: Long = ZensaRixSDK.getInstance().user.id,
    chatMediaSupported: Boolean = false,
    anonEnabled: Boolean = true
) {
    context.startActivity(
        Ls8Activity.createIntent(
            context,
            Ls7ChatbotUrls.getTipChatbotUrl(
                userId,
                chatMediaSupported,
                tipId,
                anonEnabled
            )
        )
    )
}
