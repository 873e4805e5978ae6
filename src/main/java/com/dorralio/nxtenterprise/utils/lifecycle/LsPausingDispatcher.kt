package com.dorralio.nxtenterprise.utils.lifecycle

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on the main thread, holding them back while paused (it starts paused), e.g.
 * while the owning screen is in the background.
 */
class LsPausingDispatcher : CoroutineDispatcher() {
    private val dispatchQueue = DispatchQueue()

    fun pause() = dispatchQueue.pause()

    fun resume() = dispatchQueue.resume()

    fun finish() = dispatchQueue.finish()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatchQueue.runOrEnqueue(block)
    }
}
