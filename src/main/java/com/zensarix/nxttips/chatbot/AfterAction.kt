/*
 * Decides what the chatbot does after a queued message has been posted. `complete` takes one of
 * six continuations against the manager: advance the queue, run a user action, wait for user input
 * before either of those, wait for tip submission before advancing, or report completion and stop.
 */
package com.zensarix.nxttips.chatbot

import com.zensarix.reactive.and
import com.zensarix.reactive.let2
import com.dorralio.chatscreen.UserChatAction

sealed class AfterAction {
    suspend fun complete(manager: ChatbotChatManager) {
        when (this) {
            None -> {
                manager.executeNextInQueue()
            }
            is PerformAction -> {
                // The queue only advances here if the action itself starts something, for example
                // ChangeBranch, which launches the new branch's first step.
                manager.handleUserChatAction(action, manager.getChats())
            }
            WaitForUserInput -> {
                // Suspends until sendChat, handleMyChatSent or submitTip completes the manager's
                // pending deferred. The returned item is discarded.
                manager.getUserInput()
                manager.executeNextInQueue()
            }
            is WaitForUserInputAndPerformAction -> {
                manager.getUserInput()
                manager.handleUserChatAction(action, manager.getChats())
            }
            Finish -> {
                (manager.vm and manager.tipId).let2 { vm, tipId ->
                    vm.handleActions(ChatbotChatScreen.Actions.ChatbotFinished(tipId))
                }
                manager.onStop()
            }
            WaitForTipSubmitted -> {
                // Returns at once if a submit has already succeeded, because the waiter is a
                // single deferred that stays completed.
                manager.tipSubmitSuccessWaiter.await()
                manager.executeNextInQueue()
            }
        }
    }

    object None : AfterAction()
    class PerformAction(val action: UserChatAction) : AfterAction()
    object WaitForUserInput : AfterAction()
    class WaitForUserInputAndPerformAction(val action: UserChatAction) : AfterAction()
    object Finish : AfterAction()
    object WaitForTipSubmitted : AfterAction()
}
