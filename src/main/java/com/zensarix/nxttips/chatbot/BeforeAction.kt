/*
 * Defines the steps a chatbot runs before it acts: each runs a timed wait next to an optional
 * label load on a ChatbotChatManager, inside a coroutine launched in the caller's scope. complete
 * starts that coroutine, keeps its Job for cancel, and returns the same completable. That deferred
 * completes once the wait and any load have both finished.
 */
package com.zensarix.nxttips.chatbot

import com.zensarix.reactive.Copiable
import com.dorralio.core.TheirTypingItem
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

sealed class BeforeAction(open val delay: Int) : Copiable<BeforeAction> {
    companion object {
        const val delayMultipler: Float = 1f
    }

    /**
     * Holds only the coroutine started by the latest call to complete.
     */
    protected var job: Job? = null
    /**
     * Each instance completes this at most once. A copy from makeCopy gets a fresh deferred,
     * because data class copy re-runs the constructor.
     */
    val completable: CompletableDeferred<Unit> = CompletableDeferred()

    /**
     * Stops only the job and leaves completable incomplete, so anything awaiting it stays
     * suspended.
     */
    open fun cancel(chatbotChatManager: ChatbotChatManager) {
        job?.cancel()
    }

    abstract suspend fun complete(chatbotChatManager: ChatbotChatManager, identifier: UUID, scope: CoroutineScope): CompletableDeferred<Unit>

    data class LoadLabels(override val delay: Int) : BeforeAction(delay) {
        override suspend fun complete(chatbotChatManager: ChatbotChatManager, identifier: UUID, scope: CoroutineScope): CompletableDeferred<Unit> {
            job = scope.launch {
                if (delay > 0) chatbotChatManager.handleChatReceived(TheirTypingItem(uuid = identifier))
                // A new waiter is set before the load starts, so the await below needs a
                // completion made after this point.
                chatbotChatManager.loadLabelsSuccessWaiter = CompletableDeferred()
                // The wait and the load run side by side, so the total is the longer of the two: a
                // delay of 500 with a 200 ms load takes about 500 ms.
                arrayOf(
                        async {
                            // The delay is in milliseconds times a multiplier of 1, so 1500 gives
                            // 1500 ms.
                            delay((delay * delayMultipler).toLong())
                        },
                        async {
                            chatbotChatManager.loadLabels()
                        }
                ).forEach {
                    it.await()
                }

                chatbotChatManager.loadLabelsSuccessWaiter.await()

                completable.complete(Unit)
            }

            return completable
        }

        override fun makeCopy(): BeforeAction {
            return this.copy()
        }
    }

    data class LoadOrgLabels(override val delay: Int) : BeforeAction(delay) {
        override suspend fun complete(chatbotChatManager: ChatbotChatManager, identifier: UUID, scope: CoroutineScope): CompletableDeferred<Unit> {
            job = scope.launch {
                if (delay > 0) chatbotChatManager.handleChatReceived(TheirTypingItem(uuid = identifier))
                arrayOf(
                        async {
                            delay((delay * delayMultipler).toLong())
                        },
                        async {
                            chatbotChatManager.loadOrgLabels()
                        }
                ).forEach {
                    it.await()
                }

                completable.complete(Unit)
            }

            return completable
        }

        override fun makeCopy(): BeforeAction {
            return this.copy()
        }
    }

    data class None(override val delay: Int) : BeforeAction(delay) {
        override suspend fun complete(chatbotChatManager: ChatbotChatManager, identifier: UUID, scope: CoroutineScope): CompletableDeferred<Unit> {
            job = scope.launch {
                // Unlike the loading steps, this one shows the typing item even when delay is 0.
                chatbotChatManager.handleChatReceived(TheirTypingItem(uuid = identifier))
                delay((delay * delayMultipler).toLong())

                completable.complete(Unit)
            }

            return completable
        }

        override fun makeCopy(): BeforeAction {
            return this.copy()
        }
    }

}
