/*
 * Shows the home navigation drawer as a ListView, building its entries from a string-array
 * resource and the current organization, and turns item clicks into navigation. Each constructor,
 * and sync(), runs the private init on the main coroutine, so the adapter is created or refreshed
 * after construction returns. sync() also reloads entries from the organization's stored left-menu
 * JSON file. Clicks go through the inner SlideMenuClickListener, which builds an Intent for each
 * menu id and emits it on the observable from getOnMenuClickObservable. OrganizationInfo items are
 * instead handled directly with the activity given to setZensarixActivity.
 */
package com.zensarix.view.custom.nav

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.zensarix.activities.Ls8Activity
import com.zensarix.activities.R
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.sub.HomeDrawerCompatActivityFactory
import com.zensarix.adapter.MenuListAdapter
import com.zensarix.app.di.components.NetComponent
import com.zensarix.fragments.orginfo.OrganizationInfoCommonFragment
import com.zensarix.model.objects.organization.MenuListItem
import com.zensarix.model.objects.organization.OrganizationInfo
import com.zensarix.model.preferences.objects.PrefAppInfo
import com.zensarix.model.utils.FileUtils
import com.zensarix.model.webservice.aws.OrganizationBrandingModel
import com.zensarix.organization.CartelSelectActivity
import com.zensarix.resources.CombinedResourcesActivity
import com.zensarix.tip.TipHistoryActivity
import com.dorralio.connect.ConnectModule
import com.dorralio.connect.ConnectUrls
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject

class HomeDrawerListView : ListView {
    /**
     * A PublishSubject only delivers to observers subscribed at the moment of the click, so a
     * subscriber added later misses earlier clicks.
     */
    private val onClickPublishSubject = PublishSubject.create<Intent>()
    /**
     * Held weakly so the view does not keep the activity alive; get() returns null once that
     * activity has been collected.
     */
    private var zensarixActivity: WeakReference<ZensaRixActivity>? = null
    private var adapter: MenuListAdapter? = null

    constructor(context: Context) : super(context) {
        launchCoroutineOnMain {
            init(context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        launchCoroutineOnMain {
            init(context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        launchCoroutineOnMain {
            init(context)
        }
    }

    @Deprecated("")
    fun setZensarixActivity(activity: ZensaRixActivity) {
        this.zensarixActivity = WeakReference(activity)
    }

    fun getOnMenuClickObservable(): Observable<Intent> {
        return onClickPublishSubject
    }

    /**
     * init runs first so the adapter exists before the JSON is parsed into it. If init returned
     * early, the casts give null and the JSON step is skipped.
     */
    fun sync() {
        launchCoroutineOnMain {
            init(context)
            // reload the menu entries from the stored left-menu JSON
            val leftMenuJSON =
                File(OrganizationBrandingModel.getLeftMenuJSON(ZensaRixSDK.getInstance().organizationId))
            FileUtils.getJSONStringfromFile(context, leftMenuJSON)?.let {
                (getAdapter() as? MenuListAdapter)?.parseLeftMenuJSON(it)
            }
            (getAdapter() as? MenuListAdapter)?.notifyDataSetInvalidated()
        }
    }

    /**
     * Returns without touching the adapter or click listener when the SDK has no organization, so
     * an earlier menu stays as it was.
     */
    private suspend fun init(context: Context) {
        val organization = ZensaRixSDK.getInstance().organization
        if (organization == null) {
            Timber.e(
                IllegalStateException(
                    "Organization is null while HomeDrawerListView is attempting to initialize"
                )
            )
            return
        }
        val typedArray = context.resources.obtainTypedArray(R.array.menu_list_items)
        // For example, six array entries with one carrying the Connect id yield five items when
        // Connect is disabled.
        val items = (0 until typedArray.length()).map { position ->
            MenuListItem.parse(
                typedArray.getString(position),
                context.applicationContext,
                ZensaRixSDK.getInstance().organization.name
            )
        }.let { list ->
            if (!ConnectModule.isConnectEnabled()) {
                // if connect isn't enabled, lets remove it's key from the array list.
                list.filter { menuItem ->
                    menuItem.fragid != MenuListItem.MENU_ID_CONNECT
                }
            } else {
                list
            }
        }
        // Recycled only after all strings are read, since reading a recycled TypedArray is not
        // allowed.
        typedArray.recycle()
        adapter?.apply {
            // Refreshes the current adapter in place when one is attached; otherwise a new
            // MenuListAdapter is created and attached, which is also what happens the first time
            // init runs.
            if (getAdapter() != null) {
                setMenuListItems(items)
                notifyDataSetChanged()
            } else {
                adapter = MenuListAdapter(context, items)
                setAdapter(adapter)
            }
        } ?: run {
            adapter = MenuListAdapter(context, items)
            setAdapter(adapter)
        }
        // A new listener is attached on every init, replacing the previous one; each new listener
        // gets its own injection.
        setOnItemClickListener(SlideMenuClickListener())
    }

    inner class SlideMenuClickListener : AdapterView.OnItemClickListener {

        @Inject
        lateinit var prefAppInfo: PrefAppInfo

        init {
            // Injection happens in the constructor, so prefAppInfo is set before any click can
            // reach onItemClick.
            NetComponent.getInstance().inject(this)
        }

        override fun onItemClick(
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
            // Reads the item from the list's adapter by the clicked position, so it matches the
            // entries filtered in init.
            val item = getAdapter().getItem(position) as MenuListItem
            var intent: Intent? = null

            // An id with no branch here leaves intent null.
            when (item.fragid) {
                MenuListItem.MENU_ID_HISTORY -> {
                    intent = TipHistoryActivity.createIntent(context)
                }
                MenuListItem.MENU_ID_ORG_INFO -> {
                    // The preference is read at click time, so a change takes effect on the next
                    // tap without rebuilding the menu.
                    intent = if (prefAppInfo.isCombinedResourcesEnabled) {
                        CombinedResourcesActivity.createIntent(context, 0)
                    } else {
                        Intent(
                            context,
                            HomeDrawerCompatActivityFactory.OrgInfoCompatActivity::class.java
                        )
                    }
                }
                MenuListItem.MENU_ID_UPDATE_ORG -> {
                    intent = CartelSelectActivity.createIntent(context)
                }
                MenuListItem.MENU_ID_PROFILE -> {
                    intent = Intent(
                        context,
                        HomeDrawerCompatActivityFactory.ProfileCompatActivity::class.java
                    )
                }
                MenuListItem.MENU_ID_SETTINGS -> {
                    intent = Intent(
                        context,
                        HomeDrawerCompatActivityFactory.SettingsCompatActivity::class.java
                    )
                }
                MenuListItem.MENU_ID_CONNECT -> {
                    // The analytics event is reported before the Connect intent is built and
                    // published.
                    trackConnectMenuItemClick()
                    intent = Ls8Activity.createIntent(
                        context,
                        ConnectUrls.getActivityRoute(),
                        false,
                        null
                    )
                }
            }

            // Items of this type need the activity to have been passed through setZensarixActivity
            // and still be alive. Every other item is only published to subscribers of the
            // observable.
            if (item is OrganizationInfo) {
                OrganizationInfoCommonFragment.handleClick(zensarixActivity!!.get()!!, item)
            } else {
                onClickPublishSubject.onNext(intent)
            }
        }

        private fun trackConnectMenuItemClick() {
            val params = HashMap<String, String>().apply {
                // Marks the drawer menu as the entry point, so these opens can be told apart from
                // other ways of reaching Connect.
                put("entryPoint", "menu")
            }

            AnalyticsManager.reportEvent("Opened Connect Activity", params)
        }
    }

}
