/*
 * A single-activity home. onCreate injects dependencies, sets the layout that holds the main nav
 * host and the classic tip container, and records itself as the current home so that the
 * companion's containers object can reach it. HomeViewModel events become dialogs, navigation, a
 * logout to StartActivity or a switch to LegacyHomeActivity, and showTipSelect events go to the
 * classic tip view model. On first creation only, the intent's landing and health pass extras
 * choose a starting screen. Resume, pause, permission and activity results are passed on to
 * HomeViewModel.
 */
package com.zensarix.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.viewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.zensarix.activities.LegacyHomeActivity
import com.zensarix.activities.R
import com.zensarix.activities.StartActivity
import com.zensarix.app.di.components.NetComponent
import com.zensarix.healthpass.notifications.HealthPassPushNotifications
import com.zensarix.healthpass.utils.EXTRA_HEALTH_PASS_DATE
import com.zensarix.healthpass.utils.EXTRA_HEALTH_PASS_ID
import com.zensarix.healthpass.utils.EXTRA_HEALTH_PASS_URL
import com.zensarix.interfaces.UpdateOrgListener
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.ui.homescreen.HomescreenFragment
import com.zensarix.ui.homescreen.HomescreenPagerFragment
import com.zensarix.ui.inbox.HomescreenInboxFragmentStateAdapter
import com.zensarix.utils.hideProgress
import com.zensarix.utils.observeEvent
import com.zensarix.utils.showProgress
import com.zensarix.utils.showStoreUpdateNecessary
import com.dorralio.navigation.NavMainDirections
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import java.io.Serializable
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.zensarix.nxttips.R as nxtTipsR

/**
 * The Ls8 home: hosts the main navigation graph, whose start is HomescreenPagerFragment (Home and
 * Inbox pages). HomeViewModel is shared with the hosted fragments through the injected factory.
 */
class Ls8HomeActivity : AppCompatActivity(), HomeCallbacks, FragmentContainerVisibilityManager, UpdateOrgListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var storage: LsStorage

    @Inject
    lateinit var healthPassPushNotifications: HealthPassPushNotifications

    @Inject
    lateinit var locationClient: FusedLocationProviderClient

    /**
     * Lazy because viewModelFactory is only injected in onCreate; touching this earlier reads an
     * uninitialized lateinit property and throws.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
    }

    private val classicTipVm: ClassicTipCommonViewModel by viewModel()

    /**
     * Looked up on each access, which needs the layout from setContentView: before that the lookup
     * is null and the cast throws.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * View models requested from this activity without an explicit factory also come from the
     * injected factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored there may already ask
        // for view models from the injected factory.
        NetComponent.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ls8_home)
        // The most recently created home wins; the weak reference lets a finished activity be
        // collected, after which containers calls do nothing.
        shown = WeakReference(this)

        observeViewModel()
        homeViewModel.start(this, this)

        // Only on first creation: after recreation the navigation back stack is restored, and
        // navigating again would push a second copy.
        if (savedInstanceState == null) {
            (intent.getSerializableExtra(EXTRA_LANDING) as? HomeLanding.NavDestination)?.let {
                navController.navigate(it.destinationId)
            }
            // A health pass notification (HealthPassPushNotifications) names the pass screen to open.
            val healthPassId = intent.getStringExtra(EXTRA_HEALTH_PASS_ID)
            // Any other or missing URL does nothing. The chat route needs the pass id, and the
            // approval route needs both the date and the id; a missing extra throws at the !!
            // operator.
            when (intent.getStringExtra(EXTRA_HEALTH_PASS_URL)) {
                HealthPassPushNotifications.HEALTH_PASS_CHAT_URL ->
                    navController.navigate(NavMainDirections.actionGlobalToHealthPassChat(healthPassId!!))
                HealthPassPushNotifications.HEALTH_PASS_VERIFICATION_URL -> navController.navigate(
                    NavMainDirections.actionGlobalToHealthPassApproved(intent.getStringExtra(EXTRA_HEALTH_PASS_DATE)!!, healthPassId!!))
            }
        }
    }

    private fun observeViewModel() {
        homeViewModel.showZensaRixUpdatedTermsDialog.observeEvent(this) {
            if (it) homeViewModel.getTermsDialog(this).show()
        }
        homeViewModel.appVersionWarning.observeEvent(this) { showStoreUpdateNecessary(it) }
        // NEW_TASK with CLEAR_TASK empties the task, so pressing back on the start screen cannot
        // return to a logged-out home.
        homeViewModel.loggedOut.observeEvent(this) {
            val intent = Intent(this, StartActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
        homeViewModel.navigate.observeEvent(this) { navController.navigate(it) }
        homeViewModel.showPendingQuestions.observeEvent(this) {
            if (it) homeViewModel.getPendingQuestionsDialog(this).show()
        }
        homeViewModel.switchToLegacyHomeActivity.observeEvent(this) {
            // The legacy home replaces this home, not a screen opened here (the style guide of a
            // legacy home's STYLEGUIDE button).
            if (it && intent.getSerializableExtra(EXTRA_LANDING) !is HomeLanding.NavDestination) {
                startActivity(Intent(this, LegacyHomeActivity::class.java))
                finish()
            }
        }
        homeViewModel.pushAlertDialog.observeEvent(this) {
            if (it.show) homeViewModel.getPushDialog(this, it.jsonFromPush).show()
        }
        // A referral asks for tip select with no reveal data (a null payload), which observeEvent
        // would drop, so the event is taken here whatever it holds.
        homeViewModel.showTipSelect.observe(this) { event ->
            if (!event.hasBeenHandled) {
                // hasBeenHandled is tested first because a null payload is valid, so a null from
                // getContentIfNotHandled alone could not mark a taken event.
                classicTipVm.handleEvent(ClassicTipCommonViewModel.Event.EnteringClassicTipFlowFromHome(event.getContentIfNotHandled()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.onResume(this)
    }

    override fun onPause() {
        // The view model learns of the pause before the activity's own pause work, the reverse of
        // onResume, where it is told afterwards.
        homeViewModel.onPause(this)
        super.onPause()
    }

    /** The subscription check's prompt starts an organization's email or PIN screen with request code 10. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes change nothing here.
        if (resultCode == RESULT_OK && requestCode == OrganizationDataSource.AUTH_REQUEST_CODE) {
            homeViewModel.onOrganizationAuthorized(this)
        }
    }

    /** After an organization switch the card home shows the new organization's names and cards. */
    override fun updateOrgCustomization() {
        // Searches two levels under the nav host: its child fragments, such as the home pager, and
        // their children. A HomescreenFragment at any other depth is not refreshed, and with no
        // nav host the list is empty.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments.orEmpty()
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomescreenFragment>()
            .forEach { it.refreshInfo() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request returns empty results; only the first permission's result is
        // read.
        if (grantResults.isEmpty()) return
        if (grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            homeViewModel.acceptedLocationPermission(this, requestCode)
        } else {
            // The flag is true when the current screen is the graph's start destination.
            homeViewModel.onLocationPermissionDenied(this, navController.currentDestination?.id == navController.graph.startDestinationId, requestCode)
        }
    }

    override fun setHomeFragmentContainerVisibility(visible: Boolean) {
        findViewById<android.view.View>(R.id.nav_host_fragment).visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun setClassicTipFragmentContainerVisibility(visible: Boolean) {
        findViewById<android.view.View>(R.id.classic_tip_nav_host).visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * The cast selects the Activity extension of the same name; an unqualified showProgress() here
     * would resolve to this override and call itself.
     */
    override fun showProgress() {
        (this as android.app.Activity).showProgress()
    }

    override fun hideProgress() {
        (this as android.app.Activity).hideProgress()
    }

    /**
     * Where the home opens: a page of the home pager (and, for the inbox, its tab), or a
     * destination of the main navigation graph.
     */
    sealed class HomeLanding : Serializable {
        /**
         * Each pager landing carries the pager position whose index createIntent stores as the
         * initial position extra.
         */
        sealed class HomePager(val position: HomescreenPagerFragment.PagerPosition) : HomeLanding() {
            object Home : HomePager(HomescreenPagerFragment.PagerPosition.Home)
            /**
             * tab is the inbox tab index that createIntent stores under EXTRA_INBOX_TAB.
             */
            sealed class Inbox(val tab: Int) : HomePager(HomescreenPagerFragment.PagerPosition.Inbox) {
                object InboxPage : Inbox(HomescreenInboxFragmentStateAdapter.INBOX)
                object ActivityPage : Inbox(HomescreenInboxFragmentStateAdapter.TIP_HISTORY)
            }
        }

        /**
         * destinationId is an id in the main graph; onCreate navigates to it, and a landing of
         * this kind also blocks the switch to the legacy home.
         */
        class NavDestination(val destinationId: Int) : HomeLanding()

        companion object {
            fun styleGuide(): HomeLanding = NavDestination(nxtTipsR.id.styleGraph)
        }
    }

    companion object {
        const val EXTRA_LANDING = "com.zensarix.ui.home.landing"
        const val EXTRA_INBOX_TAB = "com.zensarix.ui.home.inboxTab"
        /**
         * Holds the pager position's index for HomePager landings.
         */
        private const val EXTRA_INITIAL_POSITION = "initialPosition"
        private var shown: WeakReference<Ls8HomeActivity>? = null

        /** The classic tip flow's containers: those of the home screen created last. */
        @JvmField
        val containers = object : FragmentContainerVisibilityManager {
            override fun setHomeFragmentContainerVisibility(visible: Boolean) {
                shown?.get()?.setHomeFragmentContainerVisibility(visible)
            }

            override fun setClassicTipFragmentContainerVisibility(visible: Boolean) {
                shown?.get()?.setClassicTipFragmentContainerVisibility(visible)
            }
        }

        @JvmStatic
        val homeClass: Class<*> = Ls8HomeActivity::class.java

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, landing: HomeLanding = HomeLanding.HomePager.Home): Intent {
            val intent = Intent(context, Ls8HomeActivity::class.java)
            intent.putExtra(EXTRA_LANDING, landing)
            if (landing is HomeLanding.HomePager) {
                intent.putExtra(EXTRA_INITIAL_POSITION, landing.position.index)
            }
            if (landing is HomeLanding.HomePager.Inbox) {
                intent.putExtra(EXTRA_INBOX_TAB, landing.tab)
            }
            return intent
        }
    }
}
