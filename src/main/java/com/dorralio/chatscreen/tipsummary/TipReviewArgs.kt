/*
 * Bundles a tip summary item, a map complex and a chat manager into one argument object.
 */
package com.dorralio.chatscreen.tipsummary

import com.dorralio.core.ChatManager
import com.dorralio.nxtenterprise.location.LsMapComplex

class TipReviewArgs (
        val item: TipSummaryConversationItem,
        val mapComplex: LsMapComplex,
        val chatManager: ChatManager<*,*>
)
