/*
 * Robolectric tests for DefaultChatVM, using a minimal subclass, a stub model and a ChatManager
 * stub that serves a fixed history and records sent chats. enteredChat builds a VM, fires
 * OnEnterScreen and idles the main looper so the loaded history reaches listOfChat. The tests then
 * drive actions and check the shown list, the new-chat divider, the unread button, new-chat
 * signals, retries and the stored form of a system chat. setUp installs the app dependencies
 * before each test.
 */
package com.dorralio.chatscreen

import android.os.Looper
import com.dorralio.chatscreen.DefaultChatScreen.Actions.NewChatsReceivedFromNetwork
import com.dorralio.chatscreen.DefaultChatScreen.Actions.UnreadMessagesButtonClicked
import com.dorralio.core.ChatManager
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultChatVMTest {
    class Model : DefaultChatModel() {
        override val senderName: String? = null
    }

    /** The smallest concrete chat VM; ClassicTipChatVM and ConnectChatVM need their Dagger graphs. */
    class VM(model: Model, deps: ChatDependencies<Model, VM>) : DefaultChatVM<Model, VM>(model, deps) {
        /**
         * This is a fresh emitter per VM; no test here listens to navigation.
         */
        override val nav = NavigationEventEmitter()
        override fun dismissDirectReplyNotification(chat: Chat) {}
    }

    /** Serves [history] as the chat loaded on entering; saves, sends and uploads do nothing. */
    class Manager(private val history: List<ConversationItem>) : ChatManager<Model, VM>() {
        /**
         * This collects each chat passed to sendChat; onSuccess is never called, so no send is
         * ever confirmed.
         */
        val sent = mutableListOf<ConversationItem>()
        override fun onStop() {}
        override fun handleUserChatAction(action: UserChatAction, snapshot: List<ConversationItem>) {}
        override fun handleUserStartedTyping() {}
        override suspend fun uploadMedia(chat: Chat) {}
        /**
         * This is the list returned on entering the screen; the retry test appends a failed chat
         * to it.
         */
        override suspend fun loadChat() = history
        override suspend fun saveChat(chats: List<ConversationItem>) {}
        override suspend fun markChatsRead(chats: List<Chat>) {}
        override suspend fun sendChat(chat: ConversationItem, onSuccess: (Chat) -> Unit) { sent += chat }
    }

    /**
     * idle() runs the work posted to the main looper, so results reach the model before the
     * asserts read it.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // As the Application sets it; Chat.Mine.from reads the clock from it.
        AppSession.appDependencies = EnterpriseDependencies(RuntimeEnvironment.getApplication())
    }
    /**
     * These are incoming chats with ids 1 to 3, message ids m1 to m3, all dated at the epoch.
     */
    private fun theirs(id: Long) = Chat.Theirs(Message("m$id", "them", Date(0)), id = id)
    private val history = listOf(theirs(1), theirs(2), theirs(3))

    private fun enteredChat(manager: Manager = Manager(history)): VM {
        val vm = VM(Model(), ChatDependencies(manager, LsMoshiAdapter()))
        vm.handleActions(BaseChatScreen.Actions.OnEnterScreen)
        looper.idle()
        return vm
    }

    @Test
    fun firstFetchPutsOneDividerAboveFirstUnreadAndLaterHigherIdSignalsNewChat() {
        val vm = enteredChat()
        var newChatSignals = 0
        vm.model.newChatReceived.subscribeWith { newChatSignals++ }

        // With history 1, 2, 3 and these arguments the divider is expected between ids 1 and 2,
        // giving ids 1, null, 2, 3, where null is the divider item.
        vm.handleActions(NewChatsReceivedFromNetwork(2L, 3L))
        looper.idle()
        val shown = vm.model.listOfChat.data!!
        assertEquals(listOf<Long?>(1, null, 2, 3), shown.map { it.id })
        assertTrue(shown[1] is NewChatsDividerItem)
        assertEquals(true, vm.model.unreadMessagesButtonShown.data)
        // The first fetch after entering raises no new-chat signal.
        assertEquals(0, newChatSignals)

        vm.handleActions(UnreadMessagesButtonClicked)
        // Position 1 is the divider's index in the shown list.
        assertEquals(1, vm.model.scrollToPosition.data)
        assertEquals(false, vm.model.unreadMessagesButtonShown.data)

        // Repeating the same ids adds no signal; only the call whose second value, 4, is above the
        // 3 already seen raises the count to 1.
        vm.handleActions(NewChatsReceivedFromNetwork(2L, 3L))
        vm.handleActions(NewChatsReceivedFromNetwork(null, 4L))
        looper.idle()
        assertEquals(1, newChatSignals)
    }

    @Test
    fun processingIsIdempotentAndWithoutUnreadIdDropsTheDivider() = runBlocking {
        val vm = VM(Model(), ChatDependencies(Manager(history), LsMoshiAdapter()))
        val withStaleDivider = listOf(history[0], NewChatsDividerItem(), history[1], history[2])
        // With no first-unread id set, the stale divider is dropped and the plain history comes
        // back.
        assertEquals(history, vm.processChatsIdempotently(withStaleDivider))

        // Marking id 3 as first unread moves the divider between 2 and 3: ids 1, 2, null, 3.
        vm.model.idOfFirstUnreadMessage.push(3L)
        val once = vm.processChatsIdempotently(withStaleDivider)
        assertEquals(listOf<Long?>(1, 2, null, 3), once.map { it.id })
        // Feeding the result back must return it unchanged, with no second divider.
        assertEquals(once, vm.processChatsIdempotently(once))
    }

    @Test
    fun aStoredSystemChatIsReadBackAsASystemChat() {
        val moshi = ChatMoshiAdapter()
        val system = Chat.System(Message("Your tip was received", null, Date(0)))
        // This is a round trip through the stored form; both the subclass and the uuid must
        // survive.
        val restored = system.toSerializable(moshi).toConversationItem(moshi)
        assertTrue(restored is Chat.System)
        assertEquals(system.uuid, restored!!.uuid)
    }

    @Test
    fun retryingAFailedMessageRemovesTheFailedCopyAndSendsItAgain() {
        // This is a Mine chat marked Failed and appended to the history, so it is loaded on
        // entering.
        val failed = Chat.Mine(Message("help", null, Date(0)), messageStatus = MessageStatus.Failed())
        val manager = Manager(history + failed)
        val vm = enteredChat(manager)

        vm.handleActions(BaseChatScreen.Actions.OnRetryClicked(failed))
        looper.idle()
        assertTrue(vm.model.listOfChat.data!!.none { it.uuid == failed.uuid })
        // single() fails unless exactly one chat was sent.
        val resent = manager.sent.single() as Chat.Mine
        assertEquals("help", resent.message.message.toString())
        // The resent chat carries the same text under a new uuid.
        assertTrue(resent.uuid != failed.uuid)
    }
}
