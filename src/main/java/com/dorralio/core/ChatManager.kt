/*
 * Base class for chat managers bound to a chat view model. onStart stores the view model, and the
 * shared helpers read its model's chat list, falling back to empty or default values while no view
 * model or data is present. Subclasses supply loading, saving, sending, media upload, read marking
 * and typing handling.
 */
package com.dorralio.core

import com.zensarix.reactive.getOrEmpty
import com.dorralio.chatscreen.BaseChatModel
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.UserChatAction

import timber.log.Timber

abstract class ChatManager<Model : BaseChatModel, ChatVM : BaseChatVM<Model, ChatVM>>{
    var vm : ChatVM? = null
    /**
     * This is null when there are no chats or no view model is set.
     */
    protected val lastMessage: ConversationItem? get() = getChats().lastOrNull()

    open fun onStart(vm : ChatVM) {
        this.vm = vm
    }

    abstract fun onStop()

    /**
     * The default snapshot is read from the current model each time the method is called without
     * one.
     */
    abstract fun handleUserChatAction(
        action: UserChatAction,
        snapshot: List<ConversationItem> = vm?.model?.listOfChat.getOrEmpty()
    )

    fun showTimestamps(): Boolean {
        return false
    }
    abstract fun handleUserStartedTyping()

    abstract suspend fun uploadMedia(chat: Chat)

    abstract suspend fun loadChat(): List<ConversationItem>

    abstract suspend fun saveChat(chats: List<ConversationItem>)

    abstract suspend fun markChatsRead(chats : List<Chat>)

    /**
     * For example, chats with ids 5 and 9 give 9.
     */
    fun getLatestId() : Long {
        val items = vm?.model?.listOfChat?.data ?: emptyList()
        // Long.MIN_VALUE when there is no chat or the last one has no id
        return if (items.isEmpty()) Long.MIN_VALUE else items.last().id ?: Long.MIN_VALUE
    }

    fun getChats(): List<ConversationItem> = vm?.model?.listOfChat?.data ?: emptyList()

    abstract suspend fun sendChat(chat: ConversationItem, onSuccess : (Chat) -> Unit = {})


    /**
     * When no view model is attached, the chat is only logged.
     */
    open fun handleChatReceived(chat : ConversationItem){
        Timber.d("Handle push received, showing $chat")
        vm?.handlePushReceived(chat)
    }
}
