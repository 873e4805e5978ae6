/*
 * Handles a push by telling the chat view model to reload chats from the API on the main thread.
 * It returns true as soon as the reload is scheduled, not once it finishes. If withState throws,
 * it returns false instead.
 */
package com.zensarix.healthpass.notifications

import android.content.Context
import com.airbnb.mvrx.withState
import com.zensarix.healthpass.ui.chat.HealthPassChatState
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import javax.inject.Singleton

@Singleton
class HealthPassInChatPushHandler(
    val vm: HealthPassChatViewModel
) : PushHandler {

    override fun getPriority(): PushPriority =
        PushPriority.IN_TIP_CHAT_PRIORITY

    override fun handlePush(push: LsPush, context: Context): Boolean {
        return try {
            withState(vm) { state: HealthPassChatState ->
                launchCoroutineOnMain {
                    vm.handleEvent(HealthPassChatViewModel.ChatEvent.OnGetChatsFromApi)
                }
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun shouldHandlePreviouslyHandledPush(): Boolean {
        return false
    }
}
