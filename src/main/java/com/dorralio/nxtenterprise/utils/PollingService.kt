package com.dorralio.nxtenterprise.utils

import com.zensarix.reactive.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

/**
 * A simple class for polling updates from an arbitrary operation.
 *
 * [onPoll] defines the payload that must run at each interval [intervalMs]. Meaning
 * from a high level the class will sleep for intervalMs, then run onPoll, then repeat
 * until [stop] is called.
 *
 * This class is intended only to be a convenience class for the most rudimentary kinds
 * of polling. It has no synchronization, so it is **not thread safe**.
 *
 * This class can optionally poll on launch instead of waiting the interval up front.
 */
class PollingService (private val intervalMs: Long, private val onPoll: suspend () -> Unit, private val parentContext: CoroutineContext? = null) {

    @Suppress("SuspendFunctionOnCoroutineScope")
    constructor(intervalMs: Long, onPoll: Runnable, parentContext: CoroutineContext? = null): this(intervalMs, suspend { onPoll.run() }, parentContext)

    private var job: Job? = null

    /**
     * Starts the polling loop in [parentContext], or on the main thread when none is given
     */
    fun start(pollNow: Boolean = false) {
        // Cancels any running loop first, so calling start twice never leaves two loops polling.
        job?.cancel()
        val block: suspend CoroutineScope.() -> Unit = {
            if (pollNow) {
                onPoll()
            }

            while (true) {
                // Waits before each poll, so without pollNow the first poll comes one interval
                // after start. delay is cancellable, so cancelling the job ends the loop here.
                delay(intervalMs)
                onPoll()
            }
        }
        // The new job is kept so that stop and the next start can cancel it.
        job = parentContext?.let { launchCoroutine(it, block) } ?: launchCoroutineOnMain(block)
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
