/*
 * Shows the Connect conversation list and turns each user gesture (list taps, the back arrow,
 * system back, swipe-to-refresh, the create button) into an Action passed to the view model's
 * handleActions. enterScreen sets up back handling and then sends OnStart. subscribeToModel
 * configures the views and binds four model streams to them: the conversation list, the loading
 * flag, error alerts and the create button's visibility. leaveScreen sends OnLeave and stops the
 * top bar before the superclass cleanup runs. Entering from a notification only records an
 * analytics label.
 */
package com.dorralio.connect.activity

import android.content.Intent
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectItemDecorator
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres
import com.dorralio.nxtenterprise.displayui.RealAlertDisplayer
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.mediumShadow
import com.dorralio.recycleritems.BackArrowItem

class ConnectActivityScreen(vm: ConnectActivityVM) :
    Screen<ConnectActivityScreen.Action, ConnectActivityModel>(
        vm,
        "zensarix://connect/activity"
    ) {
    /**
     * Created on first use and then reused, so every subscription submits lists to the same
     * adapter the recycler holds. The click callback picks the action by item type, and any other
     * item type does nothing.
     */
    val rvAdapter: ConnectActivityAdapter by lazy {
        ConnectActivityAdapter { item ->
            when (item) {
                is ConnectChatHistoryItem -> {
                    vm.handleActions(Action.OnConnectConversationClicked(item.connectInfo))
                }
                is BackArrowItem -> {
                    vm.handleActions(Action.OnBackArrowClicked)
                }
            }
        }
    }

    override val getBottomBarTheme: () -> AndroidBottomBarTheme =
        { AndroidBottomBarTheme(R.attr.background50, true) }

    override val analyticsName: String = "Connect Activity"

    override val analyticsExtras: suspend () -> Map<String, Any> =
        { ConnectAnalytics.allAccounts() }

    override val layout: Int
        get() = R.layout.connect_activity_screen

    sealed class Action {
        class OnConnectConversationClicked(val connectInfo: ConnectInfo) : Action()
        object CreateConversationClicked : Action()
        object SwipedToRefresh : Action()
        object OnBackArrowClicked : Action()
        object OnStart : Action()
        object OnLeave : Action()
    }

    class NavEvents {
        object ConnectActivityBackButtonPressed : NavigationEvent()
        object CreateConversationClicked : NavigationEvent()
        class ConnectConversationClickedInActivity(
            val accountId: String,
            val conversationId: String
        ) : NavigationEvent()
    }

    override fun enterScreen() {
        super.enterScreen()
        // System back sends the same action as the on-screen back arrow, so both paths reach the
        // view model the same way.
        activityWrapper.overrideOnBackPressed = {
            vm.handleActions(Action.OnBackArrowClicked)
            true
        }
        // Sent last, after the superclass setup and the back override are in place.
        vm.handleActions(Action.OnStart)
    }

    override fun subscribeToModel(model: ConnectActivityModel) {
        root?.run {
            val recycler = findViewById<RecyclerView>(R.id.connect_activity_recycler)
            // Each recycler setup step only runs when that part is still unset, so calling
            // subscribeToModel again on the same root does not replace the adapter or stack a
            // second divider.
            if (recycler.layoutManager == null) {
                recycler.layoutManager = LinearLayoutManager(activity)
            }
            if (recycler.adapter == null) {
                recycler.adapter = rvAdapter
            }
            // If any decoration is already attached, for example one added elsewhere, no divider
            // is added.
            if (recycler.itemDecorationCount == 0) {
                recycler.addItemDecoration(
                    ConnectItemDecorator(
                        ResourcesCompat.getDrawable(
                            activity.resources,
                            R.drawable.divider,
                            activity.theme
                        )!!
                    )
                )
            }

            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).run {
                setColorSchemeColors(
                    ResourcesCompat.getColor(resources, R.color.gray_600, context.theme)
                )
                // The refresh spinner's scale flag is on, and it travels from offset 0 to 15 dp.
                setProgressViewOffset(true, 0, 15.dpToPx())
                // The spinner shown by this gesture is cleared only by the isLoading subscription
                // below.
                setOnRefreshListener { vm.handleActions(Action.SwipedToRefresh) }
            }

            findViewById<ConnectTopBarView>(R.id.connect_top_bar_2).run {
                onBackArrowClicked = {
                    vm.handleActions(Action.OnBackArrowClicked)
                }
                // The top bar watches the recycler's scroll position, and leaveScreen must call
                // stop with the same recycler.
                scrollOffsetToShow = ConnectTopBarView.scrollOffsetForJustArrow(context)
                start(this@ConnectActivityScreen.root?.findViewById(R.id.connect_activity_recycler))
            }
            findViewById<LsButton>(R.id.create_conversation_fab).run {
                theme = LsButton.Theme.Primary
                shadow = activity.mediumShadow.copy(shiftY = 0)
                setOnClickListener { vm.handleActions(Action.CreateConversationClicked) }
            }

            findViewById<ImageView>(R.id.plus_icon).setImageResource(R.drawable.ic_plus_icon)

            findViewById<LsLoadingSpheres>(R.id.loader).run {
                configureDefault()
            }
            // Each emission replaces the whole list shown by the adapter.
            model.connectConversations.subscribeWith {
                rvAdapter.submitList(it)
            }
            // Views are looked up again on each emission, and nothing happens if root is null by
            // then.
            model.isLoading.subscribeWith { isLoading ->
                this@ConnectActivityScreen.root?.run {
                    findViewById<LsLoadingSpheres>(R.id.loader)?.run {
                        showOrHide(isLoading)
                        // The spheres are shown and animated only while loading, and are hidden
                        // and stopped otherwise.
                        if (isLoading) {
                            start()
                        } else {
                            stop()
                        }
                    }
                    // The swipe spinner is reset only when loading ends, so a refresh started by a
                    // swipe keeps spinning until the load finishes.
                    if (!isLoading) {
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing =
                            false
                    }
                }
            }
            // Each emitted alert is shown on its own as it arrives.
            model.errorLoadingActivity.subscribeWith { alertData ->
                RealAlertDisplayer.display(activity, alertData)
            }
            model.createButtonShown.subscribeWith { isShown ->
                findViewById<LsButton>(R.id.create_conversation_fab)?.showOrHide(isShown)
            }
        }
    }

    override fun leaveScreen() {
        // The view model is told about the exit before the top bar stops and before the superclass
        // cleanup.
        vm.handleActions(Action.OnLeave)
        root?.run {
            findViewById<ConnectTopBarView>(R.id.connect_top_bar_2).stop(findViewById(R.id.connect_activity_recycler))
        }
        super.leaveScreen()
    }

    /**
     * A missing or unrecognised extra is tracked with an empty label.
     */
    override fun onEnterFromNotification(intent: Intent) {
        ConnectAnalytics.trackActivityEntry(
            when (intent.getStringExtra("ANALYTICS_INFO_EXTRA")) {
                "COMING_FROM_NEW_CONVERSATION_NOTIFICATION" -> "fromInvitePush"
                "COMING_FROM_NEW_CHAT_NOTIFICATION" -> "fromChatPush"
                else -> ""
            }
        )
    }
}
