package com.dorralio.core

import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.MessageStatus
import com.dorralio.nxtenterprise.LsMoshiAdapter
import java.util.UUID

/**
 * An item shown in a conversation, such as a chat
 */
abstract class ConversationItem(@Transient open var id: Long?,
                                @Transient open var uuid: UUID,
                                @Transient val textEntryConfig: BaseChatScreen.TextEntryConfig = BaseChatScreen.TextEntryConfig.Enabled) {

    /**
     * Returns true if this conversation item is a Chat that was sent from me, its failed icon was clicked
     * and it has a failed status or a failed attachment
     */
    val isMyChatWithFailedIconClicked: Boolean get() {
        // Anything but Chat.Mine, or one whose failed icon was never clicked, is always false.
        if (this !is Chat.Mine || !this.failedIconClicked) return false
        // We only want to return true if the failed icon was clicked for an item that still has something to sync
        return this.messageStatus is MessageStatus.Failed
                || this.attachments.any { it is Chat.Attachment.Failed }
    }

    /**
     * The constructor fields are Transient, so persisting an item must go through this conversion.
     */
    abstract fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem

    abstract fun handleInteraction(vm: BaseChatVM<*, *>)
}
