package com.zensarix.nxttips.classictip.chat

import com.zensarix.nxttips.chat.ClassicTipChatManager
import com.dorralio.chatscreen.ChatDependencies
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

/**
 * The chat manager is given by the route; the Moshi adapter comes from the Tips component.
 */
class ClassicTipChatDependencies @AssistedInject constructor(
    @Assisted chatManager: ClassicTipChatManager,
    moshi: LsMoshiAdapter
) : ChatDependencies<ClassicTipChatModel, ClassicTipChatVM>(chatManager, moshi) {

    @AssistedInject.Factory
    interface Factory {
        fun create(chatManager: ClassicTipChatManager): ClassicTipChatDependencies
    }
}
