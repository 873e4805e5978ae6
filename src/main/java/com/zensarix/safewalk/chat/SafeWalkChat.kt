/*
 * Wraps a Chat by copying its fields into a subclass whose upload posts through
 * SafeWalkChatWebService. An upload reloads the row by chatTableId, marks it started, and posts
 * the user id, tip id and message. It then reports the server's reply as success, or the stored
 * chat as failure.
 */
package com.zensarix.safewalk.chat

import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.chat.Chat
import com.dorralio.livesafesdk.chat.ChatTable

/**
 * Overrides upload functionality for [Chat] to work with SafeWalk.
 */
class SafeWalkChat constructor(chat: Chat): Chat() {
    init {
        tip = chat.tip
        senderName = chat.senderName
        message = chat.message
        senderId = chat.senderId
        dateCreatedInSeconds = chat.dateCreatedInSeconds
    }
    override fun startUploadService(tipId: Long, chatTableId: Long) {
        val chatTable = ChatTable.init(ZensaRixSDK.getInstance().context)
        val webService = SafeWalkChatWebService(ZensaRixSDK.getInstance().context)
        val chat = chatTable[chatTableId]
        chatTable.onUploadStart(chat, chatTableId)
        // Safe calls pass null ids when there is no user or stored row.
        webService.addChat(ZensaRixSDK.getInstance()?.user?.id, chat?.tip?.id, chat?.message)
            .subscribe({
                chatTable.onUploadSuccess(it, chatTableId)
            }, {
                it.printStackTrace()
                chatTable.onUploadFail(chat, chatTableId)
            })
    }

}
