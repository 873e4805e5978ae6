/*
 * Shows the settings screen as an Epoxy list built from SettingsViewModel state, and turns most
 * row taps into an analytics event followed by navigation. State flows from the view model through
 * invalidate into SettingsController, which renders rvList, and onResume asks the view model to
 * refresh that state each time the screen comes back. onViewCreated must inject storage and bind
 * toolbar and rvList before setupActionBar and setupController run, because both use those
 * lateinit fields. Edit Profile and Manage Orgs read a feature flag from storage inside a
 * coroutine before navigating, and logout goes through a confirmation dialog first.
 */
package com.zensarix.ui.settings

import android.app.AlertDialog
import android.view.View
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.activities.R
import com.zensarix.app.di.components.NetComponent
import com.zensarix.nxttips.R as nxtTipsR
import com.zensarix.utils.FeatureFlags
import com.zensarix.utils.FeatureFlagsManager
import com.dorralio.R as commonR
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.navigation.navigate
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.customviews.children
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import javax.inject.Inject

class SettingsFragment : BaseMvRxFragment(R.layout.fragment_settings) {

    /**
     * Set only by the injection in onViewCreated and read only as the feature flag source, so
     * reading it before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var storage: LsStorage

    private val viewModel: SettingsViewModel by fragmentViewModel()

    /**
     * Lazy so requireContext runs on first use, after the fragment is attached; at construction
     * time there is no context and requireContext would throw.
     */
    private val controller by lazy { SettingsController(requireContext()) }

    /**
     * MvRx calls this whenever the view model state changes; withState reads the current state
     * once and hands all of it to the controller.
     */
    override fun invalidate() = withState(viewModel) { state ->
        controller.setData(state)
    }

    lateinit var toolbar: Ls8Toolbar
    lateinit var rvList: EpoxyRecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes first so storage is set before any click handler can read it.
        NetComponent.getInstance().inject(this)

        toolbar = view.findViewById(R.id.toolbar)
        rvList = view.findViewById(R.id.rv_list)

        // setupController attaches the controller to rvList, so both findViewById calls must come
        // before these two calls.
        setupActionBar()
        setupController()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from screens opened here, so the view model
        // can reload the settings state each time.
        viewModel.setCurrentSettingsState()
    }

    /**
     * Initializes the toolbar actions, and assigns an id to the title textView.
     *
     * @return: The configured toolbar.
     */
    private fun setupActionBar() = toolbar.apply {
        // Add the id to the title text view.
        this.children.filterIsInstance<AppCompatTextView>().firstOrNull()?.id =
            R.id.settings_homescreen_title

        useBackNavigation()
        // The back icon is routed to the activity's back handling, so it acts like the system back
        // button.
        onNavigationIconClicked = { requireActivity().onBackPressed() }
    }

    private fun setupController() = controller.apply {
        // Reports without an option map, unlike the help rows below, which add an appHelpOption
        // key.
        onOrgInfoClicked = {
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected Organization Information", properties)
            navigate(SettingsFragmentDirections.actionToOrgInfo())
        }
        onManageOrgsClicked = { onManageOrganizationsClicked() }
        onManageTipsClicked = { onManageTipClicked() }
        onEditProfileClicked = { onProfileClicked() }
        // The option map is merged with the SDK properties using Map plus, so on a duplicate key
        // the SDK value on the right wins.
        onAboutClicked = {
            val settingsOptionProperties = mapOf("appHelpOption" to "About")
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected App Help Option", settingsOptionProperties + properties)
            navigate(SettingsFragmentDirections.actionToAbout())
        }
        onRequestZensaRixSupportClicked = {
            val settingsOptionProperties = mapOf("appHelpOption" to "Request ZensaRix Support")
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected App Help Option", settingsOptionProperties + properties)
            navigate(SettingsFragmentDirections.actionToContactUs())
        }
        // Debug menu and style guide navigate without reporting any analytics event.
        onDebugMenuClicked = { navigate(SettingsFragmentDirections.actionToDebugMenu()) }
        // Navigates by a destination id from the nxttips resources rather than a generated
        // direction.
        onStyleGuideClicked = { navigate(nxtTipsR.id.styleGraph) }
        onHighContrastCardsClicked = {
            val settingsOptionProperties = mapOf("appHelpOption" to "High Contrast Cards")
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected App Help Option", settingsOptionProperties + properties)
            navigate(SettingsFragmentDirections.actionToHighContrastCards())
        }
        onManageZensaRixNotificationClicked = {
            val settingsOptionProperties = mapOf("appHelpOption" to "Manage ZensaRix Notifications")
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected App Help Option", settingsOptionProperties + properties)
            navigate(SettingsFragmentDirections.actionToNotificationActivity())
        }
        onLogoutClicked = { onLogout() }
        // The controller is attached to the list last, after every callback has been assigned.
        rvList.setController(this)
    }

    /**
     *  Shows the logout confirmation dialog. If the user confirms the logout, we
     *  call [SettingsViewModel] to perform the logout logic.
     */
    fun onLogout() {
        // Tapping OK reports the event and hands logout to the view model, while Cancel only
        // dismisses the dialog and reports nothing.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.log_out_confirmation_title)
            .setMessage(R.string.log_out_confirmation_message)
            .setPositiveButton(resources.getString(commonR.string.ok)) { _, _ ->
                val settingsOptionProperties = mapOf("appHelpOption" to "Logout")
                val properties = ZensaRixSDK.getInstance().analyticsProperties()
                AnalyticsManager.reportEvent("Selected App Help Option", settingsOptionProperties + properties)
                // requireContext throws if the fragment has been detached by the time OK is
                // tapped.
                viewModel.onLogout(requireContext())
            }
            .setNegativeButton(resources.getString(commonR.string.cancel_text)) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    private fun onProfileClicked() {
        launchCoroutineOnMain {
            // The flag is read inside the coroutine, and the event and navigation wait until it
            // returns.
            val showLegacyProfile = FeatureFlagsManager.isFeatureFlagEnabled(
                storage,
                requireActivity().application,
                FeatureFlags.SHOW_LEGACY_PROFILE
            )
            // Profile and org rows use the settingsOption key under "Selected Settings Option",
            // while the help rows use appHelpOption under "Selected App Help Option".
            val settingsOptionProperties = mapOf("settingsOption" to "Edit Profile")
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected Settings Option", settingsOptionProperties + properties)
            if (showLegacyProfile) {
                navigate(SettingsFragmentDirections.actionToProfile())
            } else {
                navigate(SettingsFragmentDirections.actionToProfile())
            }
        }
    }

    private fun onManageOrganizationsClicked() {
        launchCoroutineOnMain {
            // The flag is read from storage and the application, so storage must already be
            // injected when this row is tapped.
            val showLegacyOrgManagement = FeatureFlagsManager.isFeatureFlagEnabled(
                storage,
                requireActivity().application,
                FeatureFlags.SHOW_LEGACY_ORGANIZATION_MANAGEMENT
            )
            val settingsOptionProperties = mapOf("settingsOption" to "Manage Orgs")
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected Settings Option", settingsOptionProperties + properties)
            if (showLegacyOrgManagement) {
                navigate(SettingsFragmentDirections.actionToManageOrgs())
            } else {
                navigate(SettingsFragmentDirections.actionToManageOrgs())
            }
        }
    }

    private fun onManageTipClicked() {
        // No flag is read here, but the event and navigation still run inside the coroutine.
        launchCoroutineOnMain {
            val settingsOptionProperties = mapOf("settingsOption" to "Manage Tips")
            val properties = ZensaRixSDK.getInstance().analyticsProperties()
            AnalyticsManager.reportEvent("Selected Settings Option", settingsOptionProperties + properties)
            navigate(SettingsFragmentDirections.actionToTipList())
        }
    }
}
