/*
 * Builds key/value extras maps for Connect analytics events and sends each event with its name
 * through AnalyticsManager.reportEvent. Small builders turn a ConnectAccount or a ConnectInfo into
 * account and enterprise id pairs, optionally with the conversation id. Each track method joins
 * these maps with Kotlin's map plus operator, where the right-hand map wins on a shared key, and
 * adds at most a few event-specific entries. No state is kept between calls, so the track methods
 * can be called in any order.
 */
package com.dorralio.connect.analytics

import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.analytics.BaseAnalyticsExtras
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.UriProcessor

object ConnectAnalytics {
    /**
     * Key names are shared by every event, so the same property lines up across events whichever
     * builder produced it.
     */
    private const val ACCOUNT_ID_KEY = "accountId"
    private const val ENTERPRISE_ID_KEY = "enterpriseId"
    private const val CONVERSATION_ID_KEY = "conversationId"
    private const val NUMBER_OF_PARTICIPANTS_KEY = "numberOfParticipants"
    private const val TOPIC_LENGTH_KEY = "topicLength"
    private const val ENTRY_POINT_KEY = "entryPoint"
    private const val SOURCE_KEY = "source"
    private const val PARTICIPANT_TYPE_KEY = "participantType"
    private const val ACCOUNTS_KEY = "accounts"

    /**
     * Emits the same two keys as the ConnectInfo overload below, so events built from an account
     * and from a conversation report ids under identical names.
     */
    fun enterpriseAndAccountIds(account: ConnectAccount): Map<String, Any> = mapOf(
        ACCOUNT_ID_KEY to account.accountId,
        ENTERPRISE_ID_KEY to account.enterpriseId
    )

    fun enterpriseAndAccountIds(connectInfo: ConnectInfo): Map<String, Any> = mapOf(
        ACCOUNT_ID_KEY to connectInfo.accountId,
        ENTERPRISE_ID_KEY to connectInfo.enterpriseId
    )

    fun conversationId(conversationId: String): Map<String, Any> = mapOf(CONVERSATION_ID_KEY to conversationId)

    /**
     * The id keys and the conversation key never overlap, so the plus here only adds entries and
     * never replaces one.
     */
    fun enterpriseAccountAndConversationIds(connectInfo: ConnectInfo): Map<String, Any> =
        enterpriseAndAccountIds(connectInfo) + conversationId(connectInfo.conversationId)

    /**
     * Suspends while the repository loads accounts, so it must be called from a coroutine. The
     * result holds one id map per account under a single key, or an empty list when there are no
     * accounts.
     */
    suspend fun allAccounts(): Map<String, Any> = mapOf(
        ACCOUNTS_KEY to ConnectModule.connectRepository.getAllAccounts().map(::enterpriseAndAccountIds)
    )

    // Two variations: chat sent in an existing chat, and chat sent in a new conversation creation flow.
    private fun chatSentExtras(
        text: String,
        media: List<LsMedia>,
        account: ConnectAccount,
        uriProcessor: UriProcessor
    ) =
        BaseAnalyticsExtras.textAndMediaSubmitted(text, media, uriProcessor) +
            enterpriseAndAccountIds(account)

    // Conversation created in a new conversation creation flow.
    private fun conversationCreatedExtras(
        messageText: String,
        topicText: String,
        media: List<LsMedia>,
        account: ConnectAccount,
        participantEmails: List<String>,
        uriProcessor: UriProcessor
    ) =
        chatSentExtras(messageText, media, account, uriProcessor) +
            mapOf(NUMBER_OF_PARTICIPANTS_KEY to participantEmails.size + 1) +
            mapOf(TOPIC_LENGTH_KEY to topicText.length)

    /**
     * The entryPoint string is stored as given, with no check against the ENTRY_POINT_ constants
     * at the end of this object.
     */
    fun trackConversationEntry(connectInfo: ConnectInfo, entryPoint: String) {
        AnalyticsManager.reportEvent(
            "Opened Connect Conversation",
            enterpriseAccountAndConversationIds(connectInfo) + mapOf(
                ENTRY_POINT_KEY to entryPoint
            )
        )
    }

    /**
     * Carries only the entry point because no account or conversation is known at this point.
     */
    fun trackActivityEntry(entryPoint: String) {
        AnalyticsManager.reportEvent(
            "Opened Connect Activity",
            mapOf(
                ENTRY_POINT_KEY to entryPoint
            )
        )
    }

    /**
     * The entry point is fixed to "fromActivity" rather than taken from the caller.
     */
    fun trackStartedConversationCreation(account: ConnectAccount) {
        AnalyticsManager.reportEvent(
            "Started Conversation Creation",
            enterpriseAndAccountIds(account) + mapOf(
                ENTRY_POINT_KEY to "fromActivity"
            )
        )
    }

    fun trackParticipantAdded(account: ConnectAccount, participantType: String) {
        AnalyticsManager.reportEvent(
            "Added Participant",
            enterpriseAndAccountIds(account) + mapOf(
                PARTICIPANT_TYPE_KEY to participantType
            )
        )
    }

    fun trackLocationSkipped(account: ConnectAccount) {
        AnalyticsManager.reportEvent(
            "Skipped Location",
            enterpriseAndAccountIds(account)
        )
    }

    fun trackLocationAdded(account: ConnectAccount) {
        AnalyticsManager.reportEvent(
            "Added Location",
            enterpriseAndAccountIds(account)
        )
    }

    /**
     * This and the next typing tracker report the same event name as
     * trackStartedTypingInConversation, so only the source value tells the three apart.
     */
    fun trackStartedEnteringMessageInCreate(account: ConnectAccount) {
        AnalyticsManager.reportEvent(
            "Started Typing",
            enterpriseAndAccountIds(account) + mapOf(
                SOURCE_KEY to "inConversationCreation"
            )
        )
    }

    fun trackStartedEnteringTopicInCreate(account: ConnectAccount) {
        AnalyticsManager.reportEvent(
            "Started Typing",
            enterpriseAndAccountIds(account) + mapOf(
                SOURCE_KEY to "inConversationCreationTopic"
            )
        )
    }

    /**
     * The participant count is one more than the number of emails, so two emails report 3. The
     * topic length is its character count, so an empty topic reports 0.
     */
    fun trackConversationCreated(
        account: ConnectAccount,
        messageText: String,
        topicText: String,
        media: List<LsMedia>,
        participantEmails: List<String>,
        uriProcessor: UriProcessor
    ) {
        AnalyticsManager.reportEvent(
            "Created Conversation",
            conversationCreatedExtras(
                messageText,
                topicText,
                media,
                account,
                participantEmails,
                uriProcessor
            )
        )
    }

    /**
     * Unlike the two creation-flow typing events, this one also carries the conversation id,
     * because it is built from ConnectInfo.
     */
    fun trackStartedTypingInConversation(connectInfo: ConnectInfo) {
        AnalyticsManager.reportEvent(
            "Started Typing",
            enterpriseAccountAndConversationIds(connectInfo) + mapOf(
                SOURCE_KEY to "inConversationChat"
            )
        )
    }

    /**
     * The extras come from the shared text-and-media builder plus account ids and include no
     * conversation id.
     */
    fun trackChatSent(account: ConnectAccount, text: String, media: List<LsMedia>, uriProcessor: UriProcessor) {
        AnalyticsManager.reportEvent(
            "Sent Message",
            chatSentExtras(text, media, account, uriProcessor)
        )
    }

    /**
     * The creation-flow variant reports only account ids, while the in-chat variant below also
     * adds the conversation id.
     */
    fun trackMediaAddedInCreate(account: ConnectAccount) {
        AnalyticsManager.reportEvent("Added Media", enterpriseAndAccountIds(account))
    }

    fun trackMediaAddedInConversation(connectInfo: ConnectInfo) {
        AnalyticsManager.reportEvent("Added Connect Media in Chat", enterpriseAccountAndConversationIds(connectInfo))
    }

    fun trackUnreadButtonClicked(connectInfo: ConnectInfo) {
        AnalyticsManager.reportEvent("Clicked Connect Unread Messages Button", enterpriseAccountAndConversationIds(connectInfo))
    }

    fun trackNewMessagesButtonClicked(connectInfo: ConnectInfo) {
        AnalyticsManager.reportEvent("Clicked Connect New Messages Button", enterpriseAccountAndConversationIds(connectInfo))
    }

    /**
     * List minus removes every occurrence of each element found in the other list. For example,
     * old [a, b] and new [b, c] report 1 added and 1 removed. A repeated email is counted once per
     * occurrence, and reordering alone reports zero for both.
     */
    fun trackParticipantsChanged(connectInfo: ConnectInfo, oldParticipantEmails: List<String>, newParticipantEmails: List<String>) {
        AnalyticsManager.reportEvent(
            "Edited Connect Participants",
            enterpriseAccountAndConversationIds(connectInfo) + mapOf(
                "numberAdded" to newParticipantEmails.minus(oldParticipantEmails).size,
                "numberRemoved" to oldParticipantEmails.minus(newParticipantEmails).size
            )
        )
    }

    /**
     * The source value is passed through as given; the LEAVING_CONVERSATION_ constants below are
     * two such values.
     */
    fun trackLeavingConversation(connectInfo: ConnectInfo, source: String) {
        AnalyticsManager.reportEvent("Left Connect Conversation", enterpriseAccountAndConversationIds(connectInfo) + mapOf(
            SOURCE_KEY to source
        ))
    }

    /**
     * A value suited to the entryPoint parameter of trackConversationEntry and trackActivityEntry.
     */
    const val ENTRY_POINT_CHAT_PUSH = "fromChatPush"

    const val COMING_FROM_NEW_CONVERSATION_NOTIFICATION = "COMING_FROM_NEW_CONVERSATION_NOTIFICATION"
    const val COMING_FROM_NEW_CHAT_NOTIFICATION = "COMING_FROM_NEW_CHAT_NOTIFICATION"

    const val ENTRY_POINT_INVITE_PUSH = "fromInvitePush"

    /**
     * These two strings suit the source parameter of trackLeavingConversation and tell the leave
     * button apart from the edit-participants screen.
     */
    const val LEAVING_CONVERSATION_WITH_LEAVE_CONVERSATION_BUTTON = "leaveConversationButton"
    const val LEAVING_CONVERSATION_FROM_EDIT_PARTICIPANTS = "editParticipants"
}
