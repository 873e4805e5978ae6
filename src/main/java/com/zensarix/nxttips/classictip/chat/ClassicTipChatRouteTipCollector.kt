package com.zensarix.nxttips.classictip.chat

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps each Async and passes on its value, dropping those without one.
 */
class ClassicTipChatRouteTipCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Async<T>> {
    override suspend fun emit(value: Async<T>) {
        // States whose invoke returns null are dropped and nothing is emitted for them.
        value()?.let {
            collector.emit(it)
        }
    }
}
