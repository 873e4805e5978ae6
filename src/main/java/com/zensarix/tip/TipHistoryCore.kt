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
import com.dorralio.livesafesdk.tip.list.TipEventUser
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import javax.inject.Inject

class TipHistoryCore @Inject constructor(internal val organizationDataSource: OrganizationDataSource) {
    /**
     * The adapter's data is replaced with whatever list the SDK callback delivers.
     */
    fun passTipsToAdapter(adapter: TipAdapter) {
        ZensaRixSDK.getInstance().getTips { tips ->
            adapter.setData(tips)
        }
    }

    fun onTipClicked(context: Context, tip: Tip) {
        // The checks run in order, so a tip with event source type 6 always opens the chatbot,
        // whatever its type value.
        if (tip.eventSourceType == 6L) {
            startLs7Chatbot(context, tip.id, ZensaRixSDK.getInstance().user.id)
        } else if (tip.type.value == 1002L) {
            context.startActivity(DeadSafeWalkChatActivity.createIntent(context, tip))
        } else if (listOf(20L, 1004L, 1005L).contains(tip.type.value)) {
            context.startActivity(BroadcastDetailsActivity.createIntent(context, tip.id))
        }

        else {
            // The organization lookup runs in a coroutine on main. The chat screen starts only
            // after the lookup returns.
            launchCoroutineOnMain {
                val org = with(OrgUtils) { organizationDataSource.getOrgSubscriptionById(
                    tip.orgId
                ) }
                // If no subscription matches tip.orgId, the organization name passed is null.
                context.startActivity(ChatActivity.createIntent(context, tip, org?.organizationName))
            }
        }
    }

    fun openAsAdmin(context: Context, tip: Tip, user: TipEventUser?) {
        launchCoroutineOnMain {
            context.startActivity(ChatActivity.createAdminIntent(context, tip, user))
        }
    }
}
