/*
 * Turns navigation events from an injected emitter into back-stack and route changes for the
 * wrapped activity. The constructor injects the emitter, so start() can subscribe; start() stores
 * the subscription that isStarted reports, and stop() unsubscribes it. Each received event is
 * logged and then handled in a coroutine launched through launchCoroutineOnMain, where a when over
 * the event type picks either a route url, often built with ConnectUrls, or one of the handle
 * methods. Those methods either trim BackStack and redisplay it through uiManager, or resolve a
 * url with RouteManager and start the resulting route.
 */
package com.zensarix.app

import android.content.Intent
import com.zensarix.activities.LegacyHomeActivity
import com.zensarix.activities.Ls8Activity
import com.zensarix.activities.SplashActivity
import com.zensarix.app.di.components.NetComponent
import com.zensarix.reactive.Subscriber
import com.zensarix.ui.home.Ls8HomeActivity
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.connect.ConnectInfo
import com.dorralio.connect.ConnectUrls
import com.dorralio.connect.activity.ConnectActivityArgs
import com.dorralio.connect.activity.ConnectActivityModel
import com.dorralio.connect.activity.ConnectActivityScreen
import com.dorralio.connect.addlocation.AddLocationVM
import com.dorralio.connect.addparticipants.AddParticipantsVM
import com.dorralio.connect.addparticipants.EditParticipantsVM
import com.dorralio.connect.chatscreen.ConnectChatScreen
import com.dorralio.connect.chatscreen.loadingscreen.ConnectChatLoadingScreen
import com.dorralio.connect.chatscreen.loadingscreen.ConnectChatLoadingVM
import com.dorralio.connect.createmessage.CreateMessageVM
import com.dorralio.connect.participants.ConnectParticipantsScreen
import com.dorralio.connect.participants.ConnectParticipantsVM
import com.dorralio.connect.showRemovedFromConversationAlert
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.routing.Route
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.routing.backstack.BackStackOptions
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

class ZensarixNavigator(private val activityWrapper: LsActivityWrapper<Ls8Activity>) {
    /**
     * Set by start(); isStarted only checks whether it is non-null.
     */
    private var subscriber: Subscriber<NavigationEvent>? = null

    init {
        // Fills the lateinit events field at construction, before start() or stop() can read it.
        NetComponent.getInstance().inject(this)
    }

    @Inject
    lateinit var events: NavigationEventEmitter
    val isStarted: Boolean
        get() {
            return subscriber != null
        }

    fun start() {
        // Event types with no branch in the when below are logged and otherwise ignored, since the
        // when has no else.
        subscriber = events.subscribeWith {
            Timber.d("Receiving $it")
            // Handling runs in a coroutine, which also lets the branch below call the suspend
            // function addToBackstack.
            launchCoroutineOnMain {
                when (it) {
                  is NavigationEvent.BackPressed -> {
                        activityWrapper.uiManager.handleOnBackPressed()
                  }
                  is ConnectChatScreen.ConnectChatNav.ParticipantsClicked -> {
                      // Route urls are built from the event's account and conversation ids; the
                      // chat-media route also needs the chat UUID as text.
                      startRoute(ConnectUrls.getViewParticipantsRoute(it.accountId, it.conversationId))
                  }
                  is ConnectChatScreen.ConnectChatNav.StartMediaForDetailsView -> {
                      startRoute(ConnectUrls.getConnectConversationMedia(it.accountId, it.conversationId))
                  }
                  is ConnectChatScreen.ConnectChatNav.StartMediaForChatView -> {
                      startRoute(ConnectUrls.getConnectConversationChatMedia(it.accountId, it.conversationId, it.chatUUID.toString()))
                  }
                  is ConnectChatScreen.ConnectChatNav.BackPressedInConnectChat -> {
                      returnToOrStartRoute("zensarix://connect/activity")
                  }
                  is ConnectActivityScreen.NavEvents.ConnectConversationClickedInActivity -> {
                      startRoute(ConnectUrls.getConnectChatRoute(it.accountId, it.conversationId))
                  }
                  is ConnectActivityScreen.NavEvents.ConnectActivityBackButtonPressed -> {
                      handleBackingOutOfConnect()
                  }
                  is ConnectActivityScreen.NavEvents.CreateConversationClicked -> {
                      startRoute("zensarix://connect/create/addparticipants")
                  }
                  is ConnectParticipantsScreen.NavEvents.EditParticipantsClicked -> {
                      startRoute(ConnectUrls.getEditParticipantsRoute(it.accountId, it.conversationId))
                  }
                  is AddParticipantsVM.NextClickedOnAddParticipantsScreen -> {
                      // The creation flow passes its args along each step: add participants, then
                      // location, then message.
                      startRouteWithArgs("zensarix://connect/create/location", it.args)
                  }
                  is AddLocationVM.NextClickedOnAddLocationScreen -> {
                      startRouteWithArgs("zensarix://connect/create/message", it.args)
                  }
                  is CreateMessageVM.ConnectConversationSuccessfullyCreated -> {
                      startRoute(ConnectUrls.getConnectChatRoute(it.accountId, it.conversationId))
                  }
                  is BaseChatVM.FailedIconClickedOnChat -> {
                      // The event's args go straight to getFeatureRouteFor here instead of through
                      // startRouteWithArgs; an unknown route starts nothing.
                      RouteManager.getFeatureRouteFor(Route("zensarix://optionsmenu"), it.args)?.start(activityWrapper, BackStackOptions.None)
                  }
                  is ConnectChatLoadingScreen.Nav.ConnectInfoSuccessfullyAdded -> {
                      // Order matters: the stack is emptied, then addToBackstack suspends until
                      // the activity screen is added, and only then does the chat route start.
                      BackStack.clear()
                      addToBackstack(ConnectUrls.getActivityRoute())
                      startRoute(ConnectUrls.getConnectChatRoute(it.connectInfo.accountId, it.connectInfo.conversationId))
                  }
                  is ConnectChatScreen.ConnectChatNav.ParticipantNotFoundInConnectChat -> {
                      handleParticipantNotFoundInConnect()
                  }
                  is ConnectParticipantsVM.LeftConnectConversation -> {
                      handleLeavingConnectConversation(it.connectInfo)
                  }
                  is ConnectChatLoadingVM.ParticipantNotFoundOnConnectOnboarding -> {
                      handleParticipantNotFoundOnConnectOnboarding(it.connectExists)
                  }
                  is EditParticipantsVM.ConnectParticipantsChangedButNotLeavingConversation -> {
                      returnToOrStartRoute(ConnectUrls.getConnectChatRoute(it.connectInfo.accountId, it.connectInfo.conversationId))
                  }
                }
            }
        }
    }

    internal fun handleParticipantNotFoundOnConnectOnboarding(connectExists: Boolean) {
        // Runs before either branch, so the loading route is cleared both when delegating and when
        // finishing the activity.
        BackStack.clearThrough("zensarix://connect/loading")
        if (connectExists) {
            handleParticipantNotFoundInConnect()
        } else {
            // With no existing connect, the activity is closed instead of routing anywhere.
            activityWrapper.activity.finish()
        }
    }

    // Returns to the connect activity screen if it is on the back stack, otherwise starts it
    internal fun handleParticipantNotFoundInConnect() {
        if (BackStack.stack.none { it is ConnectActivityScreen }) {
            // Loading screens are removed by type, so every ConnectChatLoadingScreen goes
            // regardless of its url; in both branches the alert is shown after the navigation
            // step.
            BackStack.removeType(ConnectChatLoadingScreen::class)
            startRoute("zensarix://connect/activity")
            AppSession.appDependencies.alertDisplayer.showRemovedFromConversationAlert(activityWrapper.activity)
        } else {
            BackStack.clearUntil("zensarix://connect/activity")
            // The trimmed stack is redisplayed through uiManager instead of starting a route.
            activityWrapper.uiManager.displayBackStack()
            AppSession.appDependencies.alertDisplayer.showRemovedFromConversationAlert(activityWrapper.activity)
        }
    }

    internal fun handleLeavingConnectConversation(connectInfo: ConnectInfo) {
        // Only the first ConnectActivityScreen in stack order is used.
        val connectActivityScreen = BackStack.stack.firstOrNull { it is ConnectActivityScreen }
        if (connectActivityScreen != null) {
            (connectActivityScreen.vm.model as? ConnectActivityModel)?.lastLeftConversationId = connectInfo.conversationId
            BackStack.clearUntil("zensarix://connect/activity")
            activityWrapper.uiManager.displayBackStack()
        } else {
            // The chat route is rebuilt from the same account and conversation ids, so it matches
            // the chat that was left.
            BackStack.clearThrough(ConnectUrls.getConnectChatRoute(connectInfo.accountId, connectInfo.conversationId))
            val args = ConnectActivityArgs(connectInfo.conversationId)
            startRouteWithArgs(ConnectUrls.getActivityRoute(), args)
        }
    }

    fun stop() {
        // Does nothing if start() was never called.
        subscriber?.let { events.unsubscribe(it) }
    }

    internal fun handleBackingOutOfConnect() {
        // The stack is cleared in both branches, before deciding whether to finish or relaunch.
        BackStack.clear()

        // If either home activity is in the lifecycle manager's back stack, finishing this
        // activity is all that happens; otherwise SplashActivity is started.
        if (AppSession.appDependencies.lifecycleManager.isActivityCreatedInBackStack(Ls8HomeActivity::class.java) || AppSession.appDependencies.lifecycleManager.isActivityCreatedInBackStack(LegacyHomeActivity::class.java)) {
            activityWrapper.activity.finish()
        } else {
            val intent = Intent(activityWrapper.activity, SplashActivity::class.java)
            activityWrapper.activity.intent = null
            activityWrapper.activity.startActivity(intent)
        }
    }

    internal fun returnToOrStartRoute(url: String) {
        // Matches by exact url string, so a chat route for another conversation id does not count
        // and the route is started fresh.
        val found = BackStack.stack.any { it.url == url }
        if (found) {
            BackStack.clearUntil(url)
            activityWrapper.uiManager.displayBackStack()
        } else {
            startRoute(url)
        }
    }

    /**
     * A url that RouteManager cannot resolve yields null, and nothing is started and nothing is
     * logged.
     */
    private fun startRoute(url: String, backStackOptions: BackStackOptions = BackStackOptions.None) {
        RouteManager.getFeatureRouteFor(Route(url))?.start(activityWrapper, backStackOptions = backStackOptions)
    }

    /**
     * Same as startRoute but hands args to the route first; a null route, or one that is not a
     * FeatureRoute, is skipped.
     */
    private fun <ARGS> startRouteWithArgs(url: String, args: ARGS, backStackOptions: BackStackOptions = BackStackOptions.None) {
        (RouteManager.getFeatureRouteFor(Route(url)) as? FeatureRoute<Any>)?.let { route ->
            route.argsWR = WeakReference(args as Any)
            // argsWR is set before start so the route can read it while starting; as a
            // WeakReference it does not by itself keep args reachable.
            route.start(activityWrapper, backStackOptions = backStackOptions)
        }
    }

    /**
     * The screen is added in the calling coroutine, before this call returns. An unknown url or a
     * null screen adds nothing.
     */
    internal suspend fun addToBackstack(url: String) {
        val route = RouteManager.getFeatureRouteFor(Route(url)) ?: return
        route.getScreen()?.let { BackStack.addToBackStack(it) }
    }

}
