/*
 * Runs the compose-new-conversation screen. Text, topic and media actions are pushed into the
 * model's observable fields, and a send action uploads the media and the request on an IO
 * coroutine. On success, the returned conversation is stored locally with a map/media card and the
 * sender's first message. A navigation event carrying the account and conversation ids is then
 * emitted. On failure, a snackbar error is pushed and the error is logged.
 */
package com.dorralio.connect.createmessage

import com.zensarix.reactive.getOrEmpty
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ConnectMapAndMediaCard
import com.dorralio.chatscreen.Message
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectMoshiAdapter
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.api.requests.CreateConversationRequest
import com.dorralio.connect.api.responses.GetConversationResponse
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.core.ConversationItem
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.filterAndUnwrap
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.mapAsync
import com.dorralio.nxtenterprise.utils.orFromResource
import com.dorralio.nxtenterprise.utils.withMainContext

import javax.inject.Inject

import timber.log.Timber

class CreateMessageVM(model: CreateMessageModel, private val deps: ConnectDependencies) :
    VM<CreateMessageScreen.Actions, CreateMessageModel>(model) {

    /**
     * Filled by the injection in init, so it is set before any action can reach it; reading a
     * lateinit before injection would throw.
     */
    @Inject
    lateinit var nav: NavigationEventEmitter

    init {
        ConnectComponent.instance.inject(this)
    }

    override fun handleActions(action: CreateMessageScreen.Actions) {
        when (action) {
            is CreateMessageScreen.Actions.MessageTextChanged -> handleMessageTextChanged(action.newText)
            is CreateMessageScreen.Actions.TopicTextChanged -> handleTopicTextChanged(action.newText)
            is CreateMessageScreen.Actions.MediaChanged -> handleMediaChanged(action.media)
            is CreateMessageScreen.Actions.SendClicked -> handleSendClicked()
            is CreateMessageScreen.Actions.LeavingScreen -> handleLeavingScreen()
        }
    }

    private fun handleMediaChanged(media: List<LsMedia>) {
        model.mediaList.push(media)
    }

    private fun handleLeavingScreen() {
        // Null texts are stored as empty strings, so the current drafts are kept in
        // conversationData when the screen is left.
        model.conversationData.message = model.messageText.data ?: ""
        model.conversationData.topic = model.topicText.data ?: ""
    }

    private fun handleTopicTextChanged(newText: String) {
        model.topicText.push(newText)
    }

    private fun handleMessageTextChanged(newText: String) {
        model.messageText.push(newText)
    }

    /**
     * Analytics is recorded before the request, so it is tracked even when creation fails. The
     * account is read once and reused for the token, the local save and the navigation event.
     */
    private fun handleSendClicked() {
        trackConversationCreated(model)
        val account = model.conversationData.creatorAccount
        // Loading is switched on here and switched off on the main context once a response
        // arrives, on both the success and the error branch.
        model.isLoading.push(true)
        launchCoroutineOnIO {
            // Each media URI is turned into a request body concurrently within this coroutine's
            // scope, and the results pass through filterAndUnwrap before upload. The call yields a
            // CoreResponse, which the when below splits into its two cases.
            val response = deps.connectRequests.createConversation.invokeCatching(
                model.mediaList
                    .getOrEmpty()
                    .mapAsync(this) { lsMedia: LsMedia -> deps.uriProcessor.toRequestBody(lsMedia.uri) }
                    .filterAndUnwrap(),
                CreateConversationRequest(
                    model.messageText.data ?: "",
                    model.topicText.data ?: "",
                    getLocationAndAddress(),
                    model.conversationData.participantEmails
                ),
                account.authToken
            )
            withMainContext { model.isLoading.push(false) }
            when (response) {
                is CoreResponse.Success -> {
                    // The conversation is saved locally before navigating, so the listener of the
                    // event can find it in the repository.
                    saveData(response.data, account)
                    // The source is the simple class name, here "CreateMessageVM".
                    nav.pushFromSource(
                        ConnectConversationSuccessfullyCreated(
                            account.accountId,
                            response.data.id
                        ),
                        this@CreateMessageVM::class.java.simpleName
                    )
                }
                is CoreResponse.Error -> {
                    model.error.push(
                        SnackbarErrorModel(
                            R.string.error,
                            R.string.problem_creating_conversation
                        )
                    )
                    // For example, an error with code 500 logs "Error 500 creating Connect
                    // conversation: " followed by the response message.
                    Timber.e(IllegalStateException("Error ${response.code} creating Connect conversation: ${response.message}"))
                }
            }
        }
    }

    /**
     * Converts the response into a conversation with participants and builds chats for that
     * conversation's id. Each chat is serialized with a new ConnectMoshiAdapter. The saved copy
     * differs from the response only in its chatList, which is replaced by those chats.
     */
    private suspend fun saveData(response: GetConversationResponse, account: ConnectAccount) {
        val repository = ConnectModule.connectRepository
        val receivedConvo = response.toConversationAndParticipants()
        val conversationId = receivedConvo.conversation.conversationId
        val allChats = createChats(conversationId, account).map {
            it.toSerializable(ConnectMoshiAdapter())
        }
        repository.saveConversationAndParticipantsIncludingChats(
            receivedConvo.copy(
                conversation = receivedConvo.conversation.copy(
                    chatList = ListOfSerializableConvoItem(allChats)
                )
            )
        )
    }

    private fun trackConversationCreated(model: CreateMessageModel) {
        ConnectAnalytics.trackConversationCreated(
            model.conversationData.creatorAccount,
            model.messageText.data ?: "",
            model.topicText.data ?: "",
            model.mediaList.getOrEmpty(),
            model.conversationData.participantEmails,
            deps.uriProcessor
        )
    }

    /**
     * May be null; the same value is sent in the request and shown on the local card.
     */
    private fun getLocationAndAddress(): LocationAndAddress? {
        return model.conversationData.locationAndAddress
    }

    // Builds the local chat items of the new conversation: the map/media card followed by the sender's first message.
    private suspend fun createChats(conversationId: String, account: ConnectAccount): List<ConversationItem> {
        val address = getLocationAndAddress()
        val media = model.mediaList.getOrEmpty().map { ChatMedia(it) }
        // When no topic text is held, the card falls back to the no_topic string resource.
        val topic = model.topicText.data.orFromResource(R.string.no_topic)
        // The name can be null, and the card receives it unchanged.
        val enterpriseName = ConnectModule.connectRepository.getEnterpriseNameOrNull(account)
        return listOf(
            ConnectMapAndMediaCard(
                locationAndAddress = address,
                creatorName = null,
                topic = topic,
                attachments = media,
                conversationId = conversationId,
                authToken = account.authToken,
                enterpriseName = enterpriseName
            ),
            Chat.Mine(
                Message(
                    model.messageText.data ?: "",
                    "",
                    AppSession.appDependencies.dateHelper.now
                ),
                0L
            )
        )
    }

    /**
     * Carries the account id and the server-assigned id of the newly created conversation.
     */
    class ConnectConversationSuccessfullyCreated(
        val accountId: String,
        val conversationId: String
    ) : NavigationEvent()
}
