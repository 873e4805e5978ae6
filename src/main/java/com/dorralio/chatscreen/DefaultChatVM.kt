package com.dorralio.chatscreen

import com.zensarix.reactive.getOrEmpty
import com.zensarix.reactive.launchCoroutine
import com.dorralio.chatscreen.DefaultChatScreen.Actions.DirectReplyReceived
import com.dorralio.chatscreen.DefaultChatScreen.Actions.NewChatsReceivedFromNetwork
import com.dorralio.chatscreen.DefaultChatScreen.Actions.NewMessagesButtonClicked
import com.dorralio.chatscreen.DefaultChatScreen.Actions.NewMessagesButtonDismissed
import com.dorralio.chatscreen.DefaultChatScreen.Actions.ReadyToSendPendingDirectReply
import com.dorralio.chatscreen.DefaultChatScreen.Actions.ScrolledToBottom
import com.dorralio.chatscreen.DefaultChatScreen.Actions.ScrolledUpWhenNewChatReceived
import com.dorralio.chatscreen.DefaultChatScreen.Actions.FirstUnreadMessageSeen
import com.dorralio.chatscreen.DefaultChatScreen.Actions.UnreadMessagesButtonClicked
import com.dorralio.chatscreen.DefaultChatScreen.Actions.UnreadMessagesButtonDismissed
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.withMainContext
import kotlinx.coroutines.Dispatchers

/**
 * Chat VM for conversations with a server-side history: it marks where unread messages start,
 * offers "new messages" / "unread messages" buttons and sends replies typed into a notification.
 */
abstract class DefaultChatVM<Model : DefaultChatModel, Self : DefaultChatVM<Model, Self>>(
    model: Model,
    deps: ChatDependencies<Model, Self>
) : BaseChatVM<Model, Self>(model, deps) {

    override fun handleActions(action: BaseChatScreen.Actions) {
        when (action) {
            is NewChatsReceivedFromNetwork ->
                handleNewChatsReceivedFromNetwork(action.lowestUnreadMessageId, action.highestMessageId)
            is ReadyToSendPendingDirectReply -> handleReadyToSendPendingDirectReply()
            is DirectReplyReceived -> handleDirectReplyReceived(action.text)
            is NewMessagesButtonClicked -> handleNewMessagesButtonClicked()
            is NewMessagesButtonDismissed, is ScrolledToBottom -> model.newMessagesButtonShown.push(false)
            is ScrolledUpWhenNewChatReceived -> model.newMessagesButtonShown.push(true)
            is UnreadMessagesButtonClicked -> handleUnreadMessagesButtonClicked()
            is UnreadMessagesButtonDismissed, is FirstUnreadMessageSeen -> model.unreadMessagesButtonShown.push(false)
            else -> super.handleActions(action)
        }
    }

    /**
     * Called once a reply typed into a notification has been sent, so the notification can show it
     * and be dismissed.
     */
    abstract fun dismissDirectReplyNotification(chat: Chat)

    override fun handleOnEnterScreen() {
        model.chatsFetchedSinceEnteringScreen = false
        super.handleOnEnterScreen()
    }

    /**
     * On the first fetch of the first visit, [lowestUnreadMessageId] marks where the unread
     * messages start. Later fetches with an id above the highest seen so far signal a new chat.
     * Managers may call this off the main thread, so the model's UI subjects are pushed on main.
     */
    protected open fun handleNewChatsReceivedFromNetwork(lowestUnreadMessageId: Long?, highestMessageId: Long?) {
        val firstFetch = !model.chatsFetchedSinceEnteringScreen
        model.chatsFetchedSinceEnteringScreen = true
        if (firstFetch && model.enteringScreenFirstTime) {
            model.enteringScreenFirstTime = false
            if (lowestUnreadMessageId != null) {
                launchCoroutineOnMain {
                    model.idOfFirstUnreadMessage.push(lowestUnreadMessageId)
                    model.unreadMessagesButtonShown.push(true)
                    reprocessChats()
                }
            }
        } else if (highestMessageId != null && model.highestChatId != 0L && highestMessageId > model.highestChatId) {
            launchCoroutineOnMain { model.newChatReceived.send() }
        }
        if (highestMessageId != null && highestMessageId > model.highestChatId) {
            model.highestChatId = highestMessageId
        }
    }

    private fun handleDirectReplyReceived(text: String) {
        model.pendingDirectReply = text
    }

    /**
     * Sends the reply typed into a notification, once, after the chats have been refreshed.
     */
    protected open fun handleReadyToSendPendingDirectReply() {
        val text = model.pendingDirectReply ?: return
        model.pendingDirectReply = null
        val chat = Chat.Mine.from(text, listOf(), model.displayChatTimestamp, model.senderName)
        launchCoroutineOnMain {
            deps.chatManager.sendChat(chat) { dismissDirectReplyNotification(it) }
        }
    }

    open fun handleNewMessagesButtonClicked() {
        model.newMessagesButtonShown.push(false)
        model.scrollToBottom.send()
    }

    open fun handleUnreadMessagesButtonClicked() {
        model.unreadMessagesButtonShown.push(false)
        val chats = model.listOfChat.getOrEmpty()
        // The divider sits right above the first unread message; without one the message itself is
        // the target.
        val index = chats.indexOfFirst { it is NewChatsDividerItem }
            .takeIf { it >= 0 }
            ?: chats.indexOfFirst { it.id != null && it.id == model.idOfFirstUnreadMessage.data }
        if (index >= 0) {
            model.scrollToPosition.push(index)
        }
    }

    /**
     * Runs every time a list is displayed, so it must give the same result when run again on its
     * own output. Puts a single divider above the first unread message.
     */
    open suspend fun processChatsIdempotently(chats: List<ConversationItem>): List<ConversationItem> {
        val withoutDivider = chats.filter { it !is NewChatsDividerItem }
        val firstUnreadId = model.idOfFirstUnreadMessage.data ?: return withoutDivider
        val index = withoutDivider.indexOfFirst { it.id == firstUnreadId }
        return if (index < 0) {
            withoutDivider
        } else {
            withoutDivider.take(index) + NewChatsDividerItem() + withoutDivider.drop(index)
        }
    }

    /**
     * Processes the displayed list again, e.g. after data the processing reads has changed.
     */
    suspend fun reprocessChats() {
        withMainContext {
            formatAndDisplayData(model.listOfChat.getOrEmpty())
        }
    }

    override fun formatAndDisplayData(list: List<ConversationItem>) {
        // In place on the main thread, so the next merge of the chats reads this list and not the one before it.
        launchCoroutine(Dispatchers.Main.immediate) {
            val processed = processChatsIdempotently(list)
            synchronized(chatLock) {
                super.formatAndDisplayData(processed)
            }
        }
    }
}
