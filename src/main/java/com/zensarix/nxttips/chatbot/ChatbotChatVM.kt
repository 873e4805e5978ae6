/*
 * Runs the chat screen's view model. Screen actions arrive through handleActions and are either
 * handled here, mostly by pushing values into the model's observable fields, or passed to
 * BaseChatVM. When the chatbot finishes, or the model already holds a tip id on entering, the chat
 * manager is swapped for one bound to that tip. A tip push handler and the tip-closed rating
 * handler are then registered with PushManager. Those registrations are removed on leaving and
 * made again on entering, but only once inChatbotNotificationHandler has been set. nav is injected
 * in init through TipsComponent, so it is ready as soon as construction ends.
 */
package com.zensarix.nxttips.chatbot

import com.zensarix.nxttips.chatbot.starrating.ChatbotRatingInChatHandler
import com.zensarix.nxttips.di.TipsComponent
import com.zensarix.reactive.and
import com.zensarix.reactive.let2
import com.dorralio.chatscreen.BaseChatScreen.Actions
import com.dorralio.chatscreen.BaseChatScreen.ButtonOptions
import com.dorralio.chatscreen.BaseChatScreen.TextEntryConfig
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatDependencies
import com.dorralio.chatscreen.StarRatingConversationItem
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushType
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import javax.inject.Inject

import timber.log.Timber

/**
 * pushHandler is a factory that gets the dependencies and a tip id and returns the push handler
 * with the push type it listens to. It is called on every handleChatbotFinished.
 */
class ChatbotChatVM(model: ChatbotChatModel, deps: ChatDependencies<ChatbotChatModel, ChatbotChatVM>, val pushHandler: (ChatDependencies<ChatbotChatModel, ChatbotChatVM>, Long) -> Pair<PushHandler, PushType>) : BaseChatVM<ChatbotChatModel, ChatbotChatVM>(model, deps) {
    /**
     * Stays null until the first handleChatbotFinished and is never replaced after that, so later
     * finishes keep the first handler and type.
     */
    var inChatbotNotificationHandler: PushHandler? = null
    var pushType: PushType? = null
    /**
     * Lazy, so the rating handler is created on its first registration or removal.
     */
    val handler by lazy { ChatbotRatingInChatHandler(this) }
    val locationVm = LsLocationVM(model.locationModel)

    @Inject
    override lateinit var nav: NavigationEventEmitter

    init {
        TipsComponent.instance.inject(this)
    }

    override fun handleActions(action: Actions) {
        when (action) {
            is ChatbotChatScreen.Actions.ChatbotFinished -> handleChatbotFinished(action.tipId)
            is ChatbotChatScreen.Actions.FeedbackSubmitted -> handleFeedbackSubmitted()
            is ChatbotChatScreen.Actions.TipSummaryCardClicked -> handleTipSummaryCardClicked(action.chat)
            is ChatbotChatScreen.Actions.TextEntryClickedWhenDisabled -> handleTextEntryClickedWhenDisabled(action.errorMessage)
            is Actions.TextEntryConfigChanged -> handleTextEntryConfigChanged(action.config)
            is Actions.TextEntryConfigWillChange -> handleTextEntryConfigWillChange(action.config)
            is Actions.OnEnterScreen -> handleEnter()
            is Actions.LeavingScreen -> handleLeave()
            is ChatbotChatScreen.Actions.RetryTipSubmitClicked -> handleRetryTipSubmitClicked()
            else -> super.handleActions(action)
        }
    }

    private fun handleRetryTipSubmitClicked() {
        // Retry acts only while the failed-tip snackbar flag is true. let2 hands the block the
        // manager, if it is a ChatbotChatManager, and the last TipSummaryConversationItem in the
        // chat list. The flag is cleared before the tip is submitted again.
        if (model.showSnackbarForFailedTip.data == true) {
            ((deps.chatManager as? ChatbotChatManager) and model.listOfChat.data?.findLast { it is TipSummaryConversationItem }).let2 { chatbotChatManager, conversationItem ->
                model.showSnackbarForFailedTip.push(false)
                chatbotChatManager.submitTip(conversationItem as TipSummaryConversationItem)
            }
        }
    }

    /**
     * Only Enabled configs are applied ahead of the change. Other configs reach the model only
     * through TextEntryConfigChanged.
     */
    private fun handleTextEntryConfigWillChange(config: TextEntryConfig) {
        if (config is TextEntryConfig.Enabled) {
            model.textEntryConfig.push(config)
        }
    }

    private fun handleTextEntryConfigChanged(config: TextEntryConfig) {
        model.textEntryConfig.push(config)
    }

    private fun handleTextEntryClickedWhenDisabled(errorMessage: Int) {
        model.alert.push(errorMessage)
    }

    private fun handleTipSummaryCardClicked(chat: TipSummaryConversationItem) {
        model.startTipReviewScreen.push(chat)
    }

    override fun handleFailedOptionClicked(chat: Chat, buttonCode: ButtonOptions) {
        // Retry on the user's own message, when its resend retries label loading, reloads labels
        // in a main-thread coroutine. If the manager is not a ChatbotChatManager, nothing happens.
        // Every other failed option goes to the base handling.
        if (chat is Chat.Mine && chat.resendingRetriesLoadLabels && buttonCode is ButtonOptions.Retry) {
            launchCoroutineOnMain {
                (deps.chatManager as? ChatbotChatManager)?.loadLabels(chat)
            }
        } else {
            super.handleFailedOptionClicked(chat, buttonCode)
        }
    }

    private fun handleLeave() {
        super.handleLeavingScreen()
        // Removal runs only if a handler was set. pushType is assigned together with it, so the !!
        // holds.
        inChatbotNotificationHandler?.let {
            PushManager.removeHandler(pushType!!, it)
            PushManager.removeHandler(PushType.TIP_CLOSED, handler)
        }
    }

    private fun handleEnter() {
        // A tip id already on the model means the chat resumes an existing tip. The finished path
        // runs first, so the tip's chat manager is in place before the base enter logic runs.
        model.existingTipId?.let {
            handleChatbotFinished(it)
        }
        super.handleOnEnterScreen()
        inChatbotNotificationHandler?.let {
            PushManager.registerHandler(pushType!!, it)
            PushManager.registerHandler(PushType.TIP_CLOSED, handler)
        }
    }

    private fun handleFeedbackSubmitted() {
        // Only the first star rating item is locked. It is replaced by a copy under the same uuid
        // with interactable set to false.
        model.listOfChat.data?.firstOrNull { it is StarRatingConversationItem }?.let {
            updateChat<ConversationItem>(it.uuid) { (it as StarRatingConversationItem).copy(interactable = false) }
        }
    }

    override fun handleBackArrowClicked() {
        nav.pushFromSource(NavigationEvent.BackPressed, "ChatbotChatVM")
    }

    override fun handleConversationItemClicked(conversationItemClicked: ConversationItem) {
        super.handleConversationItemClicked(conversationItemClicked)
        // After the base handling, the item handles the interaction itself, with this view model
        // passed in.
        conversationItemClicked.handleInteraction(this)
    }

    private fun handleChatbotFinished(tipId: Long) {
        Timber.d("Chatbot Finished")
        // Every call replaces the chat manager with a new one for this tip and starts it, even
        // when the push handlers were registered earlier.
        deps.chatManager = ChatbotLs7ChatManager(tipId)
        deps.chatManager.onStart(this)
        val handlerPair = pushHandler(deps, tipId)
        inChatbotNotificationHandler?.let { /* do nothing */ } ?: also {
            inChatbotNotificationHandler = handlerPair.first
            pushType = handlerPair.second
            PushManager.registerHandler(pushType!!, inChatbotNotificationHandler!!)
            // Once the chat is about a tip, closing that tip turns the chat into the star rating.
            PushManager.registerHandler(PushType.TIP_CLOSED, handler)
        }
        // Tells observers that the chatbot has finished, after the manager swap and the handler
        // registration.
        model.chatbotFinished.push(Unit)
    }
}
