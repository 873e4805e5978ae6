/*
 * Immutable MvRx screen state for the chat, holding the last chats response, the draft text, the
 * organization config load status, and the health pass and account ids.
 */
package com.zensarix.healthpass.ui.chat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.zensarix.healthpass.api.model.GetChatsResponse
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.dorralio.nxtenterprise.CoreResponse

data class HealthPassChatState(
    val apiResponse: CoreResponse<GetChatsResponse>? = null,
    val chatText: String = "",
    val orgConfigStatus: Async<HealthPassConfig>? = null,
    val healthPassId: String = "",
    val accountId: String = ""
) : MvRxState
