/*
 * Base screen for a chat list: it binds a RecyclerView to a layout manager and adapter, wires the
 * text entry fragment's callbacks to the view model, and renders the model's chat list and error
 * streams. subscribeToModel sets up all bindings and only then sends OnEnterScreen. enterScreen
 * swaps the text entry container id between the background screen and this one, attaches the text
 * entry fragment once per model, and installs the back handler. Several callbacks add a pre-draw
 * listener that keeps the list at its last item until the listener is removed. layoutManager and
 * the vm model are shared by all of these paths.
 */
package com.dorralio.chatscreen

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.androidannotations.OpenForTesting
import com.zensarix.delegates.lazyVar
import com.dorralio.core.ConversationItem
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.customviews.baseui.showError
import com.dorralio.nxtenterprise.customviews.textentry.TextEntryBarFragment
import com.dorralio.nxtenterprise.customviews.textentry.TextEntryFragment
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.largeOrAmbientShadow
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.zensarix.reactive.getOrEmpty
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.math.max

/**
 * Generic chat screen whose user events are sent to vm.handleActions as Actions. When
 * scrollToBottomOnChatsChanged is false, new chat lists are shown without jumping to the bottom.
 */
@OpenForTesting
abstract class BaseChatScreen<
        Model : BaseChatModel,
        ChatVM : BaseChatVM<Model, ChatVM>,
        Adapter : BaseChatAdapter>
(
        vm: ChatVM,
        url: String,
        val scrollToBottomOnChatsChanged: Boolean = true
) : Screen<BaseChatScreen.Actions, Model>(vm, url), UsingExternalStorage {

    /**
     * Open rather than sealed, so subclasses can define extra actions for their own view model.
     */
    open class Actions {
        object OnEnterScreen : Actions()
        object OnBackArrowClicked : Actions()
        object LeavingScreen : Actions()
        class OnSendClicked(val item: ConversationItem) : Actions()
        object TextEntryFragmentAttached : Actions()
        class OnDeleteMessage(val chat: ConversationItem) : Actions()
        class OnApiOrStorageResult(
                val chats: List<ConversationItem>
        ) : Actions()
        class OnConversationItemClicked(val chat: ConversationItem) : Actions()
        /**
         * Carries the failed chat together with the option the user picked for it.
         */
        class OnFailedOptionClick(val chat: Chat, val buttonCode: ButtonOptions) : Actions()
        class OnRetryClicked(val chat: Chat) : Actions()
        class OnError(val error: SnackbarErrorModel) : Actions()
        class TextEntryConfigWillChange(val config: TextEntryConfig) : Actions()
        class TextEntryConfigChanged(val config: TextEntryConfig) : Actions()
    }

    /**
     * The text entry is either enabled or shows an error whose message is a string resource id;
     * that id is mutable.
     */
    sealed class TextEntryConfig {
        class ErrorMessage(@StringRes var message: Int) : TextEntryConfig()
        object Enabled : TextEntryConfig()
    }

    sealed class ButtonOptions {
        object Delete : ButtonOptions()
        object Retry : ButtonOptions()
    }

    private val chatDiffUtils =
            ChatDiffUtils()

    /**
     * Created by createLayoutManager on first read, but can be reassigned, as the fallback in
     * subscribeToModel does.
     */
    protected var layoutManager by lazyVar { createLayoutManager() }

    /**
     * Nullable, so every use in this class goes through a safe call and does nothing while the
     * view is absent.
     */
    abstract val recyclerView: RecyclerView?

    protected abstract val textEntryFragmentContainerId: Int
    protected abstract val textEntryFragmentTag: String

    protected abstract val adapter: Adapter

    override val getBottomBarTheme = {
        AndroidBottomBarTheme(com.dorralio.R.attr.surface0, true)
    }

    /**
     * visibleItems calls LinearLayoutManager methods on this value, so an override must still
     * return a LinearLayoutManager.
     */
    protected open fun createLayoutManager() =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

    override fun subscribeToModel(model: Model) {
        root?.apply {
            // The layout manager is only set when it differs. If setting it throws, for example
            // because the instance is still attached to another RecyclerView, a fresh one is
            // created and used instead.
            if (recyclerView?.layoutManager != layoutManager) {
                try {
                    recyclerView?.layoutManager = layoutManager
                } catch (exception: Exception) {
                    layoutManager = createLayoutManager()
                    recyclerView?.layoutManager = layoutManager
                }
            }

            // The adapter and its scroll listener are set up only when the adapter changes, so
            // repeated subscriptions do not stack listeners.
            if (recyclerView?.adapter != adapter) {
                recyclerView?.adapter = adapter
                recyclerView?.apply {
                    // Keeps the list scrolled to the bottom for a short while, then stops listening
                    val vto = viewTreeObserver
                    // Returning true lets every frame draw. Each pre-draw scrolls to the bottom
                    // and schedules removal after 200 ms. If the captured observer is no longer
                    // alive, removal goes through the view's current observer.
                    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            val listener = this
                            scrollToBottom()

                            launchCoroutineOnMain {
                                delay(200)
                                if (vto.isAlive) {
                                    vto.removeOnPreDrawListener(listener)
                                } else {
                                    this@apply.viewTreeObserver.removeOnPreDrawListener(listener)
                                }
                            }
                            return true
                        }
                    })
                }
            }
            // Label select rows are never kept in the recycled pool.
            recyclerView?.recycledViewPool?.setMaxRecycledViews(LABEL_SELECT, 0)
        }

        // Runs only when the text entry fragment is found by its tag.
        textEntryFragment?.run {
            activity?.let { activity ->
                activity.largeOrAmbientShadow
                        ?.let { shadow -> view?.applyShadow(shadow) }
            }

            // The view model is cast to the star-projected BaseChatVM to reach its chat manager
            // for the typing signal.
            onStartedTyping = {
                (vm as BaseChatVM<*, *>).deps.chatManager.handleUserStartedTyping()
            }
            // Each picked attachment becomes a NotStarted attachment. The sent item also takes the
            // timestamp flag and sender name from the model. After the send action, the list is
            // pinned to the bottom for 200 ms.
            onSubmitted = { text, attachments ->
                val attachmentList =
	                attachments.map { Chat.Attachment.NotStarted(it.uri) }

                val item =
                    Chat.Mine.from(
                        text,
                        attachmentList,
                        vm.model.displayChatTimestamp,
                        vm.model.senderName
                    )
                vm.handleActions(Actions.OnSendClicked(item))

                recyclerView?.apply {
                    val vto = viewTreeObserver
                    vto.addOnPreDrawListener(object :
                            ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            val listener = this
                            scrollToBottom()

                            launchCoroutineOnMain {
                                delay(200)
                                if (vto.isAlive) {
                                    vto.removeOnPreDrawListener(listener)
                                } else {
                                    this@apply.viewTreeObserver.removeOnPreDrawListener(listener)
                                }
                            }
                            return true
                        }
                    })
                }
            }

            // When the edit text gains focus, the list is kept at its last item for the next 200
            // ms of frames.
            onEditTextReceivedFocus = {
                recyclerView?.run {
                    val vto = viewTreeObserver
                    vto.addOnPreDrawListener(object :
                            ViewTreeObserver.OnPreDrawListener {

                        override fun onPreDraw(): Boolean {
                            val listener = this
                            scrollToBottom()

                            launchCoroutineOnMain {
                                delay(200)
                                if (vto.isAlive) {
                                    vto.removeOnPreDrawListener(listener)
                                } else {
                                    this@run.viewTreeObserver.removeOnPreDrawListener(listener)
                                }
                            }
                            return true
                        }
                    })
                }
            }
        }

        // Each emission replaces the adapter's list.
        vm.model.listOfChat.subscribeWith { chats ->
            adapter.submitList(chats)
            Timber.d("Displaying $chats")
            if (scrollToBottomOnChatsChanged) {
                recyclerView?.run {
                    val vto = viewTreeObserver
                    vto.addOnPreDrawListener(object :
                            ViewTreeObserver.OnPreDrawListener {
                        // Unlike the other listeners, this one removes itself on its first
                        // pre-draw. It scrolls at once and again 50 ms later, after the submitted
                        // list may have changed the layout.
                        override fun onPreDraw(): Boolean {
                            val listener = this
                            scrollToBottom()

                            launchCoroutineOnMain {
                                delay(50)
                                scrollToBottom()
                            }
                            if (vto.isAlive) {
                                vto.removeOnPreDrawListener(listener)
                            } else {
                                this@run.viewTreeObserver.removeOnPreDrawListener(listener)
                            }
                            return true
                        }
                    })
                }
            }
        }

        // Each error emitted by the model is shown by the activity.
        vm.model.error.subscribeWith {
            activity.showError(it)
        }

        // Sent last, so all subscriptions and callbacks are in place before the view model reacts.
        vm.handleActions(Actions.OnEnterScreen)
    }

    /**
     * Screens share the same container id. The background screen's container is renamed so lookups
     * find this screen's container. For example, when A opens B, A's container gets the back stack
     * id; when A is shown again, its container gets the real id back.
     */
    override fun enterScreen() {
        val backgroundScreen = BackStack.backgroundScreen
        backgroundScreen
                ?.root
                ?.findViewById<View>(textEntryFragmentContainerId)
                ?.id = BACK_STACK_TEXT_ENTRY_CONTAINER_ID
        root?.findViewById<View>(BACK_STACK_TEXT_ENTRY_CONTAINER_ID)?.id = textEntryFragmentContainerId

        val fragmentManager = activity.supportFragmentManager
        // commitNow adds the fragment synchronously, so it exists before TextEntryFragmentAttached
        // is reported. The model flag prevents a second add.
        if (!fragmentManager.isDestroyed && !vm.model.textEntryFragmentAttached) {
            fragmentManager.beginTransaction()
                    .add(textEntryFragmentContainerId, TextEntryBarFragment(), textEntryFragmentTag)
                    .commitNow()
            vm.handleActions(Actions.TextEntryFragmentAttached)
        }
        // The text entry fragment handles back first. Otherwise every fragment in this screen's
        // manager is removed, and false lets normal back handling continue.
        activityWrapper.overrideOnBackPressed = {
            if (textEntryFragment?.onBackPressed() == true) true else {
                val screenFragmentManager = this@BaseChatScreen.fragmentManager
                screenFragmentManager.fragments.forEach {
                    screenFragmentManager.beginTransaction().remove(it).commit()
                }
                false
            }
        }
        super.enterScreen()
    }

    /**
     * The parent leaves first, then the view model is told.
     */
    override fun leaveScreen() {
        super.leaveScreen()
        vm.handleActions(Actions.LeavingScreen)
    }

    /**
     * Targets the adapter's last index: with 5 items it scrolls to position 4. Nothing happens
     * while the model's list is null or empty, and any exception is swallowed.
     */
    protected fun scrollToBottom() {
        try {
            if (!vm.model.listOfChat.data.isNullOrEmpty()) {
                recyclerView?.apply {
                    adapter
                            ?.itemCount
                            ?.dec()
                            ?.let {
                                scrollToPosition(it)
                            }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Maps the model's media list to NotStarted attachments, or gives an empty list when there is
     * no data.
     */
    val attachments: List<Chat.Attachment>
        get() {
            return vm.model.mediaList.data?.map {
                Chat.Attachment.NotStarted(it.uri)
            } ?: emptyList()
        }

    /**
     * Looked up by tag on each access. It is null when the fragment is absent or is not a
     * TextEntryFragment.
     */
    protected val textEntryFragment: TextEntryFragment?
        get() =
            activity.supportFragmentManager
                    .findFragmentByTag(textEntryFragmentTag) as? TextEntryFragment

    /**
     * The first position is clamped to 0 because -1 means none. Positions 3 to 7 give subList(3,
     * 8), which is five items; with nothing fully visible both bounds are 0, so the result is
     * empty.
     */
    protected val visibleItems
        get() =
            vm.model.listOfChat.getOrEmpty()
                    .subList(
                            max(layoutManager.findFirstCompletelyVisibleItemPosition(), 0),
                            layoutManager.findLastCompletelyVisibleItemPosition() + 1
                    )

    /**
     * The permission result is also forwarded to the text entry fragment.
     */
    override fun onExternalStoragePermission(granted: Boolean) {
        super.onExternalStoragePermission(granted)
        textEntryFragment?.onExternalStoragePermission(granted)
    }

    /**
     * Results go only to the text entry fragment; super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        textEntryFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * String.hashCode is fixed for a given string, so this id is the same on every run.
         */
        protected val BACK_STACK_TEXT_ENTRY_CONTAINER_ID =
                "BACK_STACK_TEXT_ENTRY_CONTAINER_ID".hashCode()
    }
}
