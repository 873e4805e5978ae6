/*
 * Backs a conversation's participants screen by routing each screen action to a handler that loads
 * the conversation and its participants, asks about and then carries out leaving it, or saves an
 * edited topic when the screen is left. Requests start with launchCoroutineOnIO, and their results
 * are pushed into the model's fields or shown on the main context. The navigation emitter is
 * field-injected in init, so it is set before any action can be handled.
 */
package com.dorralio.connect.participants

import android.widget.Toast
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext
import javax.inject.Inject

/**
 * deps defaults to a new dependency set from ConnectModule and is used only for the leave request;
 * repository calls go straight to ConnectModule.connectRepository.
 */
class ConnectParticipantsVM(
    model: ConnectParticipantsModel,
    val connectInfo: ConnectInfo,
    private val deps: ConnectDependencies = ConnectModule.getNewConnectDependencies()
) : VM<ConnectParticipantsScreen.Actions, ConnectParticipantsModel>(
    model
) {
    @Inject
    lateinit var nav: NavigationEventEmitter

    init {
        ConnectComponent.instance.inject(this)
    }

    override fun handleActions(action: ConnectParticipantsScreen.Actions) {
        when (action) {
            is ConnectParticipantsScreen.Actions.OnEnter -> handleOnEnter()
            is ConnectParticipantsScreen.Actions.LeavingScreen -> handleLeavingScreen(action.topicText)
            is ConnectParticipantsScreen.Actions.LeaveConversationClicked -> handleLeaveConversationClicked()
            is ConnectParticipantsScreen.Actions.LeaveConversationConfirmed -> handleLeaveConversationConfirmed()
        }
    }

    // Leaving conversation
    private fun handleLeaveConversationClicked() {
        // Only shows the confirmation alert; the leave request waits for
        // LeaveConversationConfirmed.
        model.showLeaveConversationAlert.send()
    }

    private fun handleLeaveConversationConfirmed() {
        // Both the Success and Error branches below clear this flag on the main context.
        model.isLoading.push(true)

        launchCoroutineOnIO {
            val response = deps.connectRequests.leaveConversation.invokeCatching(connectInfo.authToken, connectInfo.conversationId)

            if (response is CoreResponse.Success) {
                // The local copy is deleted only after the server confirms the leave, so a failed
                // request keeps the conversation stored.
                ConnectModule.connectRepository.deleteConversation(connectInfo.conversationId)

                ConnectAnalytics.trackLeavingConversation(connectInfo, "leaveConversationButton")

                withMainContext {
                    model.isLoading.push(false)

                    // The source passed is the simple class name, "ConnectParticipantsVM".
                    nav.pushFromSource(
                        LeftConnectConversation(connectInfo),
                        this@ConnectParticipantsVM::class.java.simpleName
                    )
                }
            } else if (response is CoreResponse.Error) {
                withMainContext {
                    model.isLoading.push(false)
                    model.error.push(
                        SnackbarErrorModel(
                            R.string.error,
                            R.string.system_issue
                        )
                    )
                }
            }
        }
    }

    // Loading conversation and participants
    private fun handleOnEnter() {
        launchCoroutineOnIO {
            val response = ConnectModule.connectRepository.getConversationAndParticipants(connectInfo.conversationId, connectInfo.authToken)
            // On failure nothing is pushed and no error is shown.
            response.doIfSuccessfulSuspending {
                withMainContext {
                    model.conversationAndParticipants.push(it)
                }
            }
        }
    }

    // Editing conversation topic
    private fun handleLeavingScreen(topicText: String) {
        // Because this compares against the last text sent, leaving without edits, or leaving
        // again with the same text, sends no request.
        if (model.initialTopicText != topicText) {
            // Set before the request, so a failed save with this text is not retried on the next
            // leave.
            model.initialTopicText = topicText

            launchCoroutineOnIO {
                val result = ConnectModule.connectRepository.updateTopic(connectInfo, topicText)
                withMainContext {
                    // Uses the application context, which outlives the screen being left.
                    val context = AppSession.appDependencies.application
                    val toastMessage = when (result) {
                        is CoreResponse.Success -> R.string.new_topic_saved
                        is CoreResponse.Error -> R.string.issue_saving_topic
                    }

                    Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Carries the conversation's ConnectInfo to whatever handles the navigation event.
     */
    class LeftConnectConversation(val connectInfo: ConnectInfo) : NavigationEvent()
}
