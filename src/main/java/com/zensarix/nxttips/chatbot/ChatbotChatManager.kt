/*
 * Runs a scripted chatbot conversation. Steps come from a branch of a JSON resource and are copied
 * into a queue of (item, config) pairs. `executeNextInQueue` pops one step and, in a coroutine,
 * waits for the location prompt, runs the config's before hook, fills placeholders from the
 * accumulated ChatbotState, posts the item, then runs its AfterAction, which decides when the next
 * pop happens. User replies arrive through sendChat, which folds text, media, labels, stars and
 * anonymity into state and completes the deferred that waiting steps suspend on. Steps run on a
 * pausing dispatcher that onStop pauses and onStart resumes. A successful tip submit sets tipId,
 * which gates saving and loading the conversation.
 */
package com.zensarix.nxttips.chatbot

import android.text.SpannableStringBuilder
import androidx.annotation.VisibleForTesting
import com.zensarix.androidannotations.OpenForTesting
import com.zensarix.nxttips.R
import com.zensarix.nxttips.TipStorage
import com.zensarix.nxttips.api.ls7.CategoryLabel
import com.zensarix.nxttips.api.ls7.Ls7CategoryLabelRequest
import com.zensarix.nxttips.api.ls7.Ls7MediaReponse
import com.zensarix.nxttips.api.ls7.Ls7Tip
import com.zensarix.nxttips.api.ls7.Ls7TipRequests
import com.zensarix.nxttips.api.models.requests.TipTag
import com.zensarix.nxttips.di.TipsComponent
import com.zensarix.reactive.replace
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.MessageStatus
import com.dorralio.chatscreen.StarRatingConversationItem
import com.dorralio.chatscreen.UserChatAction
import com.dorralio.chatscreen.buttons.ButtonsItem
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.chatscreen.labelselect.MultiSelectItem
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.core.ChatManager
import com.dorralio.core.ConversationItem
import com.dorralio.core.TheirTypingItem
import com.dorralio.core.TitleItem
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.base.Organization
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.utils.applyTagsToTypeface
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.mapAsync
import com.dorralio.nxtenterprise.utils.withIoContext
import com.dorralio.nxtenterprise.utils.withMainContext
import com.dorralio.nxtenterprise.utils.lifecycle.LsPausingDispatcher
import com.squareup.moshi.JsonDataException
import java.util.LinkedList
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

//Needs to be open for testing
@OpenForTesting
class ChatbotChatManager(
    val userId: Long = ZensaRixSDK.getInstance().user.id,
    val organization: Organization = ZensaRixSDK.getInstance().organization,
    val jsonResource: Int = defaultJsonResource
) : ChatManager<ChatbotChatModel, ChatbotChatVM>(), UsingLocation {
    /**
     * The step most recently popped. Its config supplies the typing actions, and its item uuid
     * decides which star rating counts as the current answer.
     */
    private var current: Pair<ConversationItem, ChatbotConfig>? = null
    /**
     * Counts executeNextInQueue calls. onStart only starts a branch while it is zero, so a later
     * onStart resumes the existing conversation instead of restarting it.
     */
    private var loop = 0
    @Inject lateinit var tipRequests: Ls7TipRequests
    @Inject lateinit var tipStorage: TipStorage
    /**
     * Replaced on every getUserInput call and cancelled by startBranch. It is only completed while
     * active, so replies that arrive when no step is waiting just update state.
     */
    private var userInput: CompletableDeferred<ConversationItem>? = null

    /**
     * Always replaced through copy rather than mutated. Only updateState also refreshes the tip
     * summary cards already on screen.
     */
    var state = ChatbotState(
        "",
        emptyList(),
        TitleItem("Chat with ${organization.name}", 0L),
        null,
        false,
        emptyList()
    )

    /**
     * Null until loadOrgLabels or a successful loadLabels. It fills empty MultiSelectItems, the
     * {current_label} placeholder and the confident_label_exists condition.
     */
    @VisibleForTesting var labelList: List<MultiItem>? = null

    /**
     * Set only by a successful submitTip. While it is null, saveChat does nothing and loadChat
     * falls back to the on-screen list.
     */
    var tipId: Long? = null

    /**
     * Both jobs are cancelled by startBranch, so steps from the previous branch stop posting once
     * a new branch begins.
     */
    private var queueExecutionJob: Job? = null

    private var queueStepJob: Job? = null

    /**
     * These are one-shot deferreds. Once completed they stay completed, so later awaits return
     * immediately.
     */
    var loadLabelsSuccessWaiter = CompletableDeferred<Unit>()
    var tipSubmitSuccessWaiter = CompletableDeferred<Unit>()
    /**
     * Completed by onLocationPermission and awaited at the start of every step, so no scripted
     * message appears until a permission result has arrived.
     */
    @VisibleForTesting var waitForLocationPrompt = CompletableDeferred<Unit>()

    /**
     * onStop pauses it and onStart resumes it. A step that is suspended or waiting when the screen
     * stops therefore continues only after the next onStart.
     */
    private val lifecycleDispatcher = LsPausingDispatcher()
    @VisibleForTesting var lifecycleScope = CoroutineScope(lifecycleDispatcher)

    /**
     * Injection runs during construction, so tipRequests and tipStorage are set before any request
     * can be made.
     */
    init { TipsComponent.instance.inject(this) }

    override fun onStart(vm: ChatbotChatVM) {
        super.onStart(vm)
        onStart(vm,  "start")
    }

    fun onStart(vm: ChatbotChatVM, branchName: String) {
        super.onStart(vm)
        AppSession.activityWrapper?.activity?.let { handleLocationPermission(it) }
        // The branch is started only on the very first start. Resuming the dispatcher afterwards
        // lets the launched step run.
        if (loop == 0) {
            chatbotJsonParser.loadMessagesForBranch(branchName)
            startBranch(branchName)
        }
        lifecycleDispatcher.resume()
    }

    override fun onStop() {
        lifecycleDispatcher.pause()
    }

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        waitForLocationPrompt.complete(Unit)
        super<UsingLocation>.onLocationPermission(granted, requestCode)
    }

    @VisibleForTesting
    fun updateState(state: ChatbotState) {
        // Stores the new state, then pushes a copy of the chat list in which
        // TipSummaryConversationItem entries are selected for rebuilding through updateValues.
        this.state = state
        vm?.model?.listOfChat?.let { listOfChat ->
            listOfChat.push((listOfChat.data ?: emptyList()).replace(transform = ::updateValues) { it is TipSummaryConversationItem })
        }
    }

    @VisibleForTesting
    fun cancelUserInput() {
        userInput?.cancel()
    }

    private fun startBranch(newBranchName: String, shouldRemoveLastMessage: Boolean = false) {
        // Gives the current step's before hook a chance to undo itself before the branch switches.
        if (shouldRemoveLastMessage) { current?.second?.before?.cancel(this) }
        // Cancel in progress user inputs, and queue executions
        userInput?.cancel()
        queueExecutionJob?.cancel()
        queueStepJob?.cancel()
        // Work from the old branch is cancelled first, so the new queue is the only one being
        // drained.
        messageQueue = copy(chatbotJsonParser.loadMessagesForBranch(newBranchName))
        queueExecutionJob = launchCoroutineOnMain {
            executeNextInQueue()
        }
    }

    // The ChatbotConfig object may keep state or have members that need to be reinitialized,
    // so we copy the queue when we start a branch.
    private fun copy(linkedList: LinkedList<Pair<ConversationItem, ChatbotConfig>>): LinkedList<Pair<ConversationItem, ChatbotConfig>> {
        // Only the config's before hook is rebuilt. The ConversationItem instances are reused as
        // the parser returned them.
        return LinkedList(linkedList.map { pair -> pair.first to pair.second.copy(before = pair.second.before.makeCopy()) })
    }

    /**
     * Brings an item up to date with current state. Received chats and titles get placeholder
     * substitution, and summary cards are rebuilt from state. A MultiSelectItem is given labelList
     * only while it has no labels, and a loading circle is restamped with the current time. Any
     * other item is returned as the same instance.
     */
    private fun updateValues(conversationItem: ConversationItem): ConversationItem {
        when(conversationItem) {
            is Chat.Theirs -> {
                return conversationItem.copy(message = conversationItem.message.copy(message = replaceValues(conversationItem.message.message)))
            }
            is TipSummaryConversationItem -> {
                return conversationItem.copy(
                    tipText = state.tipText,
                    labels = state.tags,
                    connectMeEnabled = state.connectMeButtonEnabled,
                    attachments = state.mediaAttachedToTip.map { ChatMedia(it) },
                    locationAndAddress = state.locationAndAddress
                )
            }
            is MultiSelectItem -> {
                return if(conversationItem.labels.isEmpty()) {
                    conversationItem.copy(labels = labelList ?: emptyList()).also {
                        it.diffIgnoredSelectedLabels = it.labels
                    }
                } else { conversationItem }
            }
            is TitleItem -> {
                return conversationItem.copy(title = replaceValues(conversationItem.title))
            }
            is LoadingCircleItem -> {
                // The current time in seconds is truncated to Int.
                return conversationItem.copy(startedAtInSeconds = AppSession.appDependencies.dateHelper.nowInSeconds.toInt())
            }
            else -> {
                return conversationItem
            }
        }
    }

    fun loadOrgLabels() {
        // Replaces any suggested labels with one unselected-or-default item per organization tip
        // type.
        labelList = organization.tipTypes.map { MultiItem(it) }
    }

    /**
     * Each placeholder is swapped using Regex.escapeReplacement, so a "$" or "\" in user text
     * stays literal. For example, "Labels: {tip_labels}" with tags Theft and Fire becomes "Labels:
     * Theft, Fire." CharSequence.replace returns a plain String, so any spans on the input are
     * dropped before the "b" tags are styled.
     */
    private fun replaceValues(string: CharSequence): SpannableStringBuilder {
        return string
            .replace("""\{tip_labels\}""".toRegex(), Regex.escapeReplacement(getTipLabels()))
            .replace("""\{tip_body\}""".toRegex(), Regex.escapeReplacement(getTipBody()))
            .replace("""\{current_label\}""".toRegex(), Regex.escapeReplacement(labelList?.find { it.selected }?.displayName ?: "N/A"))
            .replace("""\{tip_id\}""".toRegex(), "${tipId ?: "Not Found"}")
            .replace("""\{org_name\}""".toRegex(), Regex.escapeReplacement(organization.name))
            .applyTagsToTypeface("b", LsStyles.textStyles.avenirBlack(AppSession.appDependencies.application))
    }

    private fun getTipBody() : String {
        return state.tipText
    }

    /**
     * Returns "None Apply." when there are no tags. Otherwise it joins the display names with ", "
     * and adds a period: [Theft, Fire] gives "Theft, Fire.".
     */
    private fun getTipLabels() : String {
        state.tags.isEmpty().let {
            return if (it) {
                "None Apply."
            } else {
                state.tags.mapIndexed() {
                        index , item ->
                    if ( index == 0 ) "${item.displayName}" else ", ${item.displayName}"
                }.joinToString("").plus(".")
            }
        }

    }

    /**
     * Built lazily on first use with this manager passed in, which is after injection has run.
     */
    val chatbotJsonParser: ChatbotJsonParser by lazy { ChatbotJsonParser(jsonResource, this) }

    /**
     * The current branch's remaining steps, consumed from the front by pop.
     */
    private var messageQueue: LinkedList<Pair<ConversationItem, ChatbotConfig>> = LinkedList()

    /**
     * Pops at most one step per call and returns as soon as its coroutine is launched. On an empty
     * queue it only increments loop, and the conversation waits for a new branch. Each step's
     * AfterAction normally calls back in here, which chains the steps.
     */
    suspend fun executeNextInQueue() {
        loop++
        var realTypingItemUuid = UUID.randomUUID()
        Timber.tag("Manager").d("Loop executeNext in queue $loop $messageQueue")
        if (messageQueue.isNotEmpty()){
            val queueItem = messageQueue.pop()
            current = queueItem
            queueItem?.let { pair ->
                queueStepJob = lifecycleScope.launch {
                    waitForLocationPrompt.await()
                    lastMessage?.let { item ->
                        if (item is TheirTypingItem) {
                            // If a typing indicator is the last message, the posted item reuses
                            // its uuid. Otherwise the fresh random uuid is used.
                            realTypingItemUuid = item.uuid
                        }
                    }
                    vm?.handleActions(BaseChatScreen.Actions.TextEntryConfigWillChange(pair.first.textEntryConfig))

                    // The step is held here until whatever the before hook returns has finished.
                    pair.second.before.complete(this@ChatbotChatManager, realTypingItemUuid, this).await()

                    // The uuid is assigned to the updated item. For item types that updateValues
                    // returns unchanged, this sets it on the queued instance itself.
                    val updatedItem = updateValues(pair.first).also {
                        it.uuid = realTypingItemUuid
                    }

                    vm?.handleActions(BaseChatScreen.Actions.TextEntryConfigChanged(updatedItem.textEntryConfig))

                    handleChatReceived(updatedItem)

                    // Runs inside queueStepJob, so cancelling that job also cancels a pending
                    // after-action wait.
                    pair.second.after.complete(this@ChatbotChatManager)
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun loadLabels(chatWithFailedIcon: Chat.Mine? = null): CoreResponse<List<CategoryLabel>> {
        val response = tipRequests.suggestLabels(userId, Ls7CategoryLabelRequest(organization.id, state.tipText.trim().replaceNewlines(), state.filterShort))

        if(response is CoreResponse.Success) {
            labelList = response.data.map{ it.toMultiItem() }
            onLabelsLoadedOrMessageTooShort(chatWithFailedIcon)
        } else if(response is CoreResponse.Error && response.message.contains("MessageTooShort")) {
            state = state.copy(tipTooShort = true, filterShort = false)
            onLabelsLoadedOrMessageTooShort(chatWithFailedIcon)
        } else {
            onLoadLabelsFailed()
        }
        return response
    }

    private fun onLabelsLoadedOrMessageTooShort(chatWithFailedIcon: Chat.Mine?) {
        loadLabelsSuccessWaiter.complete(Unit)
        // When a retry was made for a chat marked failed, that chat's status is set back to Sent.
        if (chatWithFailedIcon != null && vm != null) {
            vm?.updateChat<Chat.Mine>(chatWithFailedIcon.uuid) { it.copy(messageStatus = MessageStatus.Sent()) }
        }
    }

    private fun onLoadLabelsFailed() {
        // Uses the last Chat.Mine in the current chats. If there is none, it only logs.
        val lastMine = getChats().findLast { it is Chat.Mine } as Chat.Mine?
        if(lastMine == null) {
            Timber.e("Somehow loadLabels was called, and failed, without any user input")
            return
        }
        vm?.updateChat<Chat.Mine>(lastMine.uuid) { it.copy(messageStatus = MessageStatus.Failed())}
        vm?.deleteLastTyping()
    }

    private fun String.replaceNewlines(): String {
        return replace('\n', ' ')
    }

    suspend fun getUserInput() : ConversationItem {
        // Any previous deferred is replaced without being completed, so only the newest waiter can
        // receive input.
        userInput = CompletableDeferred()
        return userInput!!.await()
    }

    override suspend fun sendChat(chat: ConversationItem, onSuccess: (Chat) -> Unit) {
        when(chat) {
            is Chat.Mine -> handleMyChatSent(chat)
            is MultiSelectItem -> {
                // Only the selected labels are kept as the tip's tags.
                state = state.copy(tags = chat.labels.filter { it.selected })
                if (chat.isFeedback) {
                    vm?.handleActions(ChatbotChatScreen.Actions.FeedbackSubmitted)
                }
                if (userInput?.isActive == true) {
                    userInput?.complete(chat)
                }
            }
            is TipSummaryConversationItem -> {
                // Before submission, a card without connectMe opens the review screen and one with
                // connectMe submits the tip. Once tipSubmitted is set, both cases are ignored.
                if (!state.tipSubmitted && !chat.connectMe) {

                    withContext(AppSession.appDependencies.defaultCoroutineContext) {
                        vm?.handleActions(ChatbotChatScreen.Actions.TipSummaryCardClicked(chat))
                    }

                } else if (!state.tipSubmitted) {
                    submitTip(chat)
                }
            }
            is StarRatingConversationItem -> {
                state = state.copy(starRating = chat.stars)
                // Only a rating on the current step's card answers the pending input. Ratings on
                // older cards just update starRating.
                if (userInput?.isActive == true && chat.uuid == current?.first?.uuid) {
                    userInput?.complete(chat)
                }
            }
            is LoadingCircleItem -> {
            }
            is ButtonsItem -> {
                if (userInput?.isActive == true) {
                    userInput?.complete(chat)
                }
            }
            else -> {

            }
        }
    }

    /**
     * A typing indicator is shown before the request. eventTypeId is the first selected tag's id,
     * or 0 when none is selected. On failure tipSubmitted stays false, so tapping the card again
     * retries the submit.
     */
    fun submitTip(chat: TipSummaryConversationItem) {
        val tagsSellected = state.tags.filter { it.selected }
        val mappedTips = tagsSellected.map {
            TipTag.from(it)
        }
        handleChatReceived(TheirTypingItem())
        launchCoroutineOnIO {
            val response = tipRequests.submitTip(
                userId,
                Ls7Tip(state.tipText,eventId = EVENT_TYPE_OTHER, anonymous = state.tipIsAnonymous, location = state.locationAndAddress?.coordinates , organizationId = organization.id, sourceType = Tip.SOURCE_TYPE_ANDROID_CHATBOT, eventTypeId = mappedTips.firstOrNull()?.id ?: 0L, emptyList(), null))

            withMainContext {
                vm?.deleteLastTyping()
                if(response is CoreResponse.Success) {
                    state = state.copy(tipSubmitted = true)
                    tipId = response.data.eventId
                    tipSubmitSuccessWaiter.complete(Unit)
                    // Media upload is awaited before the snackbar is cleared and the input
                    // completed. Its responses are not inspected.
                    uploadMedia(response.data.eventId)
                    vm?.model?.showSnackbarForFailedTip?.push(false)
                    if (userInput?.isActive == true) {
                        userInput?.complete(chat)
                    }
                } else {
                    vm?.model?.showSnackbarForFailedTip?.push(true)
                }
            }
        }
    }

    /**
     * Sends one addMedia request per attached item to the new tip id and collects the responses
     * into a list.
     */
    private suspend fun uploadMedia(tipId: Long): List<CoreResponse<Ls7MediaReponse>> {
        return withIoContext {
            return@withIoContext state.mediaAttachedToTip.mapAsync(this) {
                tipRequests.addMedia(
                    userId,
                    tipId,
                    it
                )
            }
        }
    }

    private fun handleMyChatSent(chat: Chat.Mine) {
        // Each chat is appended on a new line, so "a" then "b" gives "a\nb". The media sent with
        // the chat joins the tip and the staging list is cleared.
        val contentResolver = AppSession.appDependencies.application.contentResolver
        state = state.copy(tipText = state.tipText + (if (state.tipText.isEmpty()) "" else "\n") + chat.message.message,
                mediaAttachedToTip = state.mediaAttachedToTip + chat.attachments.mapNotNull { it.uri }.map { LsMedia(it, contentResolver) })
        vm?.model?.mediaList?.push(emptyList())
        val onUserSentAction = current?.second?.onUserTypedAction
        // The snapshot is taken before the chat is posted. A removePrevious action therefore
        // removes the item that came just before the user's message, not the message itself.
        val currentChats = getChats()
        if(onUserSentAction != null){
            handleChatReceived(chat)
            handleUserChatAction(onUserSentAction, currentChats)
        } else {
            handleChatReceived(chat)
        }
        // If we created this chat by presenting the user with a TextInput, skip to the next message
        if(userInput?.isActive == true) {
            userInput?.complete(chat)
        }
    }

    override suspend fun uploadMedia(chat: Chat) {
    }

    override suspend fun saveChat(chats: List<ConversationItem>) {
        Timber.tag("ConversationItem").d("Saving")
        // Nothing is persisted until a tip id exists.
        tipId?.let { tipStorage.saveFullConvo(it, chats, "ChatbotChatManager.saveChat") }
    }

    override suspend fun loadChat(): List<ConversationItem> {
        val storedChats = tipId?.let { tipStorage.getFullConvo(it, "ChatbotChatManager.LoadChat") } ?: emptyList()
        Timber.tag("LoadChat").d("load chat ${vm?.model?.listOfChat}")
        // Stored conversation takes priority. When nothing is stored, the on-screen list must
        // exist, or the `!!` throws.
        return storedChats.ifEmpty { vm?.model?.listOfChat?.data!! }
    }

    override suspend fun markChatsRead(chats: List<Chat>) {
    }

    override fun handleUserChatAction(action: UserChatAction, snapshot: List<ConversationItem>) {
        // Removal uses the snapshot's last item. If that item has already left the list, minus
        // leaves the list as it is.
        if (action.removePrevious) {
            vm?.model?.listOfChat?.let { listOfChat ->
                val chatList = listOfChat.data
                val lastMessage = snapshot.lastOrNull()
                if (chatList != null && lastMessage != null) {
                    listOfChat.push(chatList.minus(lastMessage))
                }
            }
        }
        when (action) {
            is UserChatAction.ChangeBranch -> { startBranch(action.branchName, action.removePrevious) }
            is UserChatAction.PressButton -> {
                //Do not push the ButtonsItem with a selectedButtonIndex, instead send the selectedButtonIndex as a signal
                vm?.model?.sendButtonClickToLatestItem?.push(action.buttonIndex)
            }
            is UserChatAction.Conditional -> {
                // Nested true and false actions are handled recursively with the same snapshot. An
                // unknown condition name throws JsonDataException.
                val conditionResult = when(action.condition) {
                    // Rely on hardcoded values to determine which boolean we should test for
                    "tip_too_short" -> state.tipTooShort
                    "confident_label_exists" -> labelList?.any{ it.selected } ?: false
                    else -> throw JsonDataException("Unrecognized boolean condition: ${action.condition}")
                }
                if(conditionResult) handleUserChatAction(action.trueAction, snapshot)
                else handleUserChatAction(action.falseAction, snapshot)
            }
            is UserChatAction.SetAnonymity -> {
                state = state.copy(tipIsAnonymous = action.anonymous)
            }
            // The previous item was already removed above.
            is UserChatAction.RemovePrevious -> {}
        }
    }

    /**
     * Does nothing unless the current step defines a typing action. The action runs 200 ms after
     * the scroll, against the chats as they are at that moment.
     */
    override fun handleUserStartedTyping() {
        val onTypingAction = current?.second?.onUserStartedTypingAction
        if(onTypingAction != null) {
            vm?.model?.scrollToBottomSignal?.send()
            launchCoroutineOnMain {
                delay(200)
                handleUserChatAction(onTypingAction, getChats())
            }
        }
    }

    companion object {
        @VisibleForTesting
        val defaultJsonResource = R.raw.chatbot
        /**
         * Sent as eventId on every submitted tip.
         */
        private const val EVENT_TYPE_OTHER = 0L
    }
}
