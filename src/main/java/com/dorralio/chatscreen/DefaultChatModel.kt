package com.dorralio.chatscreen

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.NullableSubject
import com.zensarix.reactive.Signal
import com.zensarix.reactive.Subject

abstract class DefaultChatModel(chatMediaSupported: Boolean = true): BaseChatModel(chatMediaSupported, true) {
    /// SUBJECTS FOR BACKGROUND DATA
    var pendingDirectReply: String? = null

    var chatsFetchedSinceEnteringScreen = false
    var highestChatId = 0L

    /// SUBJECTS FOR UI
    val unreadMessagesButtonShown = Subject<Boolean>().pushIfEmpty(false)
    val newMessagesButtonShown = Subject<Boolean>().pushIfEmpty(false)

    val scrollToBottom = Signal()
    val idOfFirstUnreadMessage = NullableSubject<Long>()

    /**
     * The index of the item in the chatfeed we need to scroll to after a change is published
     */
    val scrollToPosition = FutureSubject<Int>()

    /**
     * Signal indicating the chatfeed has a notable change.
     */
    val newChatReceived = Signal()


    /**
     * If true, the user just entered the chat screen this session.
     */
    var enteringScreenFirstTime = true

    override fun unsubscribeAll() {
        super.unsubscribeAll()
        unreadMessagesButtonShown.unsubscribeAll()
        newMessagesButtonShown.unsubscribeAll()
        scrollToBottom.unsubscribeAll()
        idOfFirstUnreadMessage.unsubscribeAll()
        scrollToPosition.unsubscribeAll()
        newChatReceived.unsubscribeAll()
    }
}
