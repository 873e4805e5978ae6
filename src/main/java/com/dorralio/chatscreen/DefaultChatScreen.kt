package com.dorralio.chatscreen

import android.content.Intent
import androidx.core.app.RemoteInput
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.androidannotations.OpenForTesting
import com.dorralio.nxtenterprise.customviews.baseui.DismissableChipButton
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import kotlinx.coroutines.delay

/**
 * Chat screen for [DefaultChatVM]: it only follows new chats while the list is at the bottom,
 * shows the "new messages" and "unread messages" buttons and hands replies typed into a
 * notification (under [directReplyKey]) to the VM.
 */
@OpenForTesting
abstract class DefaultChatScreen<
        Model : DefaultChatModel,
        ChatVM : DefaultChatVM<Model, ChatVM>,
        Adapter : BaseChatAdapter>(
    vm: ChatVM,
    url: String,
    private val directReplyKey: String
) : BaseChatScreen<Model, ChatVM, Adapter>(vm, url, false) {

    open class Actions : BaseChatScreen.Actions() {
        /** Ids from a fetch: the first message not read yet (null if all are read) and the highest. */
        class NewChatsReceivedFromNetwork(
            val lowestUnreadMessageId: Long?,
            val highestMessageId: Long?
        ) : Actions()
        /** The chats are up to date, so a pending direct reply can be sent. */
        object ReadyToSendPendingDirectReply : Actions()
        class DirectReplyReceived(val text: String) : Actions()
        object NewMessagesButtonClicked : Actions()
        object NewMessagesButtonDismissed : Actions()
        object UnreadMessagesButtonClicked : Actions()
        object UnreadMessagesButtonDismissed : Actions()
        object ScrolledToBottom : Actions()
        object ScrolledUpWhenNewChatReceived : Actions()
        object FirstUnreadMessageSeen : Actions()
    }

    private var followNextChange = false
    private var listWasEmpty = true

    abstract fun getNewMessagesButton(): DismissableChipButton?

    abstract fun getUnreadMessagesButton(): DismissableChipButton?

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!recyclerView.canScrollVertically(1)) {
                vm.handleActions(Actions.ScrolledToBottom)
            }
            val firstUnreadId = vm.model.idOfFirstUnreadMessage.data
            if (firstUnreadId != null && visibleItems.any { it.id == firstUnreadId }) {
                vm.handleActions(Actions.FirstUnreadMessageSeen)
            }
        }
    }

    override fun subscribeToModel(model: Model) {
        super.subscribeToModel(model)

        getNewMessagesButton()?.apply {
            onClicked = { vm.handleActions(Actions.NewMessagesButtonClicked) }
            onDismissed = { vm.handleActions(Actions.NewMessagesButtonDismissed) }
        }
        getUnreadMessagesButton()?.apply {
            onClicked = { vm.handleActions(Actions.UnreadMessagesButtonClicked) }
            onDismissed = { vm.handleActions(Actions.UnreadMessagesButtonDismissed) }
        }

        model.newMessagesButtonShown.subscribeWith { shown ->
            getNewMessagesButton()?.showOrHide(shown)
        }
        model.unreadMessagesButtonShown.subscribeWith { shown ->
            getUnreadMessagesButton()?.showOrHide(shown)
        }

        model.scrollToBottom.subscribeWith { scrollToBottom() }
        model.scrollToPosition.subscribeWith { position ->
            recyclerView?.scrollToPosition(position)
        }
        // A new chat is followed when the list is already at the bottom; otherwise the user is
        // offered the "new messages" button. The chat itself reaches the list after this signal.
        model.newChatReceived.subscribeWith {
            if (recyclerView?.canScrollVertically(1) == true) {
                vm.handleActions(Actions.ScrolledUpWhenNewChatReceived)
            } else {
                followNextChange = true
            }
        }
        // The first chats loaded, and a new chat while at the bottom, are scrolled to once the
        // adapter has the new list.
        listWasEmpty = model.listOfChat.data.isNullOrEmpty()
        model.listOfChat.subscribeWith { chats ->
            if (followNextChange || (listWasEmpty && chats.isNotEmpty())) {
                followNextChange = false
                launchCoroutineOnMain {
                    delay(FOLLOW_DELAY_MS)
                    scrollToBottom()
                }
            }
            listWasEmpty = chats.isEmpty()
        }

        recyclerView?.apply {
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    override fun leaveScreen() {
        recyclerView?.removeOnScrollListener(scrollListener)
        super.leaveScreen()
    }

    override fun onEnterFromNotification(intent: Intent) {
        RemoteInput.getResultsFromIntent(intent)
            ?.getCharSequence(directReplyKey)
            ?.toString()
            ?.takeIf { it.isNotBlank() }
            ?.let { vm.handleActions(Actions.DirectReplyReceived(it)) }
        super.onEnterFromNotification(intent)
    }

    companion object {
        /** Lets the list adapter apply a submitted list before scrolling to its end. */
        private const val FOLLOW_DELAY_MS = 100L
    }
}
