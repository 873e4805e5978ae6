/*
 * Adds coroutine helpers to the MvRx base view model: reading the current state directly,
 * launching viewModelScope work with a state snapshot or on the app's IO dispatcher, and mapping a
 * Flow into Loading and then Success state updates through a reducer.
 */
package com.dorralio.nxtenterprise.mvrx

import androidx.lifecycle.viewModelScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.dorralio.nxtenterprise.lsmodules.AppSession
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class MvRxViewModel<S : MvRxState>(
    initialState: S
) : BaseMvRxViewModel<S>(initialState = initialState, debugMode = false) {

    var stateListener: ((S) -> Unit)? = null

    inline fun <R> runState(crossinline block: S.() -> R): R = withState(this) {
        block(it)
    }

    fun launchWithState(
            context: CoroutineContext = viewModelScope.coroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend (S) -> Unit
    ) {
        // The state is captured when withState runs this callback, so the launched block sees that
        // snapshot and not later updates.
        withState { state ->
            viewModelScope.launch(context, start) {
                block(state)
            }
        }
    }

    // Suspends until the state store has processed the pending state updates.
    suspend fun advanceState() {
        val latch = CompletableDeferred<S>()
        withState { latch.complete(it) }
        latch.await()
    }

    /**
     * Reads through the top-level withState, which returns the current state synchronously.
     */
    val state: S
        get() = runState { this }

    fun launchIO(block: suspend () -> Unit): Job = viewModelScope.launch(AppSession.appDependencies.ioDispatcher) {
        block()
    }

    suspend fun <T> Flow<T>.execute(
            stateReducer: S.(Async<T>) -> S
    ) {
        // Loading is set before collecting, so it stays in place if the flow emits nothing; each
        // emitted value then passes through the reducer as Success.
        setState {
            stateReducer(this, Loading())
        }

        collect {
            setState {
                stateReducer(this, Success(it))
            }
        }
    }
}
