/*
 * Shows the home screen: a list of containers in a RecyclerView fed by a controller, plus an
 * organization header that fades out as the list scrolls. Each MvRx state change reaches
 * invalidate, which pushes the failure flag, the org names and the containers into the views.
 * Scroll callbacks add up an estimated offset in scrollY, and list diffs nudge it by whole card
 * heights. That offset then sets the header's alpha, elevation and visibility. Injection in
 * onCreate has to come before anything reads storage, prefAppInfo or the header height.
 */
package com.zensarix.ui.homescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.activities.R
import com.zensarix.activities.databinding.FragmentHomescreenBinding
import com.zensarix.app.di.components.NetComponent
import com.zensarix.model.preferences.objects.PrefAppInfo
import com.zensarix.ui.home.HomeViewModel
import com.zensarix.utils.AppSettingsManager
import com.zensarix.utils.FeatureFlags
import com.zensarix.utils.FeatureFlagsManager
import com.dorralio.homescreen.controllers.HomescreenContainerController
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.navigation.navigate
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.customviews.pxToDp
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import timber.log.Timber
import javax.inject.Inject

class HomescreenFragment : BaseMvRxFragment() {

    lateinit var binding: FragmentHomescreenBinding

    @Inject
    lateinit var storage: LsStorage

    @Inject
    internal lateinit var viewModelFactory: HomescreenViewModel.Factory

    @Inject
    lateinit var prefAppInfo: PrefAppInfo

    /**
     * Stored in prefAppInfo rather than a field, so the measured height survives view and fragment
     * recreation; reading it before injection throws because prefAppInfo is lateinit.
     */
    private var _headerHeight: Int
        get() = prefAppInfo.homescreenHeaderHeight
        set(value) { prefAppInfo.homescreenHeaderHeight = value }


    private val parentViewModel: HomeViewModel by HomeViewModel.homeViewModel(this)

    private val viewModel: HomescreenViewModel by fragmentViewModel()

    /**
     * Estimated pixel distance from the top of the list, used only to drive the header fade;
     * onScrolled keeps it from going below zero.
     */
    private var scrollY = 0

    /**
     * The lazy controller outlives each view while setupController runs on every onViewCreated, so
     * without this flag each new view would add another listener and every diff would shift
     * scrollY more than once.
     */
    private var modelBuildListenerAdded = false

    /**
     * Built on first access with the last stored header height, so it needs the fragment attached
     * to a context.
     */
    private val controller by lazy { HomescreenContainerController(requireContext(), _headerHeight) }

    private val homescreenActionsController by lazy {
        HomescreenActionsController(requireActivity())
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollY += dy
            if (scrollY < 0) scrollY = 0

            // make sure scroll didn't get messed up if the user hasn't scrolled but is at 0 position
            // This should never happen, but if it does we could get a distorted distance
            binding.rvList?.let {

                // Falls back to 0 if the layout manager is not a LinearLayoutManager.
                val firstVisibleItem = (it.layoutManager as? LinearLayoutManager)
                        ?.findFirstCompletelyVisibleItemPosition()
                        ?: 0
                if (firstVisibleItem == 0 && scrollY != 0) {
                    Timber.d("Resetting scroll distance because scroll view is at top and scroll isn't at 0")
                    scrollY = 0
                }
            }

            // Runs on every scroll event, so the header alpha follows the finger.
            updateHeaderUI(scrollY)
        }
    }

    private val cardHeight: Int by lazy {
        (resources.getDimension(R.dimen.card_height).toInt())
    }


    /**
     * Keeps scrollY matched to the content when items above the viewport are inserted, removed or
     * moved, treating every item as cardHeight tall; for example 2 inserts at position 0 while
     * item 3 is first visible add 2 * cardHeight.
     */
    private val listUpdateCallback by lazy {
        object: ListUpdateCallback {

            private val firstVisibleItem: Int
                get() =
                    (binding.rvList?.layoutManager as? LinearLayoutManager)
                        ?.findFirstVisibleItemPosition()
                        ?:0

            override fun onInserted(position: Int, count: Int) {
                print("----------- Item Inserted $count")
                if(position <= firstVisibleItem) {
                    scrollY += cardHeight * count
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                if(position <= firstVisibleItem) {
                    scrollY -= cardHeight * count
                }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                // A card moved from above the first visible item to below it leaves one card fewer
                // above, e.g. from 1 to 5 with item 3 first visible, so one cardHeight is taken
                // off; the reverse move adds one.
                if(fromPosition <=  firstVisibleItem && firstVisibleItem < toPosition) {
                    scrollY -= cardHeight
                }
                else if(toPosition <= firstVisibleItem && firstVisibleItem < fromPosition) {
                    scrollY += cardHeight
                }
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                // don't bother trying to figure out if onChanged scrolls
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; everything that reads storage, prefAppInfo or viewModelFactory
        // depends on this having run.
        NetComponent.getInstance().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clones the inflater with a theme picked by the current user's high-contrast setting, so
        // all views in this layout get that theme.
        val v = inflater.cloneInContext(ContextThemeWrapper(requireActivity(),
            if(AppSettingsManager.getHighContrastToggle(requireContext(), ZensaRixSDK.getInstance().user?.id?.toString()?: ""))
                com.dorralio.R.style.Theme_LS_HighContrast
            else
                com.dorralio.R.style.Theme_LS
        ))

        binding= FragmentHomescreenBinding.inflate(v, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fabSettings.setOnClickListener { onSettingsClicked() }
        binding.rvList.addOnScrollListener(onScrollListener)
        observeParentViewModel()
        setupController()
        registerPushToken()

        Timber.d("onViewCreated called....")
    }

    private fun registerPushToken() {
        // Runs off the main thread on each view creation, sending the user's auth token and
        // organization id.
        launchCoroutineOnIO {
            AppSession.newRegisterPushToken(
                ZensaRixSDK.getInstance().user.authToken,
                "${ZensaRixSDK.getInstance().organizationId}")
        }
    }

    private fun onSettingsClicked() {
        launchCoroutineOnMain {
            val showLegacySettings =  FeatureFlagsManager.isFeatureFlagEnabled(storage, requireActivity().application, FeatureFlags.SHOW_LEGACY_SETTINGS)
            AnalyticsManager.reportEvent("Selected Settings", ZensaRixSDK.getInstance().analyticsProperties())
            if(showLegacySettings)navigate(HomescreenPagerFragmentDirections.actionToSettings())
            else navigate(HomescreenPagerFragmentDirections.actionToSettings())
        }
    }

    private fun observeParentViewModel() {
        // Tied to the view lifecycle, and only content returned by getContentIfNotHandled is
        // passed to the actions controller.
        parentViewModel.permissionRequestResult.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                homescreenActionsController.onPermissionResult(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(HomescreenViewModel.Event.OnResume(requireContext()))
    }

    override fun onPause() {
        super.onPause()
        viewModel.handleEvent(HomescreenViewModel.Event.OnPause(requireContext()))
    }

    /** Reads the organization's names and cards again (after an organization switch). */
    fun refreshInfo() = viewModel.handleEvent(HomescreenViewModel.Event.RefreshInfo)

    private fun setupController() {
        // Reassigned on every view creation so controller actions go to
        // homescreenActionsController.
        controller.actionListener = homescreenActionsController::handleHomescreenAction
        if (!modelBuildListenerAdded) {
            modelBuildListenerAdded = true
            // Each model build's diff is replayed into listUpdateCallback, which is how structural
            // list changes reach scrollY.
            controller.addModelBuildListener {
                it.dispatchTo(listUpdateCallback)
            }
        }
        // Attaches the long-lived controller to the newly inflated RecyclerView.
        binding.rvList?.setController(controller)

        Timber.d("setupController called....")
    }

    /**
     * MvRx calls this on state changes; failure display, header text and list data are refreshed
     * from one state snapshot.
     */
    override fun invalidate() = withState(viewModel) { state ->
            showFailureAlert(state.showFailureAlert)
            setOrgInfo(state)
            setContainerList(state)

        Timber.d("invalidate called....")
    }

    private fun setContainerList(state: HomescreenState) {
        Timber.d("Data set to controller " + state.containers)
        controller.setData(state.containers)
    }


    private fun showFailureAlert(shouldShow: Boolean) {
        if(shouldShow) {
            // In the failure state the loader animation and error layout are shown together, and
            // both are hidden otherwise.
            binding.loaderAnimation?.apply {
                configureDefaultGrey()
                showAndStart()
            }
            binding.layoutErrorScreen?.visibility = View.VISIBLE
        } else {
            binding.loaderAnimation?.stopAndHide()
            binding.layoutErrorScreen?.visibility = View.GONE
        }
    }

    private fun setOrgInfo(state: HomescreenState) {

        Timber.d("Setting Org Info....")

        val orgName= state.orgName
        val orgInfo = "$orgName Header"

        binding.tvCartel.text = state.cartelName
        // The cartel line is hidden when it matches the org name ignoring case, so "Acme" and
        // "ACME" show only one label.
        binding.tvCartel.visibility = if(state.cartelName.equals(state.orgName, ignoreCase = true)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvOrg.text = state.orgName
        binding.tvOrg.contentDescription = orgInfo

        // Posted so it runs after layout, when the header has a measured height; the height goes
        // both to prefs for the next controller and to the current one.
        binding.clHeader.post {
            val height = headerHeight()
            _headerHeight = height
            controller.headerHeight = height
        }
    }

    // Before the header is laid out (a view made again on return from Settings) its height is 0.
    private fun headerHeight() = binding.clHeader?.height?.takeIf { it > 0 } ?: 80.pxToDp()
    private fun resetList() {

        // scroll item to 0
        binding.rvList.smoothScrollToPosition(0)

        // reset scroll counter
        scrollY = 0
        // With scrollY at 0 this makes the header fully opaque and visible again.
        updateHeaderUI(scrollY)
    }

    private fun updateHeaderUI(scrollY: Int) {


        // Alpha falls linearly over one header height: with a 200 px header, scrollY 50 gives 0.75
        // and anything from 200 up gives 0.
        binding.clHeader.alpha = (1f - (scrollY.toFloat() / headerHeight()).coerceIn(0f, 1f))
        // Elevation is only shown while the header is nearly opaque, above 0.98.
        binding.clHeader.elevation = if(binding.clHeader.alpha > 0.98) 1f else 0f
        // At 0.02 alpha or below the header is set to GONE, taking it out of layout instead of
        // drawing it almost invisibly.
        binding.clHeader.visibility = if(binding.clHeader.alpha.toDouble() > 0.02) View.VISIBLE else View.GONE
    }
}
