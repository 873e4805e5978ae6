/*
 * Drives the chat screen through one entry point: handleEvent turns each ChatEvent into the next
 * HealthPassChatState, and some events also start work. GetOrgConfig loads the organization
 * config, whose result returns as OnOrgConfigStatus, and registers the in-chat push handler that
 * IsLeavingScreen removes again. OnGetChatsFromApi asks the repository for chats, and
 * OnChatsReceivedFromApi stores the response and notifies chatsCallbacks. Sending a chat goes
 * straight to the repository, with a separate path for when there is no network.
 */
package com.zensarix.healthpass.ui.chat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.zensarix.healthpass.api.model.AccountResponse
import com.zensarix.healthpass.api.model.ChatData
import com.zensarix.healthpass.api.model.GetChatsResponse
import com.zensarix.healthpass.api.model.HealthPassChat
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.healthpass.notifications.HealthPassInChatPushHandler
import com.zensarix.healthpass.notifications.HealthPassPushNotifications
import com.zensarix.healthpass.ui.HealthPassRepository
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushType
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

/**
 * View model for HealthPassChatFragment
 */
class HealthPassChatViewModel @AssistedInject constructor(
    @Assisted initialState: HealthPassChatState,
    val repo: HealthPassRepository,
    val notifications: HealthPassPushNotifications) : MvRxViewModel<HealthPassChatState>(initialState) {

    @AssistedInject.Factory
    interface Factory {
        fun create(initialState: HealthPassChatState): HealthPassChatViewModel
    }

    /**
     * MvRx builds the view model through the hosting HealthPassChatFragment's injected factory, so
     * this works only with a fragment view model context; any other context makes the cast throw.
     */
    companion object : MvRxViewModelFactory<HealthPassChatViewModel, HealthPassChatState> {
        override fun create(viewModelContext: ViewModelContext, state: HealthPassChatState): HealthPassChatViewModel {
            return (viewModelContext as FragmentViewModelContext).fragment<HealthPassChatFragment>().viewModelFactory.create(state)
        }
    }

    init {
        // Requests member injection from the shared HealthPassComponent instance when the view
        // model is constructed.
        HealthPassComponent.getInstance().inject(this)
    }

    sealed class ChatEvent {
        class SetHealthPassId(val healthPassId: String) : ChatEvent()
        object OnGetChatsFromApi : ChatEvent()
        class OnChatsReceivedFromApi(val response: CoreResponse<GetChatsResponse>, val accountResponse: CoreResponse<AccountResponse>) : ChatEvent()
        object GetOrgConfig : ChatEvent()
        object IsLeavingScreen : ChatEvent()
        class OnOrgConfigStatus(val response: Async<HealthPassConfig>) : ChatEvent()
        class OnTextChanged(val text: String) : ChatEvent()
    }

    // Allows caller to get updates for recently sent chats when data received
    lateinit var chatsCallbacks: ChatsCallbacks

    var triedToGetUserLocation = false

    var triedToResendChat = false

    var mediaList: List<LsMedia> = listOf()

    /**
     * Each branch receives the current state as this and returns the next one; branches that only
     * start work return this unchanged.
     */
    fun handleEvent(event: ChatEvent) = setState {
        when (event) {
            is ChatEvent.OnTextChanged -> copy(chatText = event.text)
            is ChatEvent.SetHealthPassId -> copy(healthPassId = event.healthPassId)
            is ChatEvent.OnChatsReceivedFromApi -> {
                // A failed or otherwise non-success account response falls back to an empty
                // string, so accountId is never null.
                val accountId =
                    when (event.accountResponse) {
                        is CoreResponse.Success -> event.accountResponse.data.account.id
                        else -> ""
                    }

                val newState = copy(apiResponse = event.response, accountId = accountId)
                // chatsCallbacks is lateinit, so it must be assigned before this event arrives or
                // the access throws; the callback runs before setState applies newState.
                chatsCallbacks.onRefreshChats()
                newState
            }
            is ChatEvent.OnGetChatsFromApi -> {
                // Reads the health pass id already in state, so SetHealthPassId must be handled
                // first or the request uses the empty default.
                retrieveChats(this.healthPassId)
                this
            }
            is ChatEvent.IsLeavingScreen -> {
                // Removes the same lazily created handler instance that GetOrgConfig registered,
                // so registration and removal match.
                PushManager.removeHandler(PushType.HEALTH_PASS_MESSAGE, pushHandler)
                this
            }
            is ChatEvent.OnOrgConfigStatus -> copy(orgConfigStatus = event.response)
            is ChatEvent.GetOrgConfig -> {
                // Returns at once with a Job; the config result arrives later through
                // OnOrgConfigStatus.
                getOrgConfig()
                notifications.clearAllNotificationMessagingStyles()
                PushManager.registerHandler(PushType.HEALTH_PASS_MESSAGE, pushHandler)
                this
            }
        }
    }

    // Handles in-chat push messages while the chat screen is registered for them
    internal val pushHandler : HealthPassInChatPushHandler by lazy { HealthPassInChatPushHandler(this) }

    /**
     * Launches on the main dispatcher and throws if the user has no auth token; the trailing true
     * is passed to the repository unchanged.
     */
    fun retrieveChats(healthPassId: String): kotlinx.coroutines.Job = launchCoroutineOnMain {
        val authToken = ZensaRixSDK.getInstance().user.authToken
        val userOrgId = ZensaRixSDK.getInstance().organizationId.toString()
        repo.retrieveChats(this@HealthPassChatViewModel,
            authToken!!,
            userOrgId,
            healthPassId,
            true)
    }

    internal fun getOrgConfig(): kotlinx.coroutines.Job = launchCoroutineOnMain {
        val authToken = ZensaRixSDK.getInstance().user.authToken
        val orgId = ZensaRixSDK.getInstance().organizationId.toString()
        val orgBase62Id = ZensaRixSDK.getInstance().base62OrganizationId

        // Both the auth token and the base62 organization id must be non-null here, or the
        // coroutine throws before the request.
        val result = repo.getOrganizationConfig(authToken!!, orgId, orgBase62Id!!)

        // Sends the Async result back through handleEvent so it is stored by the same reducer as
        // every other state change.
        handleEvent(ChatEvent.OnOrgConfigStatus(result))
    }

    /**
     * Runs in the caller's coroutine, passes this view model to the repository, and needs a
     * non-null auth token.
     */
    suspend fun sendChat(chatData: ChatData, storageUuid: String, healthPassId: String): CoreResponse<HealthPassChat> {
        val userOrgId = ZensaRixSDK.getInstance().organizationId.toString()
        val userOrgToken = ZensaRixSDK.getInstance().user.authToken
        return repo.sendChat(this, chatData, storageUuid, healthPassId, userOrgToken!!, userOrgId)
    }

    /**
     * The offline variant needs no auth token or organization id and hands only the chat data and
     * ids to the repository.
     */
    suspend fun sendChatNoNetwork(chatData: ChatData, storageUuid: String, healthPassId: String): CoreResponse<HealthPassChat> {
        return repo.sendChatNoNetwork(chatData, storageUuid, healthPassId)
    }

}
