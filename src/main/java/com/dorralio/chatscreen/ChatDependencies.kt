/*
 * Bundles a reassignable chat manager with the Moshi adapter for chat screen code.
 */
package com.dorralio.chatscreen

import com.dorralio.core.ChatManager
import com.dorralio.nxtenterprise.LsMoshiAdapter

open class ChatDependencies<Model : BaseChatModel, ChatVM : BaseChatVM<Model, ChatVM>>(
    var chatManager: ChatManager<Model, ChatVM>,
    val moshi: LsMoshiAdapter
)
