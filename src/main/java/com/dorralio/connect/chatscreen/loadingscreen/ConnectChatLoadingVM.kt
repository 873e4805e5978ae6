/*
 * Turns the tokens from an invite deep link into a stored Connect account and conversation, then
 * opens the chat. An OnStart action starts one IO coroutine that redeems the token. On success it
 * saves the conversation and the account and tracks analytics, then registerPushAndContinue runs,
 * then continueWithConnectDeeplink, which ends by navigating to the chat. Failures either push an
 * AlertData to model.error or navigate to ParticipantNotFoundOnConnectOnboarding. The hasHandled
 * flag keeps the whole chain to one run per view model.
 */
package com.dorralio.connect.chatscreen.loadingscreen

import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.api.isParticipantNotFoundError
import com.dorralio.connect.api.requests.RedeemOneTimeUseRequest
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.displayui.AlertData
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.withIoContext

import javax.inject.Inject

import timber.log.Timber

/**
 * connectDeeplinkResult supplies the oneTimeUse token, participantId and conversationId sent in
 * the redeem request, and the conversationId later stored in ConnectInfo.
 */
class ConnectChatLoadingVM(model: ConnectChatLoadingModel, val dependencies: ConnectDependencies, val connectDeeplinkResult: ConnectDeeplinkResult) :
    VM<ConnectChatLoadingScreen.Action, ConnectChatLoadingModel>(model) {

    /**
     * Set by the injection in init; it is lateinit, so any use before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var nav: NavigationEventEmitter

    init {
        // Runs at construction, before any action can reach handleActions, so nav is always set by
        // the time a navigation happens.
        ConnectComponent.instance.inject(this)
    }

    override fun handleActions(action: ConnectChatLoadingScreen.Action) {
        when(action) {
            is ConnectChatLoadingScreen.Action.OnStart -> handleOnStart()
        }
    }

    /**
     * Guards handleOnStart so that repeated OnStart actions send the redeem request only once for
     * this instance.
     */
    var hasHandled = false

    private fun handleOnStart() {
        if (hasHandled) return
        // The flag is set before the coroutine launches, so a second OnStart that arrives while
        // the request is still in flight also returns early.
        hasHandled = true
        launchCoroutineOnIO {
            val redeemResponse = dependencies.connectRequests.redeemOneTimeUseToken(
                RedeemOneTimeUseRequest(
                    connectDeeplinkResult.oneTimeUse,
                    connectDeeplinkResult.participantId
                ),
                connectDeeplinkResult.conversationId,
            )
            // Turn the redeemed token into connect info, storing the conversation locally
            val connectInfoResponse: CoreResponse<ConnectInfo> = when (redeemResponse) {
                is CoreResponse.Success -> {
                    // The account is built from the redeem response (account id, token,
                    // enterpriseId) with hasCreatePermission fixed to false. The conversation id
                    // comes from the deep link, not the response.
                    val connectInfo = CoreResponse.Success(
                        ConnectInfo(
                            conversationId = connectDeeplinkResult.conversationId,
                            account = ConnectAccount(
                                redeemResponse.data.account.id,
                                redeemResponse.data.token,
                                redeemResponse.data.enterpriseId,
                                hasCreatePermission = false
                            )
                        )
                    )
                    // The conversation from the redeem response is stored right away.
                    // continueWithConnectDeeplink saves it again later if the by-id fetch
                    // succeeds.
                    ConnectModule.connectRepository.saveConversationAndParticipants(
                        redeemResponse.data.conversation.toConversationAndParticipants()
                    )
                    connectInfo
                }
                is CoreResponse.Error -> {
                    // 403 with a participant-not-found body opens onboarding. Any other 403, and
                    // any code other than 403 and 412, shows the generic alert. 412 shows the
                    // expired-link alert. The positive button of every alert navigates back.
                    when (redeemResponse.code) {
                        403 -> {
                            if (redeemResponse.isParticipantNotFoundError(LsMoshiAdapter())) {
                                // The navigation is posted on the main thread, and withIoContext
                                // runs the accountsExist query on IO first. The result is passed
                                // in as connectExists.
                                launchCoroutineOnMain {
                                    nav.pushFromSource(
                                        ParticipantNotFoundOnConnectOnboarding(
                                            connectExists = withIoContext { ConnectModule.connectRepository.accountsExist() }
                                        ),
                                        this@ConnectChatLoadingVM::class.java.simpleName
                                    )
                                }
                            } else {
                                model.error.push(
                                    AlertData(
                                        message = R.string.connect_something_went_wrong,
                                        positiveClick = {
                                            nav.pushFromSource(
                                                NavigationEvent.BackPressed,
                                                "ConnectChatLoading"
                                            )
                                        },
                                        negativeText = R.string.not_used,
                                    )
                                )
                            }
                        }
                        412 -> {
                            model.error.push(
                                AlertData(
                                    message = R.string.connect_expired_link,
                                    positiveClick = {
                                        nav.pushFromSource(
                                            NavigationEvent.BackPressed,
                                            "ConnectChatLoading"
                                        )
                                    },
                                    negativeText = R.string.not_used,
                                )
                            )
                        }

                        else -> {
                            model.error.push(
                                AlertData(
                                    message = R.string.connect_something_went_wrong,
                                    positiveClick = {
                                        nav.pushFromSource(
                                            NavigationEvent.BackPressed,
                                            "ConnectChatLoading"
                                        )
                                    },
                                    negativeText = R.string.not_used,
                                )
                            )
                        }
                    }
                    // The error is wrapped again with the same message and code so that both
                    // branches of the when give a CoreResponse<ConnectInfo>. No account is saved
                    // and push is not registered in this case.
                    CoreResponse.Error(redeemResponse.message, redeemResponse.code)
                }
            }
            connectInfoResponse.doIfSuccessfulSuspending { newConnectInfo ->
                ConnectAnalytics.trackConversationEntry(
                    connectInfo = newConnectInfo,
                    entryPoint = "fromInviteEmail"
                )
                // The account is saved before push registration, which sends
                // connectInfo.authToken.
                ConnectModule.connectRepository.saveAccount(newConnectInfo.account)
                registerPushAndContinue(newConnectInfo)
            }
        }
    }

    /**
     * Fetches the conversation with the account's auth token and stores it with its participants.
     * A failed fetch is only logged, so the navigation below to ConnectInfoSuccessfullyAdded
     * happens in both cases.
     */
    suspend fun continueWithConnectDeeplink(connectInfo: ConnectInfo) {
        val response = dependencies.connectRequests.getConnectConversationById(
            connectInfo.conversationId,
            connectInfo.authToken
        )

        if (response is CoreResponse.Success) {
            ConnectModule.connectRepository.saveConversationAndParticipants(
                ConversationAndParticipants(
                    response.data.toConnectConversation(),
                    response.data.toParticipants()
                )
            )
        } else {
            Timber.e(IllegalStateException("Failed to get connect details"))
        }

        nav.pushFromSource(
            ConnectChatLoadingScreen.Nav.ConnectInfoSuccessfullyAdded(connectInfo),
            "ConnectChatLoadingVM.continueWithConnectDeeplink"
        )
    }

    /**
     * Registers the device for push with the Connect auth token and the SDK's organization id. A
     * success goes straight on to continueWithConnectDeeplink. An error asks the user whether to
     * retry or to continue without push.
     */
    suspend fun registerPushAndContinue(connectInfo: ConnectInfo) {
        val organizationId = ZensaRixSDK.getInstance().organizationId.toString()

        val response = AppSession.newRegisterPushToken(
            connectInfo.authToken,
            organizationId,
        )

        Timber.d("Registered push with $response")

        when (response) {
            is CoreResponse.Success -> continueWithConnectDeeplink(connectInfo)
            is CoreResponse.Error -> {
                model.error.push(
                    AlertData(
                        title = R.string.connect_push_issue,
                        message = R.string.connect_push_retry,
                        positiveClick = { launchCoroutineOnMain { registerPushAndContinue(connectInfo) } },
                        negativeClick = { launchCoroutineOnIO { continueWithConnectDeeplink(connectInfo) } },
                        positiveText = R.string.retry,
                        negativeText = R.string.chat,
                    )
                )
            }
        }
    }

    /**
     * Navigation event for a redeem that failed because the participant was not found.
     * connectExists tells whether any Connect account was already stored on the device when the
     * event was sent.
     */
    class ParticipantNotFoundOnConnectOnboarding(val connectExists: Boolean): NavigationEvent()
}
