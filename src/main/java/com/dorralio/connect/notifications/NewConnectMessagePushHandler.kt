/*
 * Turns a push about a new Connect chat message into a system notification. If the Connect
 * activity screen is in front and the app is open, it returns true at once. Otherwise it parses
 * the chat from the payload and appends it to the conversation's stored chats on an IO coroutine.
 * A main-thread coroutine then reads the conversation topic, falling back to a string resource,
 * and posts the notification.
 */
package com.dorralio.connect.notifications

import android.content.Context

import com.dorralio.chatscreen.Chat
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectMoshiAdapter
import com.dorralio.connect.R
import com.dorralio.connect.activity.ConnectActivityScreen
import com.dorralio.connect.api.responses.ConnectChat
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.withIoContext

import dagger.Reusable

import javax.inject.Inject

@Reusable
class NewConnectMessagePushHandler
@Inject constructor(
    private val moshi: ConnectMoshiAdapter,
    private val notifications: ConnectNotifications
) : PushHandler {
    override fun handlePush(push: LsPush, context: Context): Boolean {
        val isDisplayedInForeground =
            BackStack.foregroundScreen is ConnectActivityScreen &&
                    AppSession.appDependencies.lifecycleManager.isClientAppOpen()

        // The open Connect screen shows the message itself, so no notification is needed
        if(isDisplayedInForeground) return true

        // Any failure here returns false: a missing "chat" object, "connectConversationId" or
        // "enterpriseId", an unparsable chat, or a chat that is not Chat.Theirs.
        val hasHandledPush = try {
            val chatJson = push.valueAsJson.optJSONObject("chat")!!.toString()
            // Parse errors become null here, so the !! below throws and the outer catch returns
            // false.
            val connectChat = try {
                moshi.moshi.adapter(ConnectChat::class.java).fromJson(chatJson)
            } catch(e: Exception) { null }
            val chat = connectChat!!
                .toConversationItemChat(null) as Chat.Theirs
            val connectConversationId = push.valueAsJson.getString("connectConversationId")

            // This runs without being awaited, so true is returned before the save finishes. If
            // getConnectChats returns null, nothing is saved.
            launchCoroutineOnIO {
                ConnectModule.connectRepository.getConnectChats(connectConversationId)
                    ?.plus(chat)
                    ?.let { ConnectModule.connectRepository.saveConnectChats(connectConversationId, it) }
            }

            val enterpriseId = push.valueAsJson.getString("enterpriseId")

            // Nothing makes this notification wait for the save coroutine above, so the two can
            // finish in either order.
            launchCoroutineOnMain {
                val conversationTopic = withIoContext {
                    ConnectModule.connectRepository.getConversationFromStorage(connectConversationId)?.topic
                } ?: context.getString(R.string.no_topic)

                notifications.notifyNewMessage(connectConversationId, enterpriseId, conversationTopic, chat)
            }
            true
        } catch(e: Exception) { false }

        return hasHandledPush
    }

    override fun shouldHandlePreviouslyHandledPush(): Boolean = false

    override fun getPriority(): PushPriority = PushPriority.CONNECT_CREATED_OUT_OF_APP
}
