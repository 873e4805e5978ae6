/*
 * Declares the classic tip data operations. Each read, submit or send returns a Flow of Async
 * values, so a caller can follow the call through loading, success and failure.
 */
package com.zensarix.nxttips.classictip

import com.airbnb.mvrx.Async
import com.zensarix.nxttips.classictip.api.model.SendChatRequest
import com.zensarix.nxttips.classictip.api.model.SubmitTipRequest
import com.zensarix.nxttips.classictip.api.model.TipGeneralConfigResponse
import com.zensarix.nxttips.classictip.db.model.Tip
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.chatscreen.Chat
import com.dorralio.core.ConversationItem
import kotlinx.coroutines.flow.Flow

/**
 * Classic tip data: tip configuration, tip submission and the tip's chat, from storage and the
 * network.
 */
interface ClassicTipRepository {
    fun retrieveTipConfig(orgId: String?): Flow<Async<TipGeneralConfigResponse>>

    fun submitTip(submitTipRequest: SubmitTipRequest, tipConfig: TipConfig?, enterpriseId: String): Flow<Async<Tip>>

    fun retrieveChats(tipId: String): Flow<Async<List<ConversationItem>>>

    /**
     * The only suspend call: it completes when the chats are saved and reports no progress through
     * Async.
     */
    suspend fun saveChats(tipId: String, chats: List<ConversationItem>)

    fun sendChat(tipId: String, sendChatRequest: SendChatRequest): Flow<Async<Chat.Mine>>

    /**
     * Fetches one tip by id, as a Flow of Async like the submit call.
     */
    fun getTip(tipId: String): Flow<Async<Tip>>
}
