/*
 * Holds runnables in a FIFO queue and runs them on the main dispatcher only while resumed or once
 * finished. It starts paused. resume and finish post a consumer that polls one runnable, runs it,
 * then reposts itself until the queue drains.
 */
package com.dorralio.nxtenterprise.utils.lifecycle

import java.util.ArrayDeque
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext

class DispatchQueue {
    private var paused: Boolean = true
    private var finished: Boolean = false
    private val queue: Queue<Runnable> = ArrayDeque()

    fun pause() {
        paused = true
    }

    fun resume() {
        // Resuming an already running queue returns early, so the finished check applies only when
        // leaving the paused state.
        if (!paused) {
            return
        }
        if (finished) {
            throw IllegalStateException("Cannot resume a finished dispatcher")
        }
        paused = false
        maybeEnqueueConsumer()
    }

    fun finish() {
        finished = true
        maybeEnqueueConsumer()
    }

    fun maybeEnqueueConsumer() {
        if (queue.isNotEmpty()) {
            // Every call posts another consumer, so several can be pending. Extra ones find the
            // queue empty or the queue paused and return.
            Dispatchers.Main.dispatch(EmptyCoroutineContext, consumer)
        }
    }

    private val consumer: Runnable = Runnable {
        if (!canRun()) {
            return@Runnable
        }

        val runnable: Runnable = queue.poll() ?: return@Runnable
        try {
            runnable.run()
        } finally {
            // Rescheduling in finally keeps the remaining items draining even if one runnable
            // throws.
            maybeEnqueueConsumer()
        }
    }

    private fun canRun(): Boolean = finished || !paused

    fun runOrEnqueue(runnable: Runnable) {
        Dispatchers.Main.immediate.dispatch(EmptyCoroutineContext) {
            enqueue(runnable)
        }
    }

    private fun enqueue(runnable: Runnable) {
        if (!queue.offer(runnable)) {
            throw IllegalStateException("cannot enqueue any more runnables")
        }
        maybeEnqueueConsumer()
    }
}
