/*
 * Drives a connect conversation's chat screen: it sends the user's chats to the server, loads
 * messages from storage or the network, and polls for new ones while the screen is started.
 * onStart fetches conversation details, reprocesses chats, loads messages once per manager
 * instance and starts a three-second polling loop that onStop cancels. sendChat shows a chat
 * locally, then uploadChat uploads its media and posts the text with media ids, marking the chat
 * Sent or Failed. Server results reach the screen as actions on vm, mostly dispatched on the main
 * context.
 */
package com.dorralio.connect.chatscreen

import com.zensarix.androidannotations.OpenForTesting
import com.zensarix.reactive.getOrEmpty
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.DefaultChatScreen
import com.dorralio.chatscreen.MessageStatus
import com.dorralio.chatscreen.UserChatAction
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectRepository
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.api.ConnectRequests
import com.dorralio.connect.api.isParticipantNotFoundError
import com.dorralio.connect.api.requests.ConnectChatBody
import com.dorralio.core.ChatManager
import com.dorralio.core.ChatMediaProcessor
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withIoContext
import com.dorralio.nxtenterprise.utils.withMainContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Handles the logic specific to the path from a chat screen to the connect component:
 * sending chats, polling for new messages and loading the conversation.
 *
 * All the responsibility of when and how to update the [vm] is in this scope.
 */
@OpenForTesting
internal open class ConnectChatManager(
    val api: ConnectRequests,
    val storage: ConnectRepository,
    private val connectInfo: ConnectInfo,
    private val chatMediaProcessor: ChatMediaProcessor
) : ChatManager<ConnectChatModel, ConnectChatVM>() {
    /**
     * Set by the first retrieveMessages and never reset here, so later onStart calls skip the
     * initial load and rely on polling.
     */
    private var hasFetched = false
    /**
     * Holds the running polling loop; replaced by startPolling and cancelled by onStop.
     */
    private var pollingJob: Job? = null
    private val moshi = LsMoshiAdapter()

    /**
     * Reports the sent chat with the account, text, current media list and uri processor; does
     * nothing when no vm is attached.
     */
    private fun trackChatSentEvent(chat: Chat.Mine) {
        vm?.let {
            ConnectAnalytics.trackChatSent(
                it.connectInfo.account,
                chat.message.message.toString(),
                it.model?.mediaList.getOrEmpty(),
                chatMediaProcessor.uriProcessor
            )
        }
    }

    override fun handleUserChatAction(action: UserChatAction, snapshot: List<ConversationItem>) {
    }

    override fun handleUserStartedTyping() {
    }

    override suspend fun sendChat(chat: ConversationItem, onSuccess: (Chat) -> Unit) {
        (chat as? Chat.Mine)?.also { trackChatSentEvent(it) }
        // Clears the pending media list only after tracking, because tracking reads that list.
        vm?.model?.mediaList?.push(emptyList())
        // Only Chat.Mine items are shown and uploaded; other items get only the media reset above.
        if (chat is Chat.Mine) {
            withMainContext {
                // Adds the chat to the screen before uploading so it appears at once; uploadChat
                // later updates its status by uuid.
                vm?.handlePushReceived(chat)
                uploadChat(chat, onSuccess)
            }
        }
    }

    companion object {
        private const val PARTICIPANT_NOT_FOUND = "ParticipantNotFound"
    }

    suspend fun uploadChat(chat: Chat.Mine, onSuccess: (Chat) -> Unit = {}) {
        // Simply upload all the attachments to ensure they have media ids.
        uploadMedia(chat)

        // Reads the chat's attachments from the current chat list by uuid, not from the passed
        // copy; if the chat is missing or not Chat.Mine, nothing is sent.
        val attachments = (getChats().firstOrNull { it.uuid == chat.uuid } as? Chat.Mine)
            ?.attachments
            ?: return
        // Returns without sending or changing the status while any attachment is not yet uploaded.
        if (attachments.any { it !is Chat.Attachment.Uploaded }) return

        val result = withIoContext {
            // mapNotNull drops uploaded attachments that have no mediaId.
            api.sendChat.invokeCatching(
                connectInfo.conversationId,
                connectInfo.authToken,
                ConnectChatBody(
                    chat.message.message.toString(),
                    mediaIds = attachments.filterIsInstance<Chat.Attachment.Uploaded>()
                        .mapNotNull { it.mediaId }
                )
            )
        }
        // On success the server's data becomes the chat id via toLong, and onSuccess runs before
        // the status update; results that are neither Success nor Error leave the chat unchanged.
        if (result is CoreResponse.Success) {
            onSuccess(chat)
            vm?.updateChat(chat.uuid) { it: Chat.Mine ->
                it.copy(
                    messageStatus = MessageStatus.Sent(),
                    id = result.data.toLong()
                )
            }
        } else if (result is CoreResponse.Error) {
            Timber.e(RuntimeException("$result"))
            vm?.updateChat(chat.uuid) { it: Chat.Mine ->
                it.copy(messageStatus = MessageStatus.Failed())
            }
        }
    }

    /**
     * Communicate that we are pulling from the storage saved/web response.
     */
    private suspend fun retrieveMessages() {
        // Set before loading, so a later onStart skips the load even if this one returns nothing.
        hasFetched = true
        withMainContext {
            vm?.let {
                // getMessages prefers stored chats, so a cached conversation is shown without a
                // network call; it switches to the IO context itself.
                val chats = getMessages(connectInfo.conversationId, connectInfo.authToken)

                it.handleActions(BaseChatScreen.Actions.OnApiOrStorageResult(chats))
            }
        }
    }

    /**
     * Retrieves [ConversationItem]s from server
     */
    private suspend fun getMessagesFromApi(
        connectId: String,
        authToken: String
    ): CoreResponse<List<ConversationItem>> = withIoContext {
        api.getConnectChatsById.invokeCatching(
            connectId,
            authToken
        ).also { response ->
            response.doIfSuccessful(true) { resp ->
                vm?.let {
                    // Picks the first message in server order whose readBy lacks this account,
                    // treating id 0 as no marker. Example: ids 5, 6, 7 with 6 first unread give
                    // lowest 6 and highest 7.
                    val lowestUnreadMessageSentId: Long? = resp.data
                        .firstOrNull { !it.readBy.contains(connectInfo.accountId) }
                        ?.takeIf { it.id != 0L }?.id
                    val highestMessageId = resp.data.maxOfOrNull { it.id }
                    it.handleActions(
                        DefaultChatScreen.Actions.NewChatsReceivedFromNetwork(
                            lowestUnreadMessageSentId,
                            highestMessageId
                        )
                    )
                }
            }
        }.map { responseList -> responseList.toMessages(connectInfo.accountId) }
    }

    /**
     * Cancels any earlier loop first so repeated onStart calls do not leave two pollers running.
     */
    private fun startPolling() {
        pollingJob?.cancel()
        // Polls at once, then every 3000 ms; the loop ends only when the job is cancelled.
        pollingJob = launchCoroutineOnIO {
            poll()
            while (true) {
                delay(3000)
                poll()
            }
        }
    }

    private suspend fun poll() {
        val pollResult = getMessagesFromApi(connectInfo.conversationId, connectInfo.authToken)
        if (pollResult is CoreResponse.Error) {
            Timber.e(
                IllegalStateException(
                    "pollingFailed:getMessagesFromApi ${pollResult.message}"
                )
            )
            // Only participant-not-found errors reach the screen; other errors are just logged.
            if (pollResult.isParticipantNotFoundError(moshi)) {
                vm?.handleActions(ConnectChatScreen.Actions.ReceivedParticipantNotFoundError)
            }
        } else if (pollResult is CoreResponse.Success) {
            withMainContext {
                vm?.handleActions(BaseChatScreen.Actions.OnApiOrStorageResult(pollResult.data))
                // Sent after every successful poll, right after the new chat list is handed over.
                vm?.handleActions(DefaultChatScreen.Actions.ReadyToSendPendingDirectReply)
            }
        }
        // Conversation and participants are refreshed after every poll, whether or not the message
        // fetch succeeded.
        retrieveConversation()
    }

    override suspend fun markChatsRead(chats: List<Chat>) {
    }

    /**
     * Loads the chats from storage, falling back to the server.
     */
    private suspend fun getMessages(connectId: String, authToken: String): List<ConversationItem> = withIoContext {
        // Any stored list, even an empty one, counts as success and skips the server; only null
        // from storage falls back to the API, and an error yields an empty list.
        val response = storage.getConnectChats(connectId)?.let { CoreResponse.Success(it) }
            ?: getMessagesFromApi(connectId, authToken)
        if (response is CoreResponse.Success) response.data else emptyList()
    }

    override suspend fun saveChat(chats: List<ConversationItem>) {
        // Empty lists are not saved, so this call never overwrites stored chats with nothing.
        if (chats.isNotEmpty()) {
            storage.saveConnectChats(connectInfo.conversationId, chats)
        }
    }

    override suspend fun loadChat(): List<ConversationItem> {
        // Returns the chats the view model already holds; goes to getMessages only when it has
        // none.
        val chats = vm?.model?.listOfChat.getOrEmpty()
        if (chats.isNotEmpty()) {
            return chats
        } else { // backup in case the chats are not loaded in the vm
            return getMessages(connectInfo.conversationId, connectInfo.authToken)
        }
    }

    override suspend fun uploadMedia(chat: Chat) {
        // No-op when no vm is attached.
        vm?.let { chatMediaProcessor.uploadAllMedia(it, chat) }
    }

    override fun onStart(vm: ConnectChatVM) {
        Timber.d("onStart called, hasFetched:$hasFetched")
        super.onStart(vm)
        launchCoroutineOnIO {
            retrieveConversation()
            // Runs after conversation and participants are pushed and before the initial message
            // load.
            vm.reprocessChats()
            if (!hasFetched) {
                retrieveMessages()
            }
        }
        startPolling()
    }

    private suspend fun retrieveConversation() {
        ConnectModule.connectRepository.getConversationAndParticipants(
            connectInfo.conversationId,
            connectInfo.authToken
        ).doIfSuccessfulSuspending {
            withMainContext {
                // Pushed on the main context; skipped when no model is attached.
                vm?.model?.let { model ->
                    model.connectConversation.push(it.conversation)
                    model.participants.push(it.participants)
                }
            }
        }
    }

    override fun onStop() {
        // Stops the polling loop; the next onStart starts a new one.
        pollingJob?.cancel()
        Timber.d("onStop called, job: $pollingJob")
    }
}
