/*
 * Runs the chat screen for one conversation on top of DefaultChatScreen: it builds the message
 * adapter, sets up the top bar, participant circles and text entry, and sends user input to the
 * view model as actions. subscribeToModel starts the top bar following the chat list, and
 * leaveScreen stops it. enterScreen installs a back-press handler that runs through the steps in a
 * fixed order. The injected notifications field is set in the constructor, so it is ready before
 * onEnterFromNotification reads it.
 */
package com.dorralio.connect.chatscreen

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.DefaultChatScreen
import com.dorralio.connect.R
import com.dorralio.connect.activity.ConnectTopBarView
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.connect.notifications.ConnectNotifications
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.LinearLayoutManagerWithAccurateScrollOffset
import com.dorralio.nxtenterprise.customviews.baseui.DismissableChipButton
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.utils.PatchingListener
import com.dorralio.participantcircles.ParticipantCirclesData
import com.dorralio.participantcircles.ParticipantCirclesView
import java.util.UUID
import javax.inject.Inject

class ConnectChatScreen(override val vm: ConnectChatVM, override val url: String) :
    DefaultChatScreen<ConnectChatModel, ConnectChatVM, ConnectChatAdapter>(vm, url, DIRECT_REPLY_KEY) {


    companion object {
        /**
         * Passed to the base class as its direct-reply key.
         */
        const val DIRECT_REPLY_KEY = "CONNECT_DIRECT_REPLY_KEY"
    }

    /**
     * Actions for this screen only; the view model receives them through handleActions.
     */
    sealed class Actions : BaseChatScreen.Actions() {
        object ParticipantsClickedOn : Actions()

        object ReceivedParticipantNotFoundError : Actions()
    }

    /**
     * Navigation events for this chat; the ones with ids name the account and conversation they
     * act on.
     */
    sealed class ConnectChatNav : NavigationEvent() {
        object BackPressedInConnectChat : ConnectChatNav()

        object ParticipantNotFoundInConnectChat : ConnectChatNav()

        class StartMediaForChatView(
            val accountId: String,
            val conversationId: String,
            val chatUUID: UUID
        ) : ConnectChatNav()

        class StartMediaForDetailsView(
            val accountId: String,
            val conversationId: String
        ) : ConnectChatNav()

        class ParticipantsClicked(
            val accountId: String,
            val conversationId: String
        ) : ConnectChatNav()
    }

    /**
     * Set by the inject call in init and read when the screen is entered from a chat notification.
     */
    @Inject
    lateinit var notifications: ConnectNotifications

    init {
        ConnectComponent.instance.inject(this)
    }

    /**
     * Built on first access. Item clicks become OnConversationItemClicked actions, and each patch
     * goes to vm.updateChat with the chat's uuid.
     */
    protected override val adapter: ConnectChatAdapter by lazy {
        ConnectChatAdapter(
            activityWrapper,
            PatchingListener({
                vm.handleActions(
                    BaseChatScreen.Actions.OnConversationItemClicked(
                        it
                    )
                )
            }, { uuid, patch ->
                vm.updateChat(uuid, patch)
            }),
            vm.connectInfo
        )
    }

    override val layout: Int
        get() = R.layout.connect_chat_screen

    /**
     * Looked up again on every read, and null while root is null.
     */
    override val recyclerView: RecyclerView? get() = root?.findViewById(R.id.chat_recycler)

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManagerWithAccurateScrollOffset(activity)
    }

    /**
     * The conversation id is part of the tag, so each conversation gets its own fragment tag; for
     * conversation "abc" the tag is "text_entry_fragment_connect_abc".
     */
    override val textEntryFragmentTag: String =
        "text_entry_fragment_connect_${vm.connectInfo.conversationId}"

    override val textEntryFragmentContainerId: Int = R.id.text_entry_fragment_container

    override val analyticsName: String = "Conversation"

    /**
     * Runs only when analytics asks for extras, so it reads the current connectInfo at that
     * moment.
     */
    override val analyticsExtras: suspend () -> Map<String, Any?> = {
        ConnectAnalytics.enterpriseAccountAndConversationIds(vm.connectInfo)
    }

    override fun getNewMessagesButton(): DismissableChipButton?
        = root?.findViewById(R.id.new_messages_button)

    override fun getUnreadMessagesButton(): DismissableChipButton?
        = root?.findViewById(R.id.unread_messages_button)

    override fun subscribeToModel(model: ConnectChatModel) {
        // The base subscription runs first, so textEntryFragment and the views are set up before
        // this code configures them.
        super.subscribeToModel(model)

        root?.apply {
            val topBar = findViewById<ConnectTopBarView>(R.id.connect_top_bar)
            topBar.onBackArrowClicked = {
                activityWrapper.onBackPressed()
            }
            topBar.scrollOffsetToShow = ConnectTopBarView.scrollOffsetForArrowsAndCircles(topBar.context)

            // Starts the top bar following the chat list's scrolling; leaveScreen makes the
            // matching stop call.
            topBar.start(root?.findViewById(R.id.chat_recycler))

            findViewById<ParticipantCirclesView>(R.id.top_bar_participant_circles)
                .setOnClickListener { vm.handleActions(Actions.ParticipantsClickedOn) }

            // Skipped when there is no text entry fragment, so typing and media analytics are then
            // not recorded.
            textEntryFragment?.apply {
                onStartedTyping = { ConnectAnalytics.trackStartedTypingInConversation(model.connectInfo) }

                onMediaAdded = { ConnectAnalytics.trackMediaAddedInConversation(model.connectInfo) }

                hintText = this@ConnectChatScreen.activity.getString(R.string.enter_message)
                sendButtonContentDescription = this@ConnectChatScreen.activity.getString(R.string.acc_send_chat)

            }

            // Each emission replaces the circles' data with the participants' display names; the
            // ?. skips the update when the view isn't found.
            model.participants.subscribeWith { list ->
                findViewById<ParticipantCirclesView>(R.id.top_bar_participant_circles)?.data = (
                    ParticipantCirclesData(
                    list.map { it.displayName }
                    )
                )
            }

            // The model's back signal takes the same path as the top bar's arrow.
            model.backArrowClicked.subscribeWith { activityWrapper.onBackPressed() }
        }
    }

    override fun enterScreen() {
        super.enterScreen()

        // Returning true marks the back press as handled. The keyboard is hidden first; then the
        // text entry may consume the press and stop here; only if it doesn't are the fragments
        // removed and the back action sent.
        activityWrapper.overrideOnBackPressed = setOverrideOnBackPressed@{
            root?.let { SoftKeyboardManager.forceHideKeyboard(it) }

            textEntryFragment?.apply {
                if (onBackPressed()) {
                    return@setOverrideOnBackPressed true
                }
            }

            with(fragmentManager) {
                // Each fragment is removed in its own transaction and commit.
                fragments.forEach {
                    beginTransaction().remove(it).commit()
                }
            }

            ConnectAnalytics.trackActivityEntry("conversation")
            vm.handleActions(BaseChatScreen.Actions.OnBackArrowClicked)

            true
        }
    }

    override fun onEnterFromNotification(intent: Intent) {
        // If the extra is missing or has any other value, nothing is tracked, but super still
        // runs.
        intent.getStringExtra("ANALYTICS_INFO_EXTRA")?.let {
            when (it) {
                "COMING_FROM_NEW_CONVERSATION_NOTIFICATION" ->
                    ConnectAnalytics.trackConversationEntry(
                        vm.model.connectInfo, "fromInvitePush")
                "COMING_FROM_NEW_CHAT_NOTIFICATION" -> {
                    // The new-message notification for this conversation is dismissed before the
                    // entry is tracked.
                    notifications.dismissNewMessageNotification(vm.connectInfo.conversationId)
                    ConnectAnalytics.trackConversationEntry(
                        vm.model.connectInfo, "fromChatPush")
                }
            }
        }

        super.onEnterFromNotification(intent)
    }

    override fun leaveScreen() {
        // The top bar stops following the list before the base class leaves the screen.
        root?.apply {
            findViewById<ConnectTopBarView>(R.id.connect_top_bar)
                .stop(findViewById(R.id.chat_recycler))
        }

        super.leaveScreen()
    }
}
