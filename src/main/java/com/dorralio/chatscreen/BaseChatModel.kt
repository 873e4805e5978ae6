/*
 * Holds shared chat-screen state: the conversation list, the media list, error events and
 * read-tracking flags.
 */
package com.dorralio.chatscreen

import com.zensarix.reactive.DistinctSubject
import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Subject
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.displayui.EntryTransitionModel
import com.dorralio.nxtenterprise.media.LsMedia

/**
 * [displayChatTimestamp] indicates whether to display timestamps next to chats in the view
 */
abstract class BaseChatModel(val chatMediaSupported: Boolean = true, val displayChatTimestamp: Boolean): EntryTransitionModel() {

    var lastMarkedReadId: Int = 0
    var textEntryFragmentAttached = false

    /**
     * Seeded with an empty list so subscribers have an initial value.
     */
    val listOfChat: Subject<List<ConversationItem>> = DistinctSubject<List<ConversationItem>>().push(mutableListOf()).also {
        it.logInfo = Subject.LogInfo("chatMessages", it.data.toString())
    }
    val mediaList = MultiSubject<List<LsMedia>>()

    val error: FutureSubject<SnackbarErrorModel> = FutureSubject()

    abstract val senderName: String?

    override fun unsubscribeAll() {
        // error is not in this list, so its subscribers stay attached.
        listOf(listOfChat,
                mediaList
                ).forEach { it.unsubscribeAll() }
    }
}
