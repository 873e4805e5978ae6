/*
 * Describes an edit to the chat with a given uuid, rewriting either the whole item or one
 * attachment through a function that may return null.
 */
package com.dorralio.chatscreen

import com.dorralio.core.ConversationItem
import java.util.UUID

sealed class ChatPatch private constructor(val chatUUID: UUID) {
    class ItemPatch(
        chatUUID: UUID,
        val patch: (ConversationItem) -> ConversationItem?
    ) : ChatPatch(chatUUID)

    class AttachmentPatch(
        chatUUID: UUID,
        val attachmentUUID: UUID,
        val patch: (Chat.Attachment) -> Chat.Attachment?
    ) : ChatPatch(chatUUID)
}
