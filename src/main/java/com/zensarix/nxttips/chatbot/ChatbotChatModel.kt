/*
 * Holds the chatbot screen's observable streams on top of BaseChatModel. The manager and screen
 * push into these subjects and signals for alerts, button clicks, scrolling, location, text-entry
 * state, the review screen, completion and the failed-tip snackbar. unsubscribeAll clears the base
 * streams first and then every stream declared here, so a new stream must be added there as well.
 */
package com.zensarix.nxttips.chatbot

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.Signal
import com.zensarix.reactive.Subject
import com.dorralio.chatscreen.BaseChatModel
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.nxtenterprise.location.LsLocationModel
import kotlin.jvm.Transient

class ChatbotChatModel(
        val userId: Long,
        chatMediaSupported: Boolean = false,
        val anonymityEnabled: Boolean = true,
        val existingTipId: Long?,
): BaseChatModel(chatMediaSupported, false) {

    override fun unsubscribeAll() {
        super.unsubscribeAll()
        alert.unsubscribeAll()
        sendButtonClickToLatestItem.unsubscribeAll()
        scrollToBottomSignal.unsubscribeAll()
        locationModel.unsubscribeAll()
        startTipReviewScreen.unsubscribeAll()
        textEntryConfig.unsubscribeAll()
        chatbotFinished.unsubscribeAll()
        showSnackbarForFailedTip.unsubscribeAll()
    }

    var noDashboardChatReceivedYet = true

    /**
     * kotlin.jvm.Transient marks the backing field transient. Serializers that honour transient
     * fields skip it.
     */
    @Transient
    val alert = FutureSubject<Int>()

    @Transient
    val sendButtonClickToLatestItem = FutureSubject<Int>()

    @Transient
    val scrollToBottomSignal = Signal()

    val locationModel = LsLocationModel()

    /**
     * Starts as Enabled only if nothing has been pushed yet.
     */
    val textEntryConfig = Subject<BaseChatScreen.TextEntryConfig>().apply { pushIfEmpty(BaseChatScreen.TextEntryConfig.Enabled) }

    val showSnackbarForFailedTip = Subject<Boolean>()
    val chatbotFinished = Subject<Unit>()

    @Transient
    val startTipReviewScreen = FutureSubject<TipSummaryConversationItem>()

    /**
     * Always null, so chatbot messages carry no sender name from this model.
     */
    override val senderName: String?
        get() = null
}
