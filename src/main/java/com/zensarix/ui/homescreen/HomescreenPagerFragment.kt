/*
 * Hosts a two-page ViewPager2 (home and inbox) driven by an MvRx view model, with a bottom nav bar
 * whose Home and Inbox buttons send events to that view model. Button clicks and the initial
 * intent extra become events, and invalidate reads the resulting state to set the current page,
 * resize the active button and tell the activity's HomeViewModel when the inbox is shown. Page
 * changes recolour the top bar. The activity-scoped HomeViewModel supplies the unread-dot state
 * and runs the legacy tip-select reveal.
 */
package com.zensarix.ui.homescreen

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.activities.R
import com.zensarix.activities.databinding.HomescreenPagerFragmentBinding
import com.zensarix.app.di.components.NetComponent
import com.zensarix.tip.TipSelectActivity
import com.zensarix.ui.home.HomeViewModel
import com.zensarix.ui.inbox.HomescreenInboxFragment
import com.zensarix.utils.FeatureFlags
import com.zensarix.utils.FeatureFlagsManager
import com.zensarix.utils.UnitConverter
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.accessibility.hideForAccessibility
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.animation.CircularRevealData
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.centerCoords
import com.dorralio.nxtenterprise.customviews.children
import com.dorralio.nxtenterprise.customviews.topBarHeight
import com.dorralio.nxtenterprise.customviews.setTopBarColor
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import javax.inject.Inject
import com.dorralio.R as ZensaRixR

class HomescreenPagerFragment: BaseMvRxFragment(){

    private val vm: HomescreenPagerViewModel by fragmentViewModel()

    /**
     * Assigned in onCreate, before invalidate and the view observers read it.
     */
    lateinit var parentViewModel: HomeViewModel
    /**
     * Filled by the injection in onCreate and read by the feature-flag lookups in the click
     * handlers.
     */
    @Inject
    lateinit var storage: LsStorage

    private lateinit var binding: HomescreenPagerFragmentBinding

    /**
     * Runs on every state emission, so onInboxVisited is called again each time the state changes
     * while the inbox is the current page, not only on the switch to it.
     */
    override fun invalidate() = withState(vm) { state ->
        binding.pager.currentItem = state.position.index
        if(state.position.index == PagerPosition.Inbox.index){
            parentViewModel.onInboxVisited(requireActivity())
        }
        updateNavBarButtons(state.position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any click handler reads storage.
        NetComponent.getInstance().inject(this)
        // The home activity's own HomeViewModel, whose events (e.g. showTipSelect) the activity observes.
        parentViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomescreenPagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(null != activity) {
            binding.pager.adapter = FragmentStateAdapter(this)
            // Swiping is off, so the page changes only through view-model state applied in
            // invalidate.
            binding.pager.isUserInputEnabled = false

            // Hides the pager's internal RecyclerView from accessibility services.
            binding.pager.children.firstOrNull { it is RecyclerView }?.apply {
                (this as RecyclerView).hideForAccessibility()
            }

            // Update the top bar color when the selected page changes
            binding.pager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    setTopBarColor(position)
                }
            })
        }

        setupNavBar()

        // Bound to the view lifecycle so the observer stops before the binding's views are
        // destroyed.
        parentViewModel.unseenNotifications.observe(this.viewLifecycleOwner) {
            binding.notificationDot.visibility = if(it) View.VISIBLE else View.GONE
            if(it){
                binding.btnInbox.contentDescription = resources.getString(R.string.cd_homescreen_view_messages_new_message_description)
            } else {
                binding.btnInbox.contentDescription = resources.getString(R.string.cd_homescreen_view_messages)
            }
        }

        // If not started yet, show the initial position passed in the activity's intent extras.
        if (!withState(vm) { it.started }) {
            // The started guard keeps a recreated view from re-applying the intent's position over
            // the tab the user picked. Missing extras, or an index other than 0 or 1, send no
            // Started event.
            getActivity()?.intent?.extras?.let {
                PagerPosition.fromIndex(HomescreenPagerFragmentArgs.fromBundle(it).initialPosition)?.let { pos ->
                    vm.handleEvent(HomescreenPagerViewModel.Event.Started(pos))
                }
            }
        }

        // Restores the inbox button's accessibility importance, which a click on it turned off.
        HomescreenInboxFragment.resetAccessibilitySubject.observe(viewLifecycleOwner, {
            binding.btnInbox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        })
    }

    /**
     * Page 0 (Home) maps to background200, page 1 (Inbox) to background50, and any other index to
     * background0.
     */
    private fun setTopBarColor(position: Int){
        requireActivity().setTopBarColor(if(position == PagerPosition.Home.index) ZensaRixR.attr.background200
        else if(position == PagerPosition.Inbox.index) ZensaRixR.attr.background50
        else ZensaRixR.attr.background0)
    }

    /**
     * Reapplies the colour for the current page, for use after other code has changed the top bar.
     */
    fun resetTopBarColor() {
        setTopBarColor(binding.pager.currentItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the pager no longer holds it once the view is gone.
        binding.pager.adapter = null
    }

    private fun setupNavBar(){
        binding.btnAdd.setOnClickListener {
            onAddBtnClicked()
        }
        binding.btnHome.setOnClickListener {
            binding.btnInbox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            AnalyticsManager.reportEvent("Selected Home", ZensaRixSDK.getInstance().analyticsProperties())
            vm.handleEvent(HomescreenPagerViewModel.Event.HomeClicked)
        }
        binding.btnInbox.setOnClickListener {
            // Turned back on by a Home click or by the inbox fragment's reset signal.
            binding.btnInbox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            onInboxBtnClicked()
        }

        // Consume touches on the nav bar only at or below the top of the Add button
        binding.navbarLayout.let {
            it.hideForAccessibility()
            // Returning true consumes the touch and false lets it fall through. With btnAdd.top at
            // 20, a touch at y=10 passes through and one at y=30 is consumed.
            it.setOnTouchListener { _, event ->
                val layoutPos = event.y
                val addBtnPos = binding.btnAdd.top
                layoutPos >= addBtnPos
            }
        }
    }

    fun onAddBtnClicked() {
        launchCoroutineOnMain {
            // Chooses between the legacy reveal run by the activity's view model and launching
            // TipSelectActivity.
            val legacyTipFlag = FeatureFlagsManager.isFeatureFlagEnabled(storage, requireActivity().application, FeatureFlags.SHOW_LEGACY_TIP_SUBMIT)

            AnalyticsManager.reportEvent("Selected Report Tip", ZensaRixSDK.getInstance().analyticsProperties())

            if (legacyTipFlag) {
                parentViewModel.showTipSelect(getCircularRevealData())
            } else {
                startActivity(TipSelectActivity.createIntent(requireContext()))
            }
        }
    }

    fun onInboxBtnClicked() {
        launchCoroutineOnMain {
            val legacyInboxFlag = FeatureFlagsManager.isFeatureFlagEnabled(storage, requireActivity().application, FeatureFlags.SHOW_LEGACY_ACTIVITY)
            AnalyticsManager.reportEvent("Selected Activity", ZensaRixSDK.getInstance().analyticsProperties())
            if(legacyInboxFlag){
                vm.handleEvent(HomescreenPagerViewModel.Event.InboxClicked)
            } else{
                vm.handleEvent(HomescreenPagerViewModel.Event.InboxClicked)
            }
        }
    }

    /**
     * The reveal starts at the Add button's centre, with its y reduced by the top bar height. For
     * a centre of (540, 1800), a top bar of 80 and right of 600, this gives start (540, 1720),
     * radiusX 60 and radiusY equal to the full screen height.
     */
    private fun getCircularRevealData(): CircularRevealData = with(binding.btnAdd){
        val btnCoord = centerCoords
        val startX = btnCoord.first
        val startY = btnCoord.second - requireActivity().topBarHeight
        val radiusY = LsViewUtils.screenHeight.toFloat()
        val radiusX = right.toFloat() - startX

        CircularRevealData(startX, startY, radiusX, radiusY, 400L)
    }

    /**
     * The active button gets the larger size. Any position other than Home shrinks Home and
     * enlarges Inbox.
     */
    private fun updateNavBarButtons(position: PagerPosition){
        binding.btnHome.isActivated = position == PagerPosition.Home
        binding.btnInbox.isActivated = position == PagerPosition.Inbox

        val largeBtnSizePx = UnitConverter.toPixels(resources, 60).toInt()
        val smallBtnSizePx = UnitConverter.toPixels(resources, 50).toInt()

        if(binding.btnHome.isActivated){
            binding.btnHome.layoutParams.height = largeBtnSizePx
            binding.btnHome.layoutParams.width = largeBtnSizePx

            binding.btnInbox.layoutParams.height = smallBtnSizePx
            binding.btnInbox.layoutParams.width = smallBtnSizePx
        } else{
            binding.btnHome.layoutParams.height = smallBtnSizePx
            binding.btnHome.layoutParams.width = smallBtnSizePx

            binding.btnInbox.layoutParams.height = largeBtnSizePx
            binding.btnInbox.layoutParams.width = largeBtnSizePx
        }

        // The layout params were changed in place, so the new sizes take effect only after a
        // relayout is requested.
        binding.btnHome.requestLayout()
        binding.btnInbox.requestLayout()
    }

    /**
     * Indexes must match the adapter's page order and the colour mapping in setTopBarColor.
     */
    enum class PagerPosition(val index: Int){
        Home(0),
        Inbox(1);
        companion object {
            /**
             * Returns null for an unknown index, for example 2, so callers skip it.
             */
            fun fromIndex(index: Int) = values().firstOrNull { it.index == index }
        }
    }
}
