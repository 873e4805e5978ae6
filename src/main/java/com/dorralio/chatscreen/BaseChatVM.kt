/*
 * Runs a chat screen's state: handleActions routes each incoming Action to a handler, and the
 * handlers change the model's listOfChat or hand work to deps.chatManager or nav. Whole-list
 * changes go through formatAndDisplayData, which pushes the list to the model and then saves it
 * and marks chats read on IO. Single-item edits go through updateChat, which patches one item by
 * uuid under chatLock. Saves from both paths share one queue drained by a single IO job, so they
 * run one at a time in queue order. Loaded chats and pushes are matched against the current list
 * by matches and combined by merge.
 */
package com.dorralio.chatscreen

import com.zensarix.reactive.addAtIndex
import com.zensarix.reactive.getOrEmpty
import com.zensarix.reactive.lastIndexWhere
import com.zensarix.reactive.merge
import com.zensarix.reactive.replace
import com.dorralio.R
import com.dorralio.chatscreen.BaseChatScreen.Actions
import com.dorralio.chatscreen.BaseChatScreen.Actions.LeavingScreen
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnApiOrStorageResult
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnBackArrowClicked
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnConversationItemClicked
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnDeleteMessage
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnEnterScreen
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnError
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnFailedOptionClick
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnRetryClicked
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnSendClicked
import com.dorralio.chatscreen.BaseChatScreen.Actions.TextEntryFragmentAttached
import com.dorralio.chatscreen.BaseChatScreen.ButtonOptions
import com.dorralio.chatscreen.ChatPatch.AttachmentPatch
import com.dorralio.chatscreen.ChatPatch.ItemPatch
import com.dorralio.core.ConversationItem
import com.dorralio.core.TheirTypingItem
import com.dorralio.nxtenterprise.animation.EntryTransition
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.customviews.optionsmenu.OptionsMenuArgs
import com.dorralio.nxtenterprise.customviews.optionsmenu.OptionsMenuButtonModel
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import kotlinx.coroutines.Job
import timber.log.Timber
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Self must be the concrete subclass itself, because handleOnEnterScreen casts this to Self
 * without a check before passing it to deps.chatManager.onStart.
 */
abstract class BaseChatVM<Model : BaseChatModel, Self: BaseChatVM<Model, Self>>(
    model: Model,
    val deps: ChatDependencies<Model, Self>
) : VM<Actions, Model>(model) {
    /** Guards modifications of the model's listOfChat. */
    protected val chatLock = Any()
    /**
     * Pending save tasks, added and removed only while holding the queue's own monitor, so that
     * adding a task and deciding whether a drain job exists happen as one step.
     */
    private val saveChatQueue: Queue<suspend () -> Unit> = ConcurrentLinkedQueue()
    /**
     * The job currently draining saveChatQueue, or null when none is running; the draining job
     * sets it back to null itself once it finds the queue empty.
     */
    private var saveChatJob: Job? = null

    override fun handleActions(action: Actions) {
        Timber.d("Received action $action")
        when (action) {
            is OnEnterScreen -> {
                handleOnEnterScreen()
            }
            is OnSendClicked -> {
                handleChatSent(action.item)
            }
            is OnApiOrStorageResult -> {
                handleApiOrStorageResult(action.chats)
            }
            is OnDeleteMessage -> {
                handleDeleteMessage(action.chat)
            }
            is OnFailedOptionClick -> {
                handleFailedOptionClicked(action.chat, action.buttonCode)
            }
            is OnError -> {
                handleError(action.error)
            }
            is LeavingScreen -> {
                handleLeavingScreen()
            }
            is OnBackArrowClicked -> {
                handleBackArrowClicked()
            }
            is OnRetryClicked -> {
                handleRetryClicked(action.chat)
            }
            is OnConversationItemClicked -> {
                handleConversationItemClicked(action.chat)
            }
            is TextEntryFragmentAttached -> {
                handleTextEntryFragmentAttached()
            }
        }
    }

    /**
     * Receives navigation events such as BackPressed and FailedIconClickedOnChat, each tagged with
     * the runtime subclass's simple name as its source.
     */
    abstract val nav: NavigationEventEmitter

    private fun handleTextEntryFragmentAttached() {
        model.textEntryFragmentAttached = true
    }

    /**
     * Only a mine chat whose failed icon was clicked opens the retry/delete menu; the cast to
     * Chat.Mine assumes that flag is set on mine chats only. Other clicks do nothing here.
     */
    open fun handleConversationItemClicked(chat: ConversationItem) {
        if(chat.isMyChatWithFailedIconClicked) {
            handleMyChatWithFailedIconClicked(chat as Chat.Mine)
        }
    }

    protected fun handleMyChatWithFailedIconClicked(chat: Chat.Mine) {
        nav.pushFromSource(FailedIconClickedOnChat(getOptionsMenuArgs(chat)), javaClass.simpleName)
    }

    open fun handleBackArrowClicked() {
        nav.pushFromSource(NavigationEvent.BackPressed, javaClass.simpleName)
    }

    /**
     * Fires only when the whole current text was just inserted into an empty field: typing "h"
     * into "" gives before 0, count 1, length 1 and fires, while typing "i" after "h" gives length
     * 2, count 1 and does not. Pasting "hello" into an empty field also fires.
     */
    fun handleTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (before == 0 && count > 0 && s.length == count) {
            deps.chatManager.handleUserStartedTyping()
        }
    }

    /**
     * A push replaces an existing item when its uuid matches, or else when it is a Chat that
     * matches an existing Chat; only when neither holds is it inserted as a new item.
     */
    fun handlePushReceived(newMessage: ConversationItem) {
        val oldChats = model.listOfChat.data.orEmpty()

        if(oldChats.any { it.uuid == newMessage.uuid }) {
            val newChats = oldChats.replace(newMessage) { item -> item.uuid == newMessage.uuid }
            handleApiOrStorageResult(newChats)
        } else if(newMessage is Chat && oldChats.filterIsInstance<Chat>().any { it.matches(newMessage) }) {
            val newChats = oldChats.replace(newMessage) { item -> item is Chat && item.matches(newMessage) }
            handleApiOrStorageResult(newChats)
        } else {
            // New messages go just after the last item that is not a TheirTypingItem, keeping
            // typing indicators below them: in [A, B, Typing] the index is 1, so the message lands
            // at 2, before Typing. If no such item is found, it is appended at the end.
            val typingIndex = oldChats.lastIndexWhere { it !is TheirTypingItem }
            val newChats = oldChats.addAtIndex(newMessage, (typingIndex?.plus(1) ?: oldChats.size))
            handleApiOrStorageResult(newChats)
        }
    }

    protected open fun handleLeavingScreen() {
        deps.chatManager.onStop()
    }

    protected open fun handleApiOrStorageResult(chats: List<ConversationItem>) {
        synchronized(chatLock) {
            // The current list is read from deps.chatManager.vm's model rather than this.model; if
            // any link in that chain is null, the old list is empty and every incoming chat is
            // merged in as new.
            val modelListData = deps.chatManager.vm?.model?.listOfChat?.data.orEmpty()
            formatAndDisplayData(mergeConversationList(chats, modelListData))
        }
    }

    protected open fun mergeConversationList(newChats: List<ConversationItem>, oldChats: List<ConversationItem>) =
        oldChats.merge(newChats, { old, new -> matches(old, new) }) { old, new -> merge(old, new) }

    /**
     * Two items count as the same when two Chats match each other, when their uuids are equal, or
     * when other has a non-null id equal to item's id; two items whose ids are both null do not
     * match by id.
     */
    protected open fun matches(item: ConversationItem, other: ConversationItem) =
        (item is Chat && other is Chat && item.matches(other)) || item.uuid == other.uuid || other.id != null && item.id == other.id

    /**
     * For non-Chat items the incoming item is kept but takes the existing item's uuid, so later
     * lookups by uuid in updateChat and handleDeleteMessage still find it.
     */
    protected open fun merge(item: ConversationItem, other: ConversationItem) =
        if (item is Chat && other is Chat) item.merge(other) else other.apply { uuid = item.uuid }

    /**
     * Each step turns the first Failed attachment into not-started through updateAttachment and
     * yields the updated chat. The sequence ends when no Failed attachment remains or an update
     * returns null. With [Failed a, Done b, Failed c] it yields three chats, and the last has a
     * and c converted. If none failed, the original chat is returned.
     */
    protected fun replaceFailedAttachmentsWithNotStarted(chat: Chat): Chat? =
        generateSequence(chat) { current ->
            (current.attachments.firstOrNull { it is Chat.Attachment.Failed })?.let { failed ->
                updateAttachment(chat.uuid, failed.uuid, Chat.Attachment::toNotStarted)
            }
        }.last()

    open fun handleRetryClicked(chat: Chat) {
        // A sent chat with media support only needs its attachments uploaded again; any other chat
        // is deleted and sent again as a new mine chat with a fresh uuid.
        if (chat.messageStatus == MessageStatus.Sent() && model.chatMediaSupported) {
            replaceFailedAttachmentsWithNotStarted(chat)
                ?.let { launchCoroutineOnIO { deps.chatManager.uploadMedia(it) } }
        } else {
            handleActions(OnDeleteMessage(chat))
            handleActions(
                OnSendClicked(
                    Chat.Mine.from(
                        message = chat.message.message.toString(),
                        attachments = chat.attachments,
                        displayTimeStamp = model.displayChatTimestamp,
                        senderName = chat.message.sender
                    )
                )
            )
        }
    }

    /**
     * Removes only the most recent TheirTypingItem; earlier typing items stay.
     */
    fun deleteLastTyping() {
        model.listOfChat.data?.findLast { it is TheirTypingItem }?.let {
            handleDeleteMessage(it)
        }
    }

    protected open fun handleDeleteMessage(chat: ConversationItem) {
        synchronized(chatLock) {
            // Deletion is by uuid only, so every item sharing that uuid is removed.
            val newChats = model.listOfChat.getOrEmpty().filter { it.uuid != chat.uuid }
            formatAndDisplayData(newChats)
        }
    }

    protected open fun handleFailedOptionClicked(chat: Chat, buttonCode: ButtonOptions) {
        when (buttonCode) {
            ButtonOptions.Retry -> {
                handleActions(OnRetryClicked(chat))
            }
            ButtonOptions.Delete -> {
                handleActions(OnDeleteMessage(chat))
            }
        }
    }

    open fun handleError(error: SnackbarErrorModel) {
        model.error.push(error)
    }

    open fun handleChatSent(item: ConversationItem) {
        if (item is Chat.Mine) {
            // The pending media selection is cleared before the send starts, so it is not attached
            // to the next message.
            model.mediaList.clear()
        }
        launchCoroutineOnMain {
            deps.chatManager.sendChat(item)
        }
    }

    protected open fun handleOnEnterScreen() {
        deps.chatManager.onStart(this as Self)
        // The saved or fetched chats enter the list through the same OnApiOrStorageResult path as
        // later results, so they are merged with whatever the list already holds.
        launchCoroutineOnMain {
            val loaded = deps.chatManager.loadChat()
            Timber.tag("LoadedChat").d("loaded.toString()")
            handleActions(OnApiOrStorageResult(loaded))
        }
    }

    /** Updates an item in the model and queues saving the chat list on the IO thread.
     * Returns the updated item, or null if the item is not present or [patch] returns null. */
    fun updateChat(patch: ChatPatch): ConversationItem? {
        val newItem: ConversationItem
        synchronized(chatLock) {
            val newList = model.listOfChat.data ?: return null
            val oldItem = newList.firstOrNull { it.uuid == patch.chatUUID } ?: return null
            // Any null from the patch, a missing attachment, or an item that is neither mine nor
            // theirs returns null from updateChat before anything is pushed or saved. The return
            // inside map works because map is inline, so it abandons the whole update.
            newItem = when (patch) {
                is ItemPatch -> patch.patch(oldItem) ?: return null
                is AttachmentPatch -> when (oldItem) {
                    is Chat.Mine -> {
                        if (oldItem.attachments.none { it.uuid == patch.attachmentUUID }) return null
                        oldItem.copy(attachments = oldItem.attachments.map {
                            if (it.uuid == patch.attachmentUUID) patch.patch(it) ?: return null else it
                        })
                    }
                    is Chat.Theirs -> {
                        if (oldItem.attachments.none { it.uuid == patch.attachmentUUID }) return null
                        oldItem.copy(attachments = oldItem.attachments.map {
                            if (it.uuid == patch.attachmentUUID) patch.patch(it) ?: return null else it
                        })
                    }
                    else -> return null
                }
            }
            // The replacement matches by the old item's uuid, so a patch that changes the uuid
            // still replaces the right entry.
            model.listOfChat.push(model.listOfChat.data.orEmpty().replace(newItem) { it.uuid == oldItem.uuid })
            enqueueSaveChatTransaction {
                // This save reads the model's list when it runs, not when it is queued, so it
                // stores whatever the list holds at that moment.
                deps.chatManager.saveChat(processChatsForSaving(model.listOfChat.getOrEmpty()))
            }
        }
        return newItem
    }

    /** Updates an item in the model and queues saving the chat list on the IO thread.
     * Returns the updated item, or null if the item is not present or [patch] returns null. */
    fun <T : ConversationItem> updateChat(
        chatUUID: UUID,
        patch: (T) -> ConversationItem?
    ): ConversationItem? =
        updateChat(ItemPatch(chatUUID) { @Suppress("UNCHECKED_CAST") (patch(it as T)) })

    /** Updates an item's attachment in the model and queues saving the chat list on the IO thread.
     * Returns the updated chat, or null if the chat or attachment is not present or [patch] returns null. */
    fun updateAttachment(
        chatUUID: UUID,
        attachmentUUID: UUID,
        patch: (Chat.Attachment) -> Chat.Attachment?
    ): Chat? =
        updateChat(AttachmentPatch(chatUUID, attachmentUUID, patch)) as? Chat

    /**
     * The list is shown at once, while saving and marking read happen later on IO. This save uses
     * the list passed in, so a later update may already have replaced it in the model by the time
     * it runs.
     */
    protected open fun formatAndDisplayData(list: List<ConversationItem>) {
        model.listOfChat.push(list)
        launchCoroutineOnIO {
            enqueueSaveChatTransaction {
                deps.chatManager.saveChat(processChatsForSaving(list))
            }
            deps.chatManager.markChatsRead(list.filterIsInstance<Chat>())
        }
    }

    /**
     * Removes messages that are still sending and new-chat dividers, since they should not be saved.
     */
    internal fun processChatsForSaving(chats: List<ConversationItem>): List<ConversationItem> {
        // Non-Chat items have no status, and null is not Sending, so they are kept unless they are
        // dividers.
        return chats.filter { (it as? Chat)?.messageStatus !is MessageStatus.Sending &&
                it !is NewChatsDividerItem}
    }

    /**
     * Same resend as the retry path in handleRetryClicked, except the new chat is built without
     * the display timestamp setting.
     */
    open fun resendChat(chat: Chat) {
        handleActions(OnDeleteMessage(chat))
        handleActions(OnSendClicked(Chat.Mine.from(
            message = chat.message.message.toString(),
            attachments = chat.attachments,
            senderName = chat.message.sender
        )))
    }

    /**
     * Saves run one at a time, oldest first: a single IO job drains the queue, and a new job
     * starts only when no job is draining. The job clears itself, under the queue's lock, when it
     * finds the queue empty.
     */
    private fun enqueueSaveChatTransaction(saveChat: suspend () -> Unit) {
        synchronized(saveChatQueue) {
            saveChatQueue.add(saveChat)
            // A null or finished job means nothing is draining, so a new one is started; an active
            // job will pick this task up.
            if (saveChatJob?.isActive != true) {
                saveChatJob = launchCoroutineOnIO {
                    while (true) {
                        val next = synchronized(saveChatQueue) {
                            // Clearing the job under the same lock as add means a task added after
                            // the final empty poll sees no job and starts a new one. Without that
                            // lock the task could sit in the queue with no job left to run it.
                            saveChatQueue.poll().also { if (it == null) saveChatJob = null }
                        } ?: break
                        next()
                    }
                }
            }
        }
    }

    private fun getOptionsMenuArgs(item: Chat.Mine): OptionsMenuArgs {
        val options = mutableListOf(
            OptionsMenuButtonModel(
                LsButton.Theme.Primary,
                R.string.retry, R.string.acc_resend_chat, 1
            ),
            OptionsMenuButtonModel(
                LsButton.Theme.Warn,
                R.string.delete,
                R.string.acc_delete_chat,
                2
            )
        )
        // The ids 1 and 2 given to the buttons above are what this callback maps to Retry and
        // Delete, so the two places must change together; any other id does nothing.
        return OptionsMenuArgs(
            R.string.message_failed_to_send,
            options,
            EntryTransition.Single.SlideUpFromBottom(duration = 600L),
            R.string.acc_message_failed_to_send_confirm_retry,
        ) {
            when (it.id) {
                1 -> handleActions(OnFailedOptionClick(item, ButtonOptions.Retry))
                2 -> handleActions(OnFailedOptionClick(item, ButtonOptions.Delete))
            }
        }
    }

    /**
     * Carries the retry/delete menu for a failed chat to whatever handles navigation events.
     */
    class FailedIconClickedOnChat(val args: OptionsMenuArgs): NavigationEvent()
}
