/*
 * Runs the chatbot conversation screen on top of the shared chat base class, binding the
 * ChatbotChatModel streams to views once the base subscription has run. Alerts appear as a banner
 * that stays for a while, fades and is then hidden, with two cancellable jobs so a newer alert can
 * interrupt an older one. A retry snackbar, text entry locking, a signal that clicks a button in
 * the newest chat row, scrolling, and navigation to the tip review screen are each driven by one
 * model stream. User actions go back to the view model through handleActions.
 */
package com.zensarix.nxttips.chatbot

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.nxttips.R
import com.zensarix.nxttips.routes.TipsUrls
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.ChatbotToolbar
import com.dorralio.chatscreen.tipsummary.TipReviewArgs
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.core.ConversationItem
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.animation.AnimationHierarchy
import com.dorralio.nxtenterprise.animation.ExitTransition
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.compoundui.LsSnackbarWithButton
import com.dorralio.nxtenterprise.location.LsMapComplex
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.backstack.BackStackOptions
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.PatchingListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.UUID

/**
 * Also implements UsingLocation so that location permission results reach this screen and can be
 * passed on to the chat manager.
 */
class ChatbotChatScreen(
    override val vm: ChatbotChatVM,
    url: String,
) : BaseChatScreen<ChatbotChatModel, ChatbotChatVM, ChatbotChatAdapter>(vm, url),
    UsingLocation {

    /**
     * Holds the pending timer that starts the fade once SHOW_ALERT_DURATION has passed; each new
     * alert cancels it.
     */
    private var showAlertJob: Job? = null

    /**
     * Holds the pending hide after a fade, so a newer alert can cancel it.
     */
    private var hideAlertJob: Job? = null
    /**
     * Both values are milliseconds; the fade animation and the delay before hiding share
     * FADE_ALERT_DURATION, so the view is hidden only once it is fully transparent.
     */
    companion object {
        const val FADE_ALERT_DURATION = 300L
        const val SHOW_ALERT_DURATION = 3500L
    }

    /**
     * Of these, this screen itself sends only RetryTipSubmitClicked and
     * TextEntryClickedWhenDisabled, both through vm.handleActions.
     */
    sealed class Actions : BaseChatScreen.Actions() {
        class RetryTipSubmitClicked : Actions()
        class TipSummaryCardClicked(val chat: TipSummaryConversationItem) : Actions()
        class TextEntryClickedWhenDisabled(@StringRes val errorMessage: Int) : Actions()
        class ChatbotFinished(val tipId: Long): Actions()
        object FeedbackSubmitted : Actions()
    }

    /**
     * Built once, on first access. PatchingListener pairs the item click handler with
     * vm::updateChat.
     */
    private val lazyAdapter: ChatbotChatAdapter by lazy {
        ChatbotChatAdapter(
            activityWrapper = activityWrapper,
            clickListener = PatchingListener(
                ::handleConversationItemClicked,
                vm::updateChat
            )
        )
    }

    /**
     * Looked up again on each access, so it is null until root has been inflated.
     */
    override val recyclerView: RecyclerView?
        get() = root?.findViewById(R.id.recycler_view)

    override val adapter: ChatbotChatAdapter
        get() = lazyAdapter

    override val layout: Int
        get() = R.layout.chatbot_chat_screen

    /**
     * Tags the frame with textEntryFragmentContainerId before the base class enters. Both ids here
     * are R.id.chat_text_entry, so the id does not change.
     */
    override fun enterScreen() {
        root?.findViewById<FrameLayout?>(R.id.chat_text_entry)?.id = textEntryFragmentContainerId
        super.enterScreen()
    }

    /**
     * The base subscription runs first; everything below styles the inflated views and attaches
     * the chatbot-specific streams.
     */
    override fun subscribeToModel(model: ChatbotChatModel) {
        super.subscribeToModel(model)

        root?.apply {
            findViewById<ConstraintLayout?>(R.id.base_chat_parent)?.apply {
                setBackgroundColor(LsStyles.colors.chatBackground)
            }
            findViewById<ChatbotToolbar>(R.id.chatbot_toolbar).apply {
                onBackClickedListener = {
                    activityWrapper.onBackPressed()
                }
            }

            findViewById<FrameLayout>(R.id.alert).apply {
                setBackgroundColor(LsStyles.colors.darkGrey)
            }

            findViewById<TextView>(R.id.alert_text).applyStyle(
                TextStyleSpec(Color.WHITE, LsStyles.textStyles.avenirBlack(context), 14f)
            )


            findViewById<AppCompatImageView>(R.id.alert_x).apply {
                setOnClickListener { fadeOutAlert() }
                setImageResource(R.drawable.x_icon_grey_16dp)
            }

            // Cancels both alert jobs and any running fade, so an older alert's timer cannot hide
            // the new one. Alpha is reset to 1 because an earlier fade may have left the banner
            // transparent.
            model.alert.subscribeWith { message ->
                showAlertJob?.cancel()
                hideAlertJob?.cancel()
                findViewById<FrameLayout>(R.id.alert).animate().cancel()

                findViewById<View>(R.id.alert).show()
                findViewById<FrameLayout>(R.id.alert).alpha = 1f
                findViewById<TextView>(R.id.alert_text).text = this@ChatbotChatScreen.activity.getString(message)

                // Timeline for one alert: visible at 0 ms, fade starts at 3500 ms, view hidden at
                // 3800 ms.
                showAlertJob = launchCoroutineOnMain {
                    delay(SHOW_ALERT_DURATION)
                    fadeOutAlert()
                }
            }

            findViewById<LsSnackbarWithButton>(R.id.ls_toast).apply {
                setMessageText(context.getString(R.string.there_was_a_connection_issue))
                setButtonText(context.getString(R.string.retry_tip_error))
                // The retry button only forwards RetryTipSubmitClicked; the view model decides
                // what resubmitting involves.
                setClickListener {
                    vm.handleActions(Actions.RetryTipSubmitClicked())
                }
            }

            textEntryFragment?.hintText = this@ChatbotChatScreen.activity.getString(R.string.enter_message)

            model.showSnackbarForFailedTip.subscribeWith {
                // True shows the connection-issue snackbar and false hides it, so the model owns
                // its visibility.
                if (it) findViewById<LsSnackbarWithButton>(R.id.ls_toast)?.showSnackbar()
                else findViewById<LsSnackbarWithButton>(R.id.ls_toast)?.hideSnackbar()
            }

            // Clicks the button at [position] inside the latest chat item
            model.sendButtonClickToLatestItem.subscribeWith { position ->
                (this@ChatbotChatScreen.root?.findViewById<RecyclerView?>(R.id.recycler_view)
                    ?.let { rv ->
                        val chats = vm.model.listOfChat.data
                        // With 5 chats this is 4. With an empty or null list it is null, so no
                        // view holder is looked up and the chain ends without a click. It also
                        // ends quietly if that row is not laid out or has no child at the given
                        // position.
                        val lastPosition = if (!chats.isNullOrEmpty()) {
                            chats.size - 1
                        } else {
                            null
                        }
                        lastPosition?.let(rv::findViewHolderForAdapterPosition)
                    }?.itemView)
                    ?.findViewById<ViewGroup?>(R.id.chat_buttons_ll)
                    ?.getChildAt(position)
                    ?.findViewById<View>(R.id.button)
                    ?.callOnClick()
            }

            model.scrollToBottomSignal.subscribeWith { scrollToBottom() }

            model.startTipReviewScreen.subscribeWith {
                startTipReviewScreen(it)
            }

            // Enabled clears the click override so the entry behaves normally. ErrorMessage
            // collapses the entry, drops its text and media, and turns any tap into
            // TextEntryClickedWhenDisabled carrying that message.
            model.textEntryConfig.subscribeWith { textEntryConfig ->
                when (textEntryConfig) {
                    is TextEntryConfig.Enabled -> {
                        textEntryFragment?.apply {
                            overrideEditTextOrMediaClicked = null
                        }
                    }

                    is TextEntryConfig.ErrorMessage -> {
                        textEntryFragment?.apply {
                            collapseAndRemoveTextAndMedia()
                            overrideEditTextOrMediaClicked = {
                                this@ChatbotChatScreen.vm.handleActions(Actions.TextEntryClickedWhenDisabled(textEntryConfig.message))
                            }
                        }
                    }
                }
            }

            // When the chatbot finishes, media input follows model.chatMediaSupported.
            model.chatbotFinished.subscribeWith {
                textEntryFragment?.mediaEnabled = model.chatMediaSupported
            }
        }
    }

    /**
     * Null until root exists. Once it does, it groups the message list, the text entry and the
     * alert banner.
     */
    override val defaultAnimationHierarchy: AnimationHierarchy? get() {
        return root?.let {
            AnimationHierarchy.Builder()
                .add(
                    recyclerView,
                    root?.findViewById<FrameLayout>(R.id.chat_text_entry),
                    root?.findViewById<FrameLayout>(R.id.alert),
                )
                .build()
        }
    }

    /**
     * Called both by the X button and by the alert timer. Any earlier pending hide is cancelled,
     * so repeated taps leave exactly one hide. That hide fires once the 300 ms fade has finished.
     */
    private fun fadeOutAlert() {
        root?.findViewById<FrameLayout>(R.id.alert)?.let { alertLayout ->
            alertLayout.animate()
                .alpha(0f)
                .setDuration(FADE_ALERT_DURATION)
                .start()

            hideAlertJob?.cancel()
            hideAlertJob = launchCoroutineOnMain {
                delay(FADE_ALERT_DURATION)
                alertLayout.hide()
            }
        }
    }

    /**
     * Wraps the clicked item in the base class's click action, so the view model handles item
     * clicks in one place.
     */
    private fun <T : ConversationItem> handleConversationItemClicked(conversationItem: T) {
        vm.handleActions(BaseChatScreen.Actions.OnConversationItemClicked(conversationItem))
    }

    /**
     * Navigation starts only after the 150 ms slide-out. Nothing opens if the activity wrapper has
     * no map view or the route lookup returns null. The route is keyed by the current user id and
     * carries the tip item, a map complex and the chat manager.
     */
    private fun startTipReviewScreen(chat: TipSummaryConversationItem) {
        showExitTransition(ExitTransition.SlideOutToLeft, 150L) {
            AppSession.activityWrapper?.mapView?.let {
                RouteManager.getFeatureRouteFor(
                    Route(TipsUrls.getTipReviewUrl(ZensaRixSDK.getInstance().user.id)),
                    TipReviewArgs(
                        item = chat,
                        mapComplex = LsMapComplex(vm.locationVm, it),
                        chatManager = vm.deps.chatManager
                    )
                )?.start(AppSession.activityWrapper, BackStackOptions.None)
            }
        }
    }

    /**
     * The result reaches the chat manager only when it is a ChatbotChatManager; the UsingLocation
     * default runs in every case.
     */
    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        (vm.deps.chatManager as? ChatbotChatManager)?.onLocationPermission(granted, requestCode)
        super<UsingLocation>.onLocationPermission(
            granted,
            requestCode
        )
    }

    /**
     * A random UUID makes the fragment tag differ for each screen instance.
     */
    override val textEntryFragmentTag: String = "chatbot_text_entry_fragment_${UUID.randomUUID()}"
    override val textEntryFragmentContainerId: Int = R.id.chat_text_entry
}
