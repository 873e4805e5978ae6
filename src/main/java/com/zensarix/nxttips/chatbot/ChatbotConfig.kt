package com.zensarix.nxttips.chatbot

import com.dorralio.chatscreen.UserChatAction

/**
 * The defaults add no follow-up action and no typing hooks.
 */
data class ChatbotConfig(
    val before: BeforeAction = BeforeAction.None(1000),
    val after: AfterAction = AfterAction.None,
    val onUserTypedAction: UserChatAction? = null,
    val onUserStartedTypingAction: UserChatAction? = null
)
