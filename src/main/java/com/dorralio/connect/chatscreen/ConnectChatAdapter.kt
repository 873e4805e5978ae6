package com.dorralio.connect.chatscreen

import android.view.View
import com.dorralio.chatscreen.BaseChatAdapter
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ConversationItemData
import com.dorralio.chatscreen.MINE
import com.dorralio.chatscreen.THEIRS
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.R
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import com.dorralio.nxtenterprise.utils.PatchingListener

class ConnectChatAdapter(
        activityWrapper: LsActivityWrapper<*>,
        patchingListener: PatchingListener<ConversationItem>,
        val connectInfo:ConnectInfo
) : BaseChatAdapter(
        activityWrapper,
        patchingListener,
        connectInfo.mediaUrls(),
) {
    /**
     * Map plus replaces any entry with the same key, so view types MINE and THEIRS from the base
     * map are overridden here.
     */
    override val viewTypeToDataMap: Map<Int, ConversationItemData<*>> =
        super.viewTypeToDataMap + mapOf(MINE to MyChatData(connectInfo),
                THEIRS to TheirChatData(connectInfo))

    /**
     * The view type MINE passed here must equal its key in viewTypeToDataMap, or rows bind to the
     * wrong data.
     */
    class MyChatData(val connectInfo: ConnectInfo):ConversationItemData<Chat.Mine>(R.layout.my_default_chat_row, MINE){
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<Chat.Mine> {
            return MyConnectChatHolder(view,activityWrapper,connectInfo)
        }
    }

    /**
     * The view type THEIRS must likewise match its map key above.
     */
    class TheirChatData(val connectInfo: ConnectInfo):ConversationItemData<Chat.Theirs>(R.layout.their_default_chat_row, THEIRS){
        override fun constructHolder(view: View, activityWrapper: LsActivityWrapper<*>): PatchingBaseHolder<Chat.Theirs> {
            return TheirConnectChatHolder(view,activityWrapper,connectInfo)
        }
    }
}
