/*
 * Drives a Connect chat screen by extending the default chat view model with conversation-specific
 * navigation, notifications, push handling and list shaping. Each time the chat list is processed,
 * a title item with participant circles is put at the top, followed by a single map-and-media
 * card. The first chat's attachments are moved into that card, and the first chat is dropped if no
 * text is left. The push handler is registered in handleOnEnterScreen and removed in
 * handleLeavingScreen. Every navigation event carries the account and conversation ids from
 * connectInfo.
 */
package com.dorralio.connect.chatscreen

import com.zensarix.reactive.getOrEmpty
import com.zensarix.reactive.toList
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatDependencies
import com.dorralio.chatscreen.ConnectMapAndMediaCard
import com.dorralio.chatscreen.ConnectTitleItem
import com.dorralio.chatscreen.DefaultChatVM
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectMoshiAdapter
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.chatscreen.ConnectChatScreen.ConnectChatNav
import com.dorralio.connect.chatscreen.ConnectChatScreen.ConnectChatNav.StartMediaForChatView
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.connect.notifications.ConnectNotifications
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushType
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.participantcircles.ParticipantCirclesData

import javax.inject.Inject

/**
 * connectInfo supplies the account, the conversation id and the auth token, used both in
 * navigation events and when building the map-and-media card.
 */
class ConnectChatVM(model: ConnectChatModel, deps: ChatDependencies<ConnectChatModel, ConnectChatVM>, val connectInfo: ConnectInfo) : DefaultChatVM<ConnectChatModel, ConnectChatVM>(model, deps) {

    @Inject
    override lateinit var nav: NavigationEventEmitter

    @Inject
    lateinit var notifications: ConnectNotifications

    /**
     * Being lazy, this is one instance per view model, so handleLeavingScreen removes the same
     * object that handleOnEnterScreen registered.
     */
    val pushHandler: NewConnectChatInChatPushHandler by lazy {
        NewConnectChatInChatPushHandler(this, ConnectMoshiAdapter())
    }

    init {
        // Fills the lateinit nav and notifications fields; reading either of them before this runs
        // throws.
        ConnectComponent.instance.inject(this)
    }

    /**
     * Only the two Connect-specific actions are handled here, and every other action falls through
     * to the default handling.
     */
    override fun handleActions(action: BaseChatScreen.Actions) {
        when (action) {
            is ConnectChatScreen.Actions.ParticipantsClickedOn -> handleParticipantsClicked()
            is ConnectChatScreen.Actions.ReceivedParticipantNotFoundError -> handleParticipantsNotFoundError()
            else -> super.handleActions(action)
        }
    }

    override fun handleBackArrowClicked() {
        nav.pushFromSource(
            data = ConnectChatNav.BackPressedInConnectChat,
            source = javaClass.simpleName
        )
    }

    private fun handleParticipantsNotFoundError() {
        nav.pushFromSource(
            data = ConnectChatNav.ParticipantNotFoundInConnectChat,
            source = javaClass.simpleName
        )
    }

    override fun dismissDirectReplyNotification(chat: Chat) {
        // The notification is chosen by the conversation id from connectInfo, not by the chat
        // passed in.
        launchCoroutineOnMain {
            notifications.dismissNewMessageNotification(connectInfo.conversationId)
        }
    }

    override fun handleOnEnterScreen() {
        super.handleOnEnterScreen()
        // The enterprise name arrives asynchronously, so model.enterpriseName may still be null
        // when the card is first built; the card fills it in on a later processing pass.
        launchCoroutineOnIO {
            model.enterpriseName = ConnectModule.connectRepository.getEnterpriseNameOrNull(connectInfo.account)
        }
        PushManager.registerHandler(PushType.CONNECT_CHAT, pushHandler)
    }

    override fun handleLeavingScreen() {
        // The push handler is removed before the parent's leave logic runs, the reverse of the
        // order used on entering.
        PushManager.removeHandler(PushType.CONNECT_CHAT, pushHandler)
        super.handleLeavingScreen()
    }

    private fun handleParticipantsClicked() {
        nav.pushFromSource(ConnectChatNav.ParticipantsClicked(connectInfo.accountId, connectInfo.conversationId), "ConnectChatVM:handleParticpantsClicked")
    }

    /**
     * Order matters: the title item must already lead the list so the card can be inserted right
     * after it, and the card must read the first chat's attachments before
     * removeAttachmentsFromFirstChat clears them.
     */
    override suspend fun processChatsIdempotently(chats: List<ConversationItem>): List<ConversationItem> {
        return super.processChatsIdempotently(chats)
            .addOrUpdateTitleItem()
            .addOrUpdateMapAndMediaCard()
            .removeAttachmentsFromFirstChat()
    }

    override fun matches(item: ConversationItem, other: ConversationItem): Boolean {
        // Any two title items, or any two cards, count as the same item, so a refreshed title or
        // card replaces the old one rather than being added next to it.
        return (super.matches(item, other)) ||
               (item is ConnectTitleItem && other is ConnectTitleItem) ||
               (item is ConnectMapAndMediaCard && other is ConnectMapAndMediaCard)
    }

    override fun handleConversationItemClicked(item: ConversationItem) {
        // The failed-icon check runs first, so it takes priority over the type branches; a title
        // item with neither flag set does nothing.
        when {
            item.isMyChatWithFailedIconClicked -> handleMyChatWithFailedIconClicked(item as Chat.Mine)
            item is ConnectTitleItem -> when {
                item.extraCircleClicked -> handleParticipantsClicked()
                item.backClicked -> model.backArrowClicked.send()
            }
            item is Chat.Mine -> handleMineClicked(item)
            item is Chat.Theirs -> handleTheirsClicked(item)
            item is ConnectMapAndMediaCard -> handleDetailsMediaClicked(item)
        }
    }

    private fun handleDetailsMediaClicked(item: ConnectMapAndMediaCard) {
        nav.pushFromSource(StartMediaForChatView(connectInfo.accountId, connectInfo.conversationId, chatUUID = item.uuid), "ConnectChatVM:handleDetailsMediaClicked")
    }

    private fun handleMineClicked(chat: Chat.Mine) {
        handleChatClicked(chat, "ConnectChatVM:handleMineClicked")
    }

    private fun handleTheirsClicked(chat: Chat.Theirs) {
        handleChatClicked(chat, "ConnectChatVM:handleTheirsClicked")
    }

    private fun handleChatClicked(chat: Chat, source: String) {
        // Media opens only when the chat has attachments and userClickedChat is set; otherwise the
        // click is ignored.
        if (chat.attachments.isNotEmpty() && chat.userClickedChat) {
            nav.pushFromSource(StartMediaForChatView(connectInfo.accountId, connectInfo.conversationId, chatUUID = chat.uuid), source)
        }
    }

    private fun List<ConversationItem>.addOrUpdateTitleItem(): List<ConversationItem> = when {
        // If no title item exists, one is prepended, or nothing is if there are no participants.
        // Otherwise only its participant circles are rebuilt from the current participants, with
        // an empty list when the participants have no data.
        none { it is ConnectTitleItem } -> listOfNotNull(getTitleItem()) + this
        else -> map { item ->
            when (item) {
                is ConnectTitleItem -> item.copy(participantCirclesData = ParticipantCirclesData(model.participants.getOrEmpty().map { it.displayName }))
                else -> item
            }
        }
    }

    private fun getTitleItem(): ConnectTitleItem? {
        val participants = model.participants.data
        // Returns null when the participant data is null or empty. For participants [Ann, Bo], the
        // title is "Ann" and the circles show [Ann, Bo].
        return participants?.firstOrNull()?.let { firstParticipant ->
            ConnectTitleItem(firstParticipant.displayName, ParticipantCirclesData(participants.map { participant -> participant.displayName }))
        }
    }

    private fun List<ConversationItem>.addOrUpdateMapAndMediaCard(): List<ConversationItem> {
        return if (any { it is ConnectMapAndMediaCard }) {
            this.updateMapAndMediaCard()
        } else {
            this.addMapAndMediaCard()
        }
    }

    private fun List<ConversationItem>.updateMapAndMediaCard(): List<ConversationItem> {
        return map { item ->
            when (item) {
                is ConnectMapAndMediaCard -> item.update(this)
                else -> item
            }
        }
    }

    // The card goes right after the leading title items
    private fun List<ConversationItem>.addMapAndMediaCard(): List<ConversationItem> {
        // For [Title, Chat1, Chat2] the result is [Title, Card, Chat1, Chat2]; with no title item,
        // the card goes first.
        val titleItems = takeWhile { it is ConnectTitleItem }
        val conversationItems = dropWhile { it is ConnectTitleItem }
        return titleItems + getMapAndMediaCard(this) + conversationItems
    }

    // The first chat's attachments are shown in the map and media card, so they are stripped from the chat itself
    private fun List<ConversationItem>.removeAttachmentsFromFirstChat(): List<ConversationItem> {
        // Everything before the first Chat is kept as is, which covers the title item and the
        // card.
        val titleItems = takeWhile { it !is Chat }
        val items = dropWhile { it !is Chat }.mapIndexed { index, item ->
            when (index) {
                0 -> {
                    when (item) {
                        is Chat.Mine -> item.copy(attachments = listOf())
                        else -> (item as Chat.Theirs).copy(attachments = listOf())
                    }
                }
                else -> item
            }
        }
        val firstMessage = (items.getOrNull(0) as? Chat)?.message?.message
        // After its attachments are stripped, a first chat whose text is null or blank would show
        // nothing, so it is dropped. For example, [Title, Card, Chat("", [img]), Chat("hi")]
        // becomes [Title, Card, Chat("hi")]. With no chats, dropping from the empty list leaves it
        // empty.
        return titleItems + if (firstMessage.isNullOrBlank()) items.drop(1) else items
    }

    private fun getMapAndMediaCard(items: List<ConversationItem>): ConnectMapAndMediaCard {
        // The creator name starts as null and the attachments as empty, so that update(items)
        // fills both from the chat list.
        return ConnectMapAndMediaCard(
            locationAndAddress = model.connectConversation.data?.location,
            creatorName = null,
            topic = model.topicOrDefault,
            attachments = listOf(),
            conversationId = connectInfo.conversationId,
            authToken = connectInfo.authToken,
            enterpriseName = model.enterpriseName
        ).update(items)
    }

    private fun ConnectMapAndMediaCard.update(items: List<ConversationItem>): ConnectMapAndMediaCard {
        // Each step fills a field only while it is missing, except the topic, which is refreshed
        // on every pass.
        return this.updateAttachmentsIfNecessary(items)
            .updateCreatorNameIfNecessary(items)
            .updateLocationIfNecessary()
            .updateEnterpriseNameIfNecessary()
            .updateTopicIfNecessary()
    }

    private fun ConnectMapAndMediaCard.updateAttachmentsIfNecessary(items: List<ConversationItem>): ConnectMapAndMediaCard {
        return when {
            // Attachments come from the first Chat in the list and are set only while the card has
            // none; once filled, they are never replaced.
            attachments.isEmpty() -> copy(
                attachments = (items.firstOrNull { it is Chat } as? Chat)?.attachments?.map { it.toChatMedia() }.orEmpty()
            )
            else -> this
        }
    }

    private fun ConnectMapAndMediaCard.updateCreatorNameIfNecessary(items: List<ConversationItem>): ConnectMapAndMediaCard {
        return when {
            // The sender of the first chat is used if it is theirs, the localized "you" string if
            // it is mine, and model.creatorName when there is no chat at all.
            creatorName.isNullOrEmpty() -> copy(
                creatorName = when (val firstChat = items.firstOrNull { it is Chat }) {
                    is Chat.Theirs -> firstChat.message.sender
                    is Chat.Mine -> AppSession.appDependencies.application.getString(R.string.you)
                    else -> model.creatorName
                }
            )
            else -> this
        }
    }

    private fun ConnectMapAndMediaCard.updateLocationIfNecessary(): ConnectMapAndMediaCard {
        return when {
            locationAndAddress == null -> copy(locationAndAddress = model.connectConversation.data?.location)
            else -> this
        }
    }

    private fun ConnectMapAndMediaCard.updateEnterpriseNameIfNecessary(): ConnectMapAndMediaCard {
        return when {
            enterpriseName == null -> copy(enterpriseName = model.enterpriseName)
            else -> this
        }
    }

    private fun ConnectMapAndMediaCard.updateTopicIfNecessary(): ConnectMapAndMediaCard {
        // The topic is always overwritten, so changes to the model's topic show on the next pass.
        return copy(topic = model.topicOrDefault)
    }

    override fun handleRetryClicked(chat: Chat) {
        launchCoroutineOnMain {
            // Failed attachments are reset to not started before uploading. Only a Chat.Mine
            // result is uploaded, and any other result is ignored. The cast requires the chat
            // manager to be a ConnectChatManager.
            when (val chatToRetry = replaceFailedAttachmentsWithNotStarted(chat)) {
                is Chat.Mine -> {
                    (deps.chatManager as ConnectChatManager).uploadChat(chatToRetry)
                }
                else -> {}
            }
        }
    }

    override fun handleNewMessagesButtonClicked() {
        // The analytics event is tracked before the default handling runs.
        ConnectAnalytics.trackNewMessagesButtonClicked(connectInfo)
        super.handleNewMessagesButtonClicked()
    }

    override fun handleUnreadMessagesButtonClicked() {
        ConnectAnalytics.trackUnreadButtonClicked(connectInfo)
        super.handleUnreadMessagesButtonClicked()
    }
}
