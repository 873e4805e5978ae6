/*
 * Shows the participants of one conversation, lets the owner edit the topic and lets other members
 * leave. Views are bound in subscribeToModel to streams from the view model's model, and user
 * input goes back as Actions through vm.handleActions. The order of calls matters: enterScreen
 * injects navigationBus before it sends OnEnter, and leaveScreen reads the topic field before
 * super.leaveScreen runs. The lazily built adapter is shared by the recycler setup and the
 * listItems subscription.
 */
package com.dorralio.connect.participants

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.connect.createmessage.CreateMessageScreen
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.connect.showLeaveConversationAlert
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres
import com.dorralio.nxtenterprise.customviews.baseui.showError
import com.dorralio.nxtenterprise.displayui.RealAlertDisplayer
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.lsstyles.mediumShadow
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.listAdapter
import javax.inject.Inject

/**
 * The route pattern given to Screen has accountId and conversationId placeholders, which match the
 * two ids carried by EditParticipantsClicked.
 */
class ConnectParticipantsScreen(override val vm: ConnectParticipantsVM) : Screen<ConnectParticipantsScreen.Actions, ConnectParticipantsModel>(
    vm,
    "zensarix://connect/accountId:String/conversationId:String/participants"
) {

    sealed class NavEvents {
        /**
         * Carries the ids from vm.connectInfo so whatever listens on the navigation bus knows
         * which conversation's participants to edit.
         */
        class EditParticipantsClicked(val accountId: String, val conversationId: String) : NavigationEvent()
    }

    /**
     * Set only by the inject call in enterScreen. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationBus: NavigationEventEmitter

    override fun enterScreen() {
        super.enterScreen()
        // Injection comes before OnEnter is sent, so navigationBus is ready before the view model
        // starts work.
        ConnectComponent.instance.inject(this)
        vm.handleActions(Actions.OnEnter())

    }

    override fun leaveScreen() {
        // Fall back to the initial topic text when the edit text can't be read
        val currentTopicText = root?.findViewById<LsEditText>(R.id.topic_edit_text)?.text?.toString() ?: vm.model.initialTopicText
        // The text was read before super.leaveScreen runs, while root is still set, so the view
        // model gets the edited topic as the action's payload.
        vm.handleActions(Actions.LeavingScreen(currentTopicText))
        super.leaveScreen()
    }

    override fun subscribeToModel(model: ConnectParticipantsModel) {
        // With no root view, nothing is bound and no subscriptions are made.
        val cRoot = root ?: return
        cRoot.findViewById<ConstraintLayout>(R.id.participants_screen_background).apply {
            // An empty listener still takes the tap, so it doesn't reach views beneath. The
            // background is also hidden from accessibility.
            setOnClickListener {
                // Prevent clicking through view
            }
            applyAccessibilityData(ViewAccessibilityData.invisible)
        }
        // Recycler view set up
        cRoot.findViewById<RecyclerView>(R.id.participants_recycler).apply {
            adapter = this@ConnectParticipantsScreen.adapter
            // A layout manager is created only when none is set, so running this again keeps the
            // existing one.
            if (layoutManager == null) layoutManager = LinearLayoutManager(activity)
        }

        // Edit text set up
        cRoot.findViewById<FrameLayout>(R.id.topic_edit_text_card).apply {
            // The card uses the surface0 theme colour with a 4 dp corner radius, converted to
            // pixels for the drawable.
            background = activity.getThemeColor(R.attr.surface0).constantGradient().apply { cornerRadius = 4.dpToPx().toFloat() }
            applyShadow(activity.mediumShadow)
        }
        cRoot.findViewById<LsEditText>(R.id.topic_edit_text).apply {
            setText(SpannableStringBuilder(model.initialTopicText))
            // The counter view is tied to the same topic limit that CreateMessageScreen uses.
            setCharacterCounter(cRoot.findViewById(R.id.topic_char_counter), CreateMessageScreen.CONNECT_TOPIC_MAX_CHARS)
        }

        // Click listeners
        cRoot.findViewById<Ls8Toolbar>(R.id.toolbar).apply {
            useCloseNavigation()
            onNavigationIconClicked = { activityWrapper.onBackPressed() }
        }
        cRoot.findViewById<Ls8Toolbar>(R.id.edit_participants_clickable_area).apply {
            setOnClickListener {
                // Inside apply, this is the toolbar, not the screen, so the source string is the
                // toolbar's runtime class name.
                navigationBus.pushFromSource(NavEvents.EditParticipantsClicked(vm.connectInfo.accountId, vm.connectInfo.conversationId), this.javaClass.simpleName)
            }
            contentDescription = context.getString(R.string.edit_participants)
        }
        cRoot.findViewById<TextView>(R.id.leave_conversation_text).setOnClickListener {
            // This only asks to leave. The alert appears when the model emits
            // showLeaveConversationAlert.
            vm.handleActions(Actions.LeaveConversationClicked)
        }

        // Loading
        cRoot.findViewById<LsLoadingSpheres>(R.id.loader).configureDefault()

        // Hide the edit text view from accessibility
        cRoot.findViewById<View>(R.id.edit_text_view).applyAccessibilityData(ViewAccessibilityData.invisible)

        // Models
        model.listItems.subscribeWith {
            adapter.submitList(it)
            root?.findViewById<RecyclerView>(R.id.participants_recycler)?.apply {
                // joinToString uses ", " by default, so participants named A and B give "A, B" in
                // the acc_participants_list string.
                contentDescription = activity.getString(R.string.acc_participants_list, it.joinToString { participant -> participant.displayName })
            }
        }
        model.numberOfParticipants.subscribeWith {
            root?.findViewById<TextView>(R.id.participants_text)?.text = activity.getString(R.string.participants_num, it)
        }
        model.iAmOwner.subscribeWith { isOwner ->
            root?.findViewById<TextView>(R.id.topic_text_view)?.showOrHide(isOwner)
            root?.findViewById<FrameLayout>(R.id.topic_edit_text_card)?.showOrHide(isOwner)
            root?.findViewById<TextView>(R.id.leave_conversation_text)?.showOrHide(!isOwner)
        }
        model.showLeaveConversationAlert.subscribeWith {
            // Confirming the alert is the only place that sends LeaveConversationConfirmed.
            RealAlertDisplayer.showLeaveConversationAlert(activity) { vm.handleActions(Actions.LeaveConversationConfirmed) }
        }
        model.isLoading.subscribeWith {
            cRoot.findViewById<LsLoadingSpheres>(R.id.loader).apply {
                showOrHide(it)
                // start is called only when the loader is shown. Hiding it makes no stop call
                // here.
                if (it) start()
            }
        }
        model.error.subscribeWith { activity.showError(it) }
    }

    sealed class Actions {
        class OnEnter : Actions()
        class LeavingScreen(val topicText: String) : Actions()
        object LeaveConversationConfirmed : Actions()
        object LeaveConversationClicked : Actions()
    }

    override val layout: Int
        get() = R.layout.connect_participants_screen

    /**
     * Built once on first use, when the recycler is bound in subscribeToModel. Later list updates
     * reuse the same instance.
     */
    val adapter by lazy {
        listAdapter<ViewParticipantsListItem>(R.layout.connect_participant_layout) { view, data, position, isCurrent ->
            view.findViewById<TextView>(R.id.participant_text).text = data.displayName
            view.findViewById<View>(R.id.owner_text).showOrHide(data.isOwner)
            // The divider's visibility follows the isCurrent flag that listAdapter passes for each
            // row.
            view.findViewById<View>(R.id.bottom_divider).showOrHide(isCurrent)
        }
    }

    override val analyticsName = "Participants"
    /**
     * The extras are computed from vm.connectInfo each time the suspend lambda is called, not when
     * the screen is created.
     */
    override val analyticsExtras: suspend () -> Map<String, Any> = { ConnectAnalytics.enterpriseAccountAndConversationIds(vm.connectInfo) }

    override val getBottomBarTheme: () -> AndroidBottomBarTheme = { AndroidBottomBarTheme(R.attr.background50, true) }
}
