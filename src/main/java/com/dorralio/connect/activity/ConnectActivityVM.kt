/*
 * Drives the Connect activity list screen, routing each screen action from handleActions to a
 * handler that navigates, logs analytics or refreshes data. On start it shows the stored activity,
 * refreshes each account's create permission and push token on IO, then starts a poller built with
 * a 30-second interval. Each poll fetches activity for all accounts in parallel and saves the
 * conversations. It then merges, filters and sorts the results, pushes them to the model on the
 * main thread and writes them back to storage. The model's isLoading flag blocks overlapping
 * starts and is cleared when storage loads and again when fetched results are pushed.
 */
package com.dorralio.connect.activity

import com.dorralio.chatscreen.Chat
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.api.responses.ActivityItem
import com.dorralio.connect.api.responses.ConnectActivityResponse
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.connect.notifications.ConnectNotifications
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.displayui.AlertData
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.network.Policy
import com.dorralio.nxtenterprise.utils.PollingService
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.mapAsync
import com.dorralio.nxtenterprise.utils.orFromResource
import com.dorralio.nxtenterprise.utils.withIoContext
import com.dorralio.nxtenterprise.utils.withMainContext
import javax.inject.Inject
import timber.log.Timber

class ConnectActivityVM(
    model: ConnectActivityModel,
    val dependencies: ConnectDependencies
) : VM<ConnectActivityScreen.Action, ConnectActivityModel>(model) {

    @Inject
    lateinit var nav: NavigationEventEmitter

    @Inject
    lateinit var notifications: ConnectNotifications

    /**
     * Lazy, so the poller is built on first use; each tick runs requestAndSaveActivity.
     */
    private val activityPollingService: PollingService by lazy {
        PollingService(
            CONNECT_ACTIVITY_POLLING_INTERVAL,
            { requestAndSaveActivity() }
        )
    }
    /**
     * Held as a replaceable function: handleOnStart calls this rather than the poller, so
     * assigning another lambda changes what a start does.
     */
    var startPolling: (() -> Unit) = { activityPollingService.start(true) }

    init {
        // Fills the lateinit nav and notifications fields; reading them before this runs would
        // throw.
        ConnectComponent.instance.inject(this)
    }

    override fun handleActions(action: ConnectActivityScreen.Action) {

        when (action) {
            is ConnectActivityScreen.Action.OnConnectConversationClicked -> handleConversationClicked(
                action.connectInfo
            )
            is ConnectActivityScreen.Action.OnBackArrowClicked -> handleOnBackArrowClicked()
            is ConnectActivityScreen.Action.OnStart -> handleOnStart()
            is ConnectActivityScreen.Action.OnLeave -> handleOnLeave()
            is ConnectActivityScreen.Action.CreateConversationClicked -> handleCreateConversationClicked()
            is ConnectActivityScreen.Action.SwipedToRefresh -> handleSwipedToRefresh()
        }
    }

    private fun handleSwipedToRefresh() {
        activityPollingService.start(true)
    }

    private fun handleCreateConversationClicked() {
        // The creator lookup runs in its own coroutine, so the navigation below fires at once
        // without waiting; analytics is skipped when no creator account exists.
        launchCoroutineOnMain {
            val account = ConnectModule.connectRepository.findCreatorAccount()

            if (account != null) {
                ConnectAnalytics.trackStartedConversationCreation(
                    account = account
                )
            }
        }

        nav.pushFromSource(
            ConnectActivityScreen.NavEvents.CreateConversationClicked,
            "ConnectActivityVM.handleCreateConversationClicked()"
        )
    }

    private fun handleOnLeave() = activityPollingService.stop()


    private fun handleOnStart() {
        // The flag is cleared by loadActivityFromStorage or sortPushAndSaveResponses, so a second
        // OnStart before either runs only returns.
        if (model.isLoading.data == true) return // Don't fetch activity if it's already being fetched
        model.isLoading.push(true)
        // These steps run in order in one coroutine: the stored list appears first, then
        // permissions, then push tokens. Polling starts without waiting for any of them.
        launchCoroutineOnIO {

            loadActivityFromStorage()
            updatePermissions()
            registerPushTokens()
        }
        startPolling()
        notifications.clearEmptyMessagingStyles()
    }

    private suspend fun updatePermissions() {
        // Shows the button from the stored permission state right away; the same check at the end
        // repeats it after fresh permissions are saved.
        withMainContext {
            model.createButtonShown.push(
                ConnectModule.connectRepository.creatorAccountExists()
            )
        }

        withIoContext {
            val accounts = ConnectModule.connectRepository.getAllAccounts()
            // Permissions are requested for every account concurrently. zip pairs each response
            // with its account by position, so the pairing is only correct if mapAsync returns
            // results in input order.
            accounts.mapAsync(this) { account ->
                dependencies.enterpriseRequests.getPermissions().invokeCatching(
                    account.authToken,
                )
            }.zip(accounts) { policiesResponse, account ->
                policiesResponse.doIfSuccessfulSuspending(
                    logTag = "Get account permissions on Connect activity screen start"
                ) { response ->
                    ConnectModule.connectRepository
                        .setCreatePermissionOnAccount(
                            accountId = account.accountId,
                            hasCreatePermission = hasCreateConversationPermission(response),
                        )
                }
            }
        }

        withMainContext {
            model.createButtonShown.push(
                ConnectModule.connectRepository.creatorAccountExists()
            )
        }
    }

    internal fun hasCreateConversationPermission(
        policies: List<Policy>,
    ): Boolean {
        // True when any policy's action equals the create string exactly; an empty list gives
        // false.
        return policies.any { it.action == ACTION_CREATE_CONNECT_CONVERSATION }
    }

    private suspend fun loadActivityFromStorage() {
        val storedActivity = ConnectModule.connectRepository.retrieveActivity()

        withMainContext {
            model.isLoading.push(false)
            // The fixed initial items always lead, and the stored list replaces whatever the model
            // held.
            model.connectConversations.push(
                ConnectActivityModel.connectActivityInitialItems + storedActivity
            )
        }
    }

    internal suspend fun requestAndSaveActivity(): Unit = withIoContext {
        // Each account is fetched concurrently. Errors are logged but kept in the list, so
        // sortPushAndSaveResponses can still raise the retry alert.
        val listOfResponses = ConnectModule.connectRepository.getAllAccounts().mapAsync(
            this
        ) { account ->
            return@mapAsync dependencies.connectRequests.getActivity.invokeCatching(
                account.authToken,
            ).also {
                if (it is CoreResponse.Error)
                    Timber.e("requestActivity Failed on $it")
            }
        }.onEach {
            // saveConnectDetails only launches coroutines, so saving is not awaited before the
            // responses are sorted and pushed.
            it.doIfSuccessful(
                block = { response ->
                    saveConnectDetails(response)
                }
            )
        }

        withMainContext {
            sortPushAndSaveResponses(listOfResponses)
        }
    }

    internal fun saveConnectDetails(response: ConnectActivityResponse) = response.data.forEach {
        // One fire-and-forget coroutine per item; a failure here does not change what the screen
        // shows.
        launchCoroutineOnIO {
            ConnectModule.connectRepository
                .saveConversationAndParticipants(
                    ConversationAndParticipants(
                        conversation = it.conversation.toConnectConversation(),
                        participants = it.conversation.toParticipants()
                    )
                )
        }
    }

    suspend fun registerPushTokens() {
        withIoContext {
            // Computed once and reused for every account's token registration.
            val organizationId = ZensaRixSDK.getInstance().organizationId.toString()

            val allAccounts = ConnectModule.connectRepository.getAllAccounts()

            allAccounts.forEach {
                AppSession.newRegisterPushToken(it.authToken, organizationId)
            }
        }
    }

    internal suspend fun sortPushAndSaveResponses(listOfResponses: List<CoreResponse<ConnectActivityResponse>>) {

        val array = ArrayList<ActivityItem>()

        // Logic to add the response Item to the local list we need to push to the model
        for (response in listOfResponses) {
            // A response whose toNullable gives null adds no items, so one failed account does not
            // remove the others' items.
            array.addAll(response.toNullable()?.data ?: emptyList())
        }

        //Remove the items that belong to the conversation that was last left
        val filteredItems =
            array.filter { it.conversation.id != model.lastLeftConversationId }

        //Sort the items by their unread status and then by the timestamp of the lastmessage
        val sortedItems = filteredItems
            .sortedWith(compareBy<ActivityItem> { it.isRead }
                .thenByDescending { it.lastChat.createdAt })

        // Unread items sort first, because false orders before true. They are then ordered newest
        // message first. Example: an unread item from 10:00 comes before a read one from 11:00.
        val conversationsToPush = ArrayList<ConnectChatHistoryItem>()
        for (item in sortedItems) {
            // Items with no ConnectInfo are skipped, so they are neither shown nor saved in the
            // activity list.
            val conversationMetadata =
                ConnectModule.connectRepository.getConnectInfoAndSaveConversation(
                    item.conversation
                ) ?: continue
            conversationsToPush.add(
                ConnectChatHistoryItem(
                    connectInfo = conversationMetadata,
                    participantNames = item.conversation.participants.map {
                        it.displayName
                    },
                    isRead = item.isRead,
                    lastMessage = item.lastChat.bodyText,
                    topic = item.conversation.topic?.ifBlank { null }.orFromResource(
                        R.string.no_topic
                    ),
                    attachments = item.lastChat.attachments.map {
                        // Only the media id and content type are known here, so uri stays null.
                        Chat.Attachment.Uploaded(
                            mediaId = it.mediaId, uri = null, contentType = it.contentType
                        )
                    },
                    timeStamp = item.lastChat.createdAt
                )
            )
        }

        // Storage is written in the background, while the list is pushed to the model right away
        // on the current thread.
        launchCoroutineOnIO {
            ConnectModule.connectRepository.saveActivity(activity = conversationsToPush)
        }
        model.connectConversations.push(ConnectActivityModel.connectActivityInitialItems + conversationsToPush)

        model.isLoading.push(false)

        // One failed account is enough to raise the alert, even though items from the other
        // accounts are already shown. Retry runs a whole new fetch for all accounts.
        if (listOfResponses.any { it is CoreResponse.Error })
            model.errorLoadingActivity.push(AlertData(
                message = R.string.connect_issue_loading_conversations,
                positiveText = R.string.retry,
                positiveClick = {
                    launchCoroutineOnMain { requestAndSaveActivity() }
                },
                negativeText = R.string.cancel
            ))
    }

    private fun handleOnBackArrowClicked() {

        nav.pushFromSource(
            ConnectActivityScreen.NavEvents.ConnectActivityBackButtonPressed,
            "ConnectActivityVM:HandleConversationClicked"
        )
    }

    private fun handleConversationClicked(connectInfo: ConnectInfo) {
        ConnectAnalytics.trackConversationEntry(connectInfo = connectInfo, entryPoint = "fromActivity")

        nav.pushFromSource(
            ConnectActivityScreen.NavEvents.ConnectConversationClickedInActivity(
                accountId = connectInfo.accountId,
                conversationId = connectInfo.conversationId,
            ),
            "ConnectActivityVM:HandleConversationClicked"
        )
    }

    companion object {
        /**
         * 30 × 1000 = 30,000 milliseconds.
         */
        private const val CONNECT_ACTIVITY_POLLING_INTERVAL = 30L * 1000L // every 30 seconds

        /**
         * Compared for exact equality with each Policy.action in hasCreateConversationPermission.
         */
        private const val ACTION_CREATE_CONNECT_CONVERSATION = "connect.conversation:create"
    }
}
