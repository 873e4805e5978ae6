/*
 * Shows a paged list of tip events for the organization stored in prefOrgInfo and opens a selected
 * event as an admin. onCreate injects dependencies, then setupRecyclerView requests the first page
 * and builds the adapter from it. onLoadMore, the OnLoadMoreListener callback, fetches later pages
 * using the adapter's item count as the offset until isLastPage is set. Each load stores its
 * subscription in eventsSubscription, and onDestroy unsubscribes the one held there.
 */
package com.zensarix.tiplist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.activities.R
import com.zensarix.activities.common.ToolbarActivity
import com.zensarix.app.di.components.NetComponent
import com.zensarix.model.preferences.objects.PrefOrgInfo
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.tip.TipHistoryCore
import com.zensarix.utils.AlertUtils
import com.dorralio.livesafesdk.tip.list.TipEvent
import javax.inject.Inject
import rx.Subscription
import timber.log.Timber

class TipListActivity : ToolbarActivity(), TipListAdapter.OnLoadMoreListener,
    TipListAdapter.OnSubscriptionSelectListener {

    /**
     * Page size: the limit of each request and also the threshold that marks the last page.
     */
    private val loadCount = 10
    /**
     * Once true, onLoadMore makes no further requests.
     */
    private var isLastPage = false
    private var rvTips: RecyclerView? = null
    private var tipListAdapter: TipListAdapter? = null
    private var eventsSubscription: Subscription? = null

    @Inject lateinit var organizationDataSource: OrganizationDataSource
    @Inject lateinit var prefOrgInfo: PrefOrgInfo
    @Inject lateinit var core: TipHistoryCore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setupRecyclerView, which reads organizationDataSource and
        // prefOrgInfo.
        NetComponent.getInstance().inject(this)
        setToolbarTitle(getString(R.string.tip_list_screen_title))
        setHomeAsEnabled(true)
        setupRecyclerView()
    }

    override val layoutId: Int get() = R.layout.activity_tip_list

    override fun getScreenName(): String {
        return "Settings_manageTips"
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.tip_list_screen_title))
    }

    override fun onDestroy() {
        // Unsubscribing before super stops results from reaching the finished activity.
        eventsSubscription?.unsubscribe()
        super.onDestroy()
    }

   override fun updateOrgCustomization() {
       super.updateOrgCustomization()
       // Runs after the base customization so this title is applied last.
       setToolbarTitle(getString(R.string.tip_list_screen_title))
   }

    private fun setupRecyclerView() {
        rvTips = findViewById(R.id.rvTipList)
        rvTips!!.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, (rvTips!!.layoutManager as LinearLayoutManager).orientation)
        rvTips!!.addItemDecoration(dividerItemDecoration)

        showProgress()
        // Without an organization or its events the list can't be shown, so the screen is closed
        val events = try {
            // First page: offset 0, up to loadCount events. The !! turns a null result from
            // getEvents into the NullPointerException handled below.
            organizationDataSource.getEvents(prefOrgInfo.cartel.id.toLong(), loadCount, 0)!!
        } catch (e: NullPointerException) {
            hideProgress()
            Timber.e(e)
            AlertUtils.showGenericError(this)
            finish()
            return
        }
        // doOnTerminate hides the progress indicator on both success and error.
        eventsSubscription = events
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe(
                { tipSubscriptions -> populateList(tipSubscriptions) }
            ) {
                // A failed first load shows an error and closes the screen, since there is nothing
                // to list.
                it.printStackTrace()
                AlertUtils.showGenericError(this)
                finish()
            }

    }

    private fun populateList(tipSubscriptions: List<TipEvent>) {
        // The list is copied into a new ArrayList so the adapter keeps its own list that later
        // pages are added to.
        tipListAdapter = TipListAdapter(this, ArrayList(tipSubscriptions), this)
        tipListAdapter!!.setOnTipSelectListener(this)
        rvTips!!.adapter = tipListAdapter
    }

    private fun loadNextPage() {
        val events = try {
            // Needs populateList to have run. The offset is the adapter's current item count:
            // after a first page of 10, this asks for 10 events starting at 10.
            organizationDataSource.getEvents(prefOrgInfo.cartel.id.toLong(), loadCount, tipListAdapter!!.itemCount)!!
        } catch (e: NullPointerException) {
            Timber.e(e)
            AlertUtils.showGenericError(this)
            // Marking the last page keeps onLoadMore from repeating a request that cannot be
            // built.
            isLastPage = true
            return
        }
        eventsSubscription = events
            .subscribe(
                {tipSubscriptions ->
                    isLastPage = tipSubscriptions.size < loadCount
                    tipListAdapter?.add(tipSubscriptions)
                }
            ) { it.printStackTrace() }

    }

    override fun onLoadMore() {
        if (isLastPage) {
            return
        }

        loadNextPage()
    }

    override fun onSubscriptionSelectListener(tipSubscription: TipEvent?) {
        // Nothing opens if the event is null or its conversion gives null.
        val tip = tipSubscription?.convertTipEventToTip()
        if (tipSubscription != null && tip != null) {
            core.openAsAdmin(this, tip, tipSubscription.user)
        }
    }

    companion object {
        /**
         * JvmStatic exposes createIntent as a static method to Java callers.
         */
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, TipListActivity::class.java)
    }
}
