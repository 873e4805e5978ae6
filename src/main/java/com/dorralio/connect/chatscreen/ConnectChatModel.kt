/*
 * Holds Connect chat screen state on top of the default chat model: conversation and participant
 * streams, an enterprise name and token, and a back-arrow signal.
 */
package com.dorralio.connect.chatscreen

import com.zensarix.reactive.Signal
import com.zensarix.reactive.Subject
import com.dorralio.chatscreen.DefaultChatModel
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.R
import com.dorralio.connect.db.model.ConnectConversation
import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.nxtenterprise.utils.orFromResource

class ConnectChatModel(
        val connectInfo: ConnectInfo
) : DefaultChatModel() {
    /**
     * Always null, so this model supplies no sender name.
     */
    override val senderName: String?
        get() = null

    val connectConversation: Subject<ConnectConversation> = Subject()
    val participants = Subject<List<ConnectParticipant>>()

    var enterpriseName:String? = null
    var authToken:String? = null

    val backArrowClicked = Signal()

    override fun unsubscribeAll() {
        connectConversation.unsubscribeAll()
        participants.unsubscribeAll()
        backArrowClicked.unsubscribeAll()
        super.unsubscribeAll()
    }

    /**
     * A missing or blank topic falls back to the no_topic string resource.
     */
    val topicOrDefault get() = connectConversation.data?.topic?.takeIf(String::isNotBlank).orFromResource(R.string.no_topic)
    /**
     * Yields null when either stream has no data, the owner id is null, or no participant has that
     * account id.
     */
    val creatorName get() = connectConversation.data?.run {
        accountIdOfOwner?.let { accId ->
            participants.data?.find { it.accountId ==  accId}?.displayName
        }
    }
}
