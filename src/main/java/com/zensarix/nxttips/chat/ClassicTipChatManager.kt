/*
 * Connects a chat screen's view model to the classic tip repository, sending, loading, saving and
 * polling messages for the tip whose id comes from the view model's model. onStart injects the
 * repository and URI processor, then starts a polling service built with an interval constant and
 * poll. Each poll hands fetched lists or an error snackbar to the view model until onStop stops
 * the service. Sending shows the outgoing message at once, then swaps in the server's copy or
 * marks it failed. User actions, typing, uploads and read marks are no-ops.
 */
package com.zensarix.nxttips.chat

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.zensarix.nxttips.classictip.ClassicTipRepository
import com.zensarix.nxttips.classictip.api.model.SendChatJsonPart
import com.zensarix.nxttips.classictip.api.model.SendChatRequest
import com.zensarix.nxttips.classictip.chat.ClassicTipChatModel
import com.zensarix.nxttips.classictip.chat.ClassicTipChatVM
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnApiOrStorageResult
import com.dorralio.chatscreen.BaseChatScreen.Actions.OnError
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.DefaultChatScreen.Actions.ReadyToSendPendingDirectReply
import com.dorralio.chatscreen.MessageStatus
import com.dorralio.chatscreen.UserChatAction
import com.dorralio.core.ChatManager
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.utils.PollingService
import com.dorralio.nxtenterprise.utils.toListWithSideEffect
import com.dorralio.nxtenterprise.utils.withMainContext
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber

class ClassicTipChatManager : ChatManager<ClassicTipChatModel, ClassicTipChatVM>() {
    @Inject
    lateinit var classicTipRepo: ClassicTipRepository

    @Inject
    lateinit var uriProcessor: UriProcessor

    override fun onStart(vm: ClassicTipChatVM) {
        // Injection comes first because poll and sendChat read the lateinit repository, which
        // throws if read before it is set.
        TipsComponent.instance.inject(this)
        super.onStart(vm)
        pollingService.start()
    }

    /**
     * Throws IllegalStateException with this message whenever vm is null.
     */
    private fun requireVm(): ClassicTipChatVM = checkNotNull(vm) { "Requiring VM when chat manager is not yet started" }

    override fun handleUserChatAction(action: UserChatAction, snapshot: List<ConversationItem>) {
        // no-op
    }

    override fun handleUserStartedTyping() {}

    /**
     * Only Chat.Mine items are sent; any other conversation item is skipped without a result or
     * callback.
     */
    override suspend fun sendChat(chat: ConversationItem, onSuccess: (Chat) -> Unit) {
        // Clears the pending media list before sending; does nothing if there is no view model.
        this.vm?.model?.mediaList?.push(emptyList())
        (chat as? Chat.Mine)?.let { outMessage ->
            withMainContext {
                // Puts the outgoing message on screen before the network call, so the updates
                // below can find it by uuid.
                requireVm().handlePushReceived(outMessage)
                classicTipRepo.sendChat(tipId, outMessage.toSendChatRequest())
                    .collect { resp ->
                        if (resp is Success) {
                            onSuccess(resp())
                            // The server's chat replaces the local one but keeps the local uuid,
                            // so the shown item is updated in place.
                            this@ClassicTipChatManager.vm?.updateChat<Chat.Mine>(chat.uuid) {
                                resp().copy(uuid = chat.uuid)
                            }
                        }
                        // A failure is logged and the message marked Failed; responses that are
                        // neither Success nor Fail are ignored.
                        if (resp is Fail) {
                            Timber.e(RuntimeException(resp.error.message))
                            this@ClassicTipChatManager.vm?.updateChat<Chat.Mine>(chat.uuid) {
                                it.copy(messageStatus = MessageStatus.Failed())
                            }
                        }
                    }
            }
        }
    }

    override suspend fun uploadMedia(chat: Chat) {
        // No-op
    }

    /**
     * Attachments without a uri are dropped, and each remaining one gets a media type derived from
     * its content type.
     */
    private fun Chat.Mine.toSendChatRequest(): SendChatRequest {
        val attachments = attachments
            .mapNotNull { it.uri }
            .map {
                LsMedia(
                    uri = it,
                    mediaType = LsMedia.MediaType.from(uriProcessor.getContentType(it))
                )
            }
        val json = SendChatJsonPart(
            bodyText = message.message.toString(),
            location = location
        )
        return SendChatRequest(attachments, json)
    }

    override suspend fun saveChat(chats: List<ConversationItem>) =
        classicTipRepo.saveChats(tipId, chats)

    /**
     * Each non-null result is passed to the view model as it arrives; the last one is returned, or
     * an empty list if none came.
     */
    override suspend fun loadChat(): List<ConversationItem> {
        return classicTipRepo.retrieveChats(tipId)
            .mapNotNull { it() }
            .toListWithSideEffect { requireVm().handleActions(OnApiOrStorageResult(it)) }
            .lastOrNull()
            .orEmpty()
    }

    override suspend fun markChatsRead(chats: List<Chat>) {
        // no-op
    }

    override fun onStop() {
        pollingService.stop()
    }

    // Polling

    private val pollingService = PollingService(CLASSIC_TIP_CHAT_POLLING_INTERVAL, ::poll)

    private suspend fun poll() {
        classicTipRepo.retrieveChats(tipId)
            .collect { resp ->
                val list = resp.invoke()
                list?.let {
                    vm?.handleActions(OnApiOrStorageResult(it))
                    // An empty list is still dispatched, but pending direct replies are released
                    // only when some messages came back.
                    if (list.isNotEmpty()) {
                        vm?.handleActions(ReadyToSendPendingDirectReply)
                    }
                }
                if (resp is Fail) {
                    vm?.handleActions(
                        OnError(
                            SnackbarErrorModel(
                                com.zensarix.nxttips.R.string.error,
                                com.zensarix.nxttips.R.string.problem_retrieving_messages
                            )
                        )
                    )
                }
            }
    }

    companion object {
        private const val CLASSIC_TIP_CHAT_POLLING_INTERVAL: Long = 3000
    }

    /**
     * Read from the view model on every access, so calls made while vm is null throw.
     */
    val tipId: String
        get() = requireVm().model.tip.id
}
