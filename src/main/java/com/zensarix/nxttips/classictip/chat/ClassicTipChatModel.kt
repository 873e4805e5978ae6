package com.zensarix.nxttips.classictip.chat

import com.zensarix.nxttips.classictip.db.model.Tip
import com.dorralio.chatscreen.DefaultChatModel

/**
 * Chat model of one submitted classic tip.
 */
class ClassicTipChatModel(
    val tip: Tip
) : DefaultChatModel() {
    /**
     * The user's own messages carry no sender name.
     */
    override val senderName: String?
        get() = null
}
