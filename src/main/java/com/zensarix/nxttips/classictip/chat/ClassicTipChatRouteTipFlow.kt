package com.zensarix.nxttips.classictip.chat

import com.airbnb.mvrx.Async
import com.zensarix.nxttips.classictip.db.model.Tip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the value of each Async tip that has one and skips the rest.
 */
class ClassicTipChatRouteTipFlow(
    private val asyncTips: Flow<Async<Tip>>
) : Flow<Tip> {
    /**
     * Each collect re-collects the source flow; there is no sharing between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Tip>) {
        asyncTips.collect(ClassicTipChatRouteTipCollector(collector))
    }
}
