/*
 * Keeps one tip's chat conversation in step with the Ls7 tip backend and drives the chat view
 * model through the ChatManager hooks. Outgoing chats are shown at once, sent on the IO
 * dispatcher, and then marked Sent with the server id or marked Failed. While started, a polling
 * loop on the main dispatcher fetches the conversation; each fetch result adds a connected banner,
 * reports newly arrived ids, hands the list to the view model and stops loading-circle timers. A
 * chat from the dashboard, meaning any Chat.Theirs whose sender is not "chatbot", clears
 * noDashboardChatReceivedYet on a ChatbotChatModel, which the poller reads to decide whether to
 * fetch.
 */
package com.zensarix.nxttips.chat

import com.zensarix.nxttips.TipStorage
import com.zensarix.nxttips.api.ls7.Ls7Chat
import com.zensarix.nxttips.api.ls7.Ls7TipRequests
import com.zensarix.nxttips.chatbot.ChatbotChatModel
import com.zensarix.nxttips.chatbot.ChatbotChatVM
import com.zensarix.reactive.getOrEmpty
import com.dorralio.chatscreen.BaseChatModel
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.DefaultChatScreen
import com.dorralio.chatscreen.Message
import com.dorralio.chatscreen.MessageStatus
import com.dorralio.chatscreen.UserChatAction
import com.dorralio.chatscreen.banner.ChatbotAnimatingBanner
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.core.ChatManager
import com.dorralio.core.ConversationItem
import com.dorralio.core.TheirTypingItem
import com.dorralio.livesafesdk.chat.Chat.ChatType
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.withMainContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Every request made here is scoped by tipId and by the current user's id.
 */
open class Ls7ChatManager<Model : BaseChatModel, ChatVM : BaseChatVM<Model, ChatVM>>(val tipId: Long) : ChatManager<Model, ChatVM>() {

    /**
     * The injected fields are lateinit, so they must be injected before any method that uses them
     * is called, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tipStorage: TipStorage

    @Inject
    lateinit var tipsRequests: Ls7TipRequests

    @Inject
    lateinit var ls7InformationProvider: Ls7InformationProvider

    @Inject
    lateinit var uriProcessor: UriProcessor

    private fun formatChat(chat: Chat.Mine) = Chat.Mine(
        Message(
            message = chat.message.message,
            sender = chat.message.sender,
            timeSent = AppSession.appDependencies.dateHelper.now,
            displayTime = true
        ),
        null,
        chat.attachments,
        MessageStatus.Sending(),
        false,
        uuid = chat.uuid,
        displaySender = chat.displaySender
    )

    override suspend fun uploadMedia(chat: Chat) {
    }

    /**
     * Does nothing when no view model is attached. The chat is handed to the view model before the
     * request starts, so it is visible while its status is still unresolved; both later status
     * updates find it again by uuid.
     */
    override suspend fun sendChat(chat: ConversationItem, onSuccess: (Chat) -> Unit) {
        vm?.let { vm ->
            vm.model.mediaList.push(emptyList())

            // Only the user's own chats are sent, and this check runs after the media list has
            // already been cleared.
            if (chat !is Chat.Mine) return

            val chatToSend = Ls7Chat(
                ChatType.USER.get(),
                AppSession.appDependencies.dateHelper.nowInSeconds,
                0L,
                chat.message.message.toString(),
                userId,
                chat.message.sender
            )

            AnalyticsManager.reportEvent("Chat sent")

            vm.handlePushReceived(chat)

            launchCoroutineOnIO {
                val result = tipsRequests.sendChat(
                    userId = userId,
                    tipId = tipId,
                    chat = chatToSend
                )

                when (result) {
                    is CoreResponse.Success -> {
                        // onSuccess runs on the IO coroutine, not on the main thread.
                        onSuccess(chat)

                        val chatUpdate: (Chat.Mine) -> Chat.Mine = { currentChat ->
                            val chatResponse = result.data
                            currentChat.copy(
                                id = chatResponse.messageId,
                                messageStatus = MessageStatus.Sent()
                            )
                        }

                        withMainContext {
                            vm.updateChat(chat.uuid, chatUpdate)
                        }

                        // chatUpdate is applied to the original chat here, so uploadMedia receives
                        // the server id and the Sent status.
                        uploadMedia(chatUpdate(chat))
                    }

                    is CoreResponse.Error -> {
                        val failedUpdate: (Chat.Mine) -> Chat.Mine = { currentChat ->
                            currentChat.copy(
                                messageStatus = MessageStatus.Failed()
                            ).apply { failedIconShouldAnimate = true }
                        }

                        withMainContext {
                            vm.updateChat(chat.uuid, failedUpdate)
                        }
                    }
                }
            }
        }
    }

    /**
     * A dashboard chat is any chat from the other side whose sender is not "chatbot".
     */
    fun List<ConversationItem>.hasDashChat() = any { it is Chat.Theirs && it.message.sender != "chatbot" }

    override suspend fun saveChat(chats: List<ConversationItem>) {
        tipStorage.saveFullConvo(tipId, chats)
    }

    /**
     * Chats already in memory take priority over stored ones. A network refresh is started in
     * either case, including when loading throws. A missing view model or missing stored data
     * gives an empty list.
     */
    override suspend fun loadChat(): List<ConversationItem> {
        val chats = try {
            val result = vm?.let {
                (if (it.model.listOfChat.getOrEmpty().isNotEmpty())
                    it.model.listOfChat.data
                else {
                    tipStorage.getFullConvo(tipId)
                }).apply {
                    getConvo()


                    (it.model as? ChatbotChatModel)?.let { chatbotModel ->
                        if (this?.hasDashChat() == true) {
                            chatbotModel.noDashboardChatReceivedYet = false
                        }
                    }
                }
            }

            // Returning here skips the fallback below, which is reached only from the catch
            // branch.
            return (result ?: listOf())
        } catch (e: Exception) {
            getConvo()
            null
        }

        return chats ?: listOf()
    }

    private var pollingJob: Job? = null

    override fun onStart(vm: ChatVM) {
        super.onStart(vm)

        pollingJob?.cancel()
        // Any previous loop is cancelled first, so repeated starts never leave two pollers
        // running.
        pollingJob = launchCoroutineOnMain {
            var shouldPoll = false

            // Keep polling every 3 seconds once no dashboard chat is awaited anymore
            while (true) {
                if (shouldPoll) {
                    getConvo()
                }

                // The first pass only decides, so the first fetch happens about 3 seconds after
                // start. A model that is not a ChatbotChatModel is always polled.
                shouldPoll = (vm.model as? ChatbotChatModel)?.noDashboardChatReceivedYet != true

                delay(3000L)
            }
        }
    }

    /**
     * The call starts its own coroutine and returns at once. A response that is not a Success is
     * ignored until the next poll.
     */
    private fun getConvo() {
        launchCoroutineOnIO {
            val result = tipsRequests.getConversation(
                userId = userId,
                tipId = tipId
            )

            if (result is CoreResponse.Success) {
                withMainContext {

                    addConnectedBannerIfNeeded()

                    val chats = result.data.messages.map {
                        it.toChat()
                    }

                    // Report chats newer than the stored conversation
                    checkForNewChats(chats)

                    vm?.handleActions(BaseChatScreen.Actions.OnApiOrStorageResult(chats))
                    vm?.handleActions(DefaultChatScreen.Actions.ReadyToSendPendingDirectReply)

                    // Checks the view model's chats after the fetched list has been applied, so a
                    // dashboard reply in this response stops the timers.
                    if (getChats().hasDashChat()) {
                        stopTimerIfNeeded()
                    }
                }
            }
        }
    }

    /**
     * Freezes each running loading circle at the elapsed seconds between its start and the first
     * dashboard chat. For example, startedAtInSeconds 1000 and a first dashboard chat at 1045
     * gives 45. If no such chat has a time, the current time is used.
     */
    fun stopTimerIfNeeded() {
        //Stop loading circle timers

        getChats()
            .filterIsInstance<LoadingCircleItem>()
            .filter {
                !it.isStopped
            }
            .forEach {
                vm?.updateChat<ConversationItem>(it.uuid) {
                    it as LoadingCircleItem

                    val timeSent = getTimeOfFirstDashMessageInSeconds()?.toLong()
                        ?: AppSession.appDependencies.dateHelper.nowInSeconds

                    it.copy(timerProgressWhenStopped = (timeSent - it.startedAtInSeconds).toInt())
                }
            }
    }

    /**
     * timeSent.time is in milliseconds and becomes whole seconds, so 45_999 ms gives 45.
     */
    private fun getTimeOfFirstDashMessageInSeconds() = getChats().firstOrNull { it is Chat.Theirs && it.message.sender != "chatbot" }?.let { it as? Chat.Theirs }?.let {
        it.message.timeSent?.let {
            (it.time / 1000).toInt()
        }
    }

    /**
     * Returns without reporting when nothing is stored, when no stored chat has an id, or when
     * there is no view model. Fetched chats without an id are never counted as new. For example, a
     * stored maximum of 10 and fetched ids 9, 11, 12 and null give lowestId 11 and highestId 12.
     * If nothing is new, lowestId is null.
     */
    suspend fun checkForNewChats(chats: List<ConversationItem>) {
        val dbChats = tipStorage.getFullConvo(tipId) ?: return

        val latestDbChatId = dbChats.mapNotNull { it.id }.maxOrNull() ?: return

        val chatVM = vm ?: return
        val newChats = chats.filter { newChat -> (newChat.id ?: Long.MIN_VALUE) > latestDbChatId }
        val lowestId = newChats.mapNotNull { it.id }.minOrNull()
        val highestId = chats.mapNotNull { it.id }.maxOrNull()

        chatVM.handleActions(DefaultChatScreen.Actions.NewChatsReceivedFromNetwork(lowestId, highestId))
    }

    override fun onStop() {
        // The polling loop stops here, and onStart starts a fresh one.
        pollingJob?.cancel()
    }

    override fun handleUserStartedTyping() {

    }

    /**
     * Runs only for a ChatbotChatVM and adds at most one banner. For example, bot, typing, dash
     * and x become bot, banner, dash and x.
     */
    fun addConnectedBannerIfNeeded() {
        if (vm is ChatbotChatVM) {
            val isBannerInList = vm?.model?.listOfChat.getOrEmpty().any {
                it is ChatbotAnimatingBanner
            }

            if (isBannerInList) {
                return
            }

            vm?.model?.listOfChat?.let { listOfChat ->
                val firstDashChat = listOfChat.getOrEmpty()
                    .filterIsInstance<Chat.Theirs>()
                    .firstOrNull { it.message.sender != "chatbot" } ?: return

                // Typing indicators directly before the first dashboard chat are dropped
                val listBeforeBanner = listOfChat.getOrEmpty()
                    .takeWhile { it != firstDashChat }
                    .dropLastWhile { it is TheirTypingItem }

                // hasAnimated is set to true, so the inserted banner is marked as already
                // animated.
                val banner = ChatbotAnimatingBanner.createDefault(AppSession.appDependencies.application, ls7InformationProvider.organization.name).copy(hasAnimated = true)

                // The split uses equality with the first dashboard chat, so everything from that
                // chat onward is kept in order.
                val withBanner = listBeforeBanner + banner + listOfChat.getOrEmpty().dropWhile { it != firstDashChat }

                listOfChat.push(withBanner)

                (vm?.model as? ChatbotChatModel)?.noDashboardChatReceivedYet = false
            }
        }
    }

    /**
     * Only Sent chats count. A chat with a null id ranks as -1, below any real id.
     */
    fun getLastChat(): Chat? = vm?.model?.listOfChat?.data?.filterIsInstance<Chat>()?.filter { it.messageStatus is MessageStatus.Sent }?.maxByOrNull { it.id ?: -1 }


    /**
     * Read from the provider on every access, so it follows any change of the current user.
     */
    val userId get() = ls7InformationProvider.user.id

    override suspend fun markChatsRead(chats: List<Chat>) {
    }

    override fun handleUserChatAction(action: UserChatAction, snapshot: List<ConversationItem>) {
    }
}
