/*
 * Handles a push carrying a new connect chat while that conversation's chat screen is open. The
 * push's chat object is parsed with Moshi into a ConnectChat and converted to an incoming
 * Chat.Theirs. It is then appended to chatVM's current chat list through an OnApiOrStorageResult
 * action on the main thread. The push is claimed only when its conversation id matches chatVM's.
 */
package com.dorralio.connect.chatscreen

import android.content.Context
import com.zensarix.reactive.getOrEmpty
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.connect.ConnectMoshiAdapter
import com.dorralio.connect.api.responses.ConnectChat
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import timber.log.Timber

class NewConnectChatInChatPushHandler(
    val chatVM: ConnectChatVM,
    val moshi: ConnectMoshiAdapter
) : PushHandler {

    override fun shouldHandlePreviouslyHandledPush(): Boolean = false

    override fun getPriority(): PushPriority =
        PushPriority.CONNECT_CHAT_IN_CHAT

    override fun handlePush(push: LsPush, context: Context): Boolean {
        return try {
            val chatJson = push.valueAsJson.optJSONObject("chat").toString()
            // An unparseable chat payload is treated as absent
            val chat = try {
                moshi.moshi.adapter(ConnectChat::class.java).fromJson(chatJson)
            } catch(e: Exception) {
                null
            }?.toConversationItemChat()

            // A matching conversation returns true even when the chat failed to parse; only a
            // mismatch returns false.
            if(push.valueAsJson.optString("connectConversationId") == chatVM.connectInfo.conversationId) {
                chat?.let {
                    launchCoroutineOnMain {
                        // The new chat is added to a copy of the current list and fed back as if
                        // the API or storage had produced it.
                        chatVM.handleActions(BaseChatScreen.Actions.OnApiOrStorageResult(chatVM.model.listOfChat.getOrEmpty() + it))
                    }
                }
                true
            } else {
                false
            }
        } catch(e: Exception) {
            // Any other failure, such as malformed push JSON, is logged and the push is reported
            // as unhandled.
            Timber.e(e)
            false
        }
    }

    /**
     * Each attachment becomes Uploaded with only its media id and content type, and the middle
     * field is left null.
     */
    fun ConnectChat.toConversationItemChat(): Chat.Theirs =
        Chat.Theirs(
            Message(
                bodyText,
                displayName,
                createdAt,
                true
            ),
            id,
            attachments.map {
                Chat.Attachment.Uploaded(
                    it.mediaId,
                    null,
                    it.contentType
                )
            }
        )
}
