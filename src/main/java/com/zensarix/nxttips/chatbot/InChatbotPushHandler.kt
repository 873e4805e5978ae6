/*
 * Routes pushes for one tip's chatbot chat into the chat manager. The push value is parsed as a
 * chat Value and accepted only when its tipId matches. Accepted chats are delivered on the main
 * thread under a mutex, which keeps them in order. The first dashboard chat, flagged on
 * ChatbotChatModel, triggers extra steps before delivery: the loading state is replaced with a
 * banner, the loading timer is frozen, there is a pause, and then an animated copy of the chat is
 * shown.
 */
package com.zensarix.nxttips.chatbot

import android.content.Context

import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Value
import com.dorralio.chatscreen.banner.ChatbotAnimatingBanner
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.core.ChatManager
import com.dorralio.core.TheirTypingItem
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class InChatbotPushHandler(private val manager: ChatManager<*,*>, private val moshi: LsMoshiAdapter, val tipId: Long) : PushHandler {
    @Inject
    lateinit var ls7InformationProvider: Ls7InformationProvider

    // Keeps chats in arrival order while the first one waits for the banner.
    private val chatMutex = Mutex()

    init {
        // Fills ls7InformationProvider, which deleteLoadingAndAddBanner reads when building the
        // banner.
        TipsComponent.instance.inject(this)
    }

    override fun getPriority(): PushPriority =
        PushPriority.IN_TIP_CHAT_PRIORITY

    override fun handlePush(push: LsPush, context: Context): Boolean {
        val valueString = push.valueString

        // Any parse exception becomes null, so a malformed value string is simply reported as
        // unhandled.
        val chatValue = try {
            val adapter = moshi.moshi.adapter(Value::class.java)
            adapter.fromJson(valueString)
        } catch (e: Exception) { null }
        // Returns true only for a value that parsed and whose tipId equals this handler's; a chat
        // from another tip yields false.
        if (chatValue != null && chatValue.tipId == tipId) {
            handleChatFromNotification(Chat.fromNotification(chatValue))
            return true
        }
        return false
    }

    fun handleChatFromNotification(chat: Chat.Theirs) {
        // The lock stays held through the delay below, so chats that arrive during the banner
        // pause wait and then appear after the first one.
        launchCoroutineOnMain { chatMutex.withLock {
            // The first dashboard chat replaces the loading state with the banner before it is shown
            val chatReceived = if ((manager.vm?.model as? ChatbotChatModel)?.noDashboardChatReceivedYet == true) {
                deleteLoadingAndAddBanner()
                stopTimer()
                (manager.vm?.model as? ChatbotChatModel)?.noDashboardChatReceivedYet = false
                // The pause is 1500 ms before the first chat is shown.
                delay(1500)
                chat.copy(animateHead = true).apply {
                    animationIntensity = 2f
                }
            } else {
                chat
            }
            manager.handleChatReceived(chatReceived)
        } }
    }

    private fun deleteLoadingAndAddBanner() {
        // Only the most recent typing item is removed; if there is none, only the banner is added.
        val lastLoadingItem = manager.vm?.model?.listOfChat?.data?.findLast { it is TheirTypingItem }
        if (lastLoadingItem is TheirTypingItem) {
            manager.vm?.handleActions(BaseChatScreen.Actions.OnDeleteMessage(lastLoadingItem))
        }

        manager.vm?.handlePushReceived(ChatbotAnimatingBanner.createDefault(AppSession.appDependencies.application, ls7InformationProvider.organization.name))
    }

    private fun stopTimer() {
        // Freezes the loading circle at its elapsed time: started at 100 s and stopped at 130 s
        // stores 30.
        val loadingItem = manager.vm?.model?.listOfChat?.data?.findLast { it is LoadingCircleItem } as? LoadingCircleItem
        if (loadingItem != null) {
            val nowInSeconds = AppSession.appDependencies.dateHelper.nowInSeconds
            manager.vm?.updateChat<LoadingCircleItem>(loadingItem.uuid, {
                it.copy(timerProgressWhenStopped = (nowInSeconds - loadingItem.startedAtInSeconds).toInt())
            })
        }
    }

    override fun shouldHandlePreviouslyHandledPush(): Boolean = false
}
