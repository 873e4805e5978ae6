/*
 * Holds the tip logic shared by TipHistoryActivity and TipHistoryFragment. One part loads the tip
 * list from the SDK into a TipAdapter. The other part decides which screen to open for a tapped
 * tip, from its source type or event type. Only the generic chat path looks up organization data,
 * through the injected OrganizationDataSource.
 */
package com.zensarix.tip

import android.content.Context

import com.zensarix.chatbot.startLs7Chatbot
import com.zensarix.organization.OrgUtils
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.safewalk.chat.DeadSafeWalkChatActivity
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.broadcast.BroadcastDetailsActivity
import com.dorralio.livesafesdk.chat.ChatActivity
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.livesafesdk.tip.TipAdapter
import com.dorralio.livesafesdk.tip.TipType
import com.dorralio.livesafesdk.tip.list.TipEventUser
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import javax.inject.Inject

class TipHistoryCore @Inject constructor(internal val organizationDataSource: OrganizationDataSource) {
    fun passTipsToAdapter(adapter: TipAdapter) {
        // The adapter is filled inside the SDK callback, so its contents change only after getTips
        // returns data, and each call replaces the whole list.
        ZensaRixSDK.getInstance().getTips { tips ->
            adapter.setData(tips)
        }
    }

    fun onTipClicked(context: Context, tip: Tip) {
        // Source type is checked before event type, so a chatbot-sourced tip always opens the
        // chatbot whatever its type value.
        if (tip.eventSourceType == Tip.SOURCE_TYPE_ANDROID_CHATBOT) {
            startLs7Chatbot(context, tip.id, ZensaRixSDK.getInstance().user.id)
        } else if (tip.type.value == TipType.EVENT_TYPE_SAFE_WALK) {
            context.startActivity(DeadSafeWalkChatActivity.createIntent(context, tip))
        } else if (listOf(TipType.EVENT_TYPE_BROADCAST_MESSAGE, TipType.EVENT_TYPE_BROADCAST_CHECK_IN, TipType.EVENT_TYPE_BROADCAST_CHECK_IN_DRILL).contains(tip.type.value)) {
            context.startActivity(BroadcastDetailsActivity.createIntent(context, tip.id))
        }

        else {
            // Any tip not matched above falls through to chat. The organization lookup runs in a
            // main-thread coroutine, and a null result passes a null organization name to the chat
            // intent.
            launchCoroutineOnMain {
                val org = with(OrgUtils) { organizationDataSource.getOrgSubscriptionById(
                    tip.orgId
                ) }
                context.startActivity(ChatActivity.createIntent(context, tip, org?.organizationName))
            }
        }
    }

    fun openAsAdmin(context: Context, tip: Tip, user: TipEventUser?) {
        launchCoroutineOnMain {
            // The intent is built from the tip and the optional user. A null user is passed
            // through unchanged.
            context.startActivity(ChatActivity.createAdminIntent(context, tip, user))
        }
    }
}
