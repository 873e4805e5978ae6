/*
 * Shows the user's organization subscriptions in a list where a tap switches the current
 * organization, a swipe removes a subscription and an add action opens cartel selection. onCreate
 * resets the shared OrganizationDataSource and then, after the consent dialog and location
 * permission requests, reaches initView. initView loads subscriptions into the adapter and
 * attaches the swipe handler. Deletions are shown in the list before the server call and rolled
 * back on failure. Removals are mirrored in the data source's lists, and activity results from
 * cartel selection or a tap on an organization reload the list through populateList.
 */
package com.zensarix.organization.subscription

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zensarix.activities.R
import com.zensarix.activities.common.ToolbarActivity
import com.zensarix.app.ZensaRixApplication
import com.zensarix.app.di.components.NetComponent
import com.zensarix.controller.permission.PermissionHandler
import com.zensarix.enums.SharedPrefsTypes
import com.zensarix.model.objects.referrer.Referrer
import com.zensarix.model.preferences.objects.LoginState
import com.zensarix.model.preferences.objects.PrefAppInfo
import com.zensarix.model.preferences.objects.PrefOrgInfo
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.zensarix.organization.CartelSelectActivity
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.organization.OrganizationWebService
import com.zensarix.reactive.Subscriber
import com.zensarix.utils.AlertUtils
import com.zensarix.utils.AppSharedPrefs
import com.zensarix.utils.Utils
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.featuretoggle.FeatureMap
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle
import com.dorralio.livesafesdk.location.LocationObservable
import com.dorralio.livesafesdk.map.MapPlaceType
import com.dorralio.safetymap.SafeMapContainerFragment

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements the permission-result callback so location grants can resume setup, and the adapter's
 * select listener so row taps arrive in onSubscriptionSelectListener.
 */
class SubscriptionListActivity : ToolbarActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback,
    OrganizationSubscriptionAdapter.OnSubscriptionSelectListener {

    @Inject
    lateinit var organizationDataSource: OrganizationDataSource

    @Inject
    lateinit var prefAppInfo: PrefAppInfo

    @Inject
    lateinit var loginState: LoginState

    @Inject
    lateinit var prefOrgInfo: PrefOrgInfo

    @Inject
    lateinit var prefUserInfo: PrefUserInfo

    @Inject
    lateinit var zensaRixApplication: ZensaRixApplication

    /**
     * Stays null until populateList runs; the swipe callback and canDeleteSubscription dereference
     * it with !!, so they rely on the list having loaded.
     */
    var organizationAdapter: OrganizationSubscriptionAdapter? = null

    var permissionHandler: PermissionHandler? = null

    /**
     * Holds the single live feature-toggle listener so that checkFeatureUpdate can replace it and
     * onDestroy can release it.
     */
    private var featureSubscription: Subscriber<FeatureMap>? = null

    protected var rvOrganizations: RecyclerView? = null

    protected var tvTitle: TextView? = null

    override val layoutId: Int get() = R.layout.activity_organization_subscription_select

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any use of the lateinit fields, starting with
        // organizationDataSource.reset() a few lines below.
        NetComponent.getInstance().inject(this)
        rvOrganizations = findViewById(R.id.rvOrganizations)
        tvTitle = findViewById(com.dorralio.R.id.tvTitle)
        setToolbarTitle(getString(R.string.subscribe_screen_title))
        setHomeAsEnabled(true)

        permissionHandler = PermissionHandler(this)
        organizationDataSource.reset()
        // Without recorded consent, the policy dialog decides the path: its first callback asks
        // for location permission first, while its second goes straight to initView.
        if (!AppSharedPrefs.getBoolean(this, SharedPrefsTypes.IS_RECORD_CONSENT)) {
            SafeMapContainerFragment.showUserDataPolicyComplianceAlertDialog(this, {
                // A false return skips initView here; onRequestPermissionsResult later calls
                // initView for REQUEST_LOCATION whether or not the permission was granted.
                if (permissionHandler!!.requestLocationPermission()) {
                    initView()
                }
            }, {
                initView()
            })
        } else if (permissionHandler!!.requestLocationPermission()) {
            initView()
        }
        rvOrganizations?.isFocusable = false
        tvTitle?.requestFocus()
        // Runs on every creation, independent of the permission flow above, so a referral can open
        // cartel selection immediately.
        handleReferrer()
    }

    override fun getScreenName(): String {
        return "Settings_manageOrganizations"
    }

    /**
     * Only a referrer whose source is SOURCE_ORG_SWITCH triggers anything; an empty referrer is
     * ignored before it is parsed.
     */
    private fun handleReferrer() {
        val referrer = prefAppInfo.referrer
        Timber.tag("SubscriptionListActivity BranchConfigTest").i("referrer = " + prefAppInfo.referrer)
        if (!TextUtils.isEmpty(referrer)) {
            val referrerObj = Referrer(referrer)
            Timber.tag("SubscriptionListActivity BranchConfigTest").i("source id = " + referrerObj.sourceId)

            if (referrerObj.sourceId == Referrer.SOURCE_ORG_SWITCH)
                this.onAddSubscription(null)
        }
    }

    override fun onBackPressed() {
        // Clearing the referrer on back stops a later handleReferrer or onActivityResult from
        // acting on an old referral.
        prefAppInfo.referrer = ""
        super.onBackPressed()
    }

    private fun checkBackgroundLocationPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun initView() {
        // request for background locations
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!checkBackgroundLocationPermissions()) {
                permissionHandler!!.requestBackgroundLocationPermission(this)
            }
        }
        val llm = LinearLayoutManager(this)
        rvOrganizations?.layoutManager = llm

        val dividerItemDecoration = DividerItemDecoration(this, llm.orientation)
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.gray_divider)
        dividerItemDecoration.setDrawable(dividerDrawable!!)
        rvOrganizations!!.addItemDecoration(dividerItemDecoration)
        rvOrganizations!!.isNestedScrollingEnabled = false

        // Progress is shown before the source is read so the NullPointerException branch below has
        // something to hide; doOnSubscribe shows it again when the stream starts.
        showProgress()

        // A null subscriptions stream is treated as fatal: an error alert appears, the screen
        // finishes, and the early return means no swipe handler is attached.
        val subscriptions = try {
            organizationDataSource.subscriptions!!
        } catch (e: NullPointerException) {
            hideProgress()
            Timber.e(e)
            AlertUtils.showGenericError(this)
            finish()
            return
        }

        // The emitted list replaces the adapter through populateList; errors are only printed and
        // leave the list as it was.
        compositeSubscription.add(subscriptions
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe({ organizationSubscriptions ->
                    populateList(organizationSubscriptions)
                }
                ) { e -> e.printStackTrace() })

        // A drag flag of 0 disables reordering, and swipes are accepted in both horizontal
        // directions, subject to getSwipeDirs below.
        val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

            // Returning 0 turns off swiping for a row that canDeleteSubscription rejects, so the
            // current organization and the last manual subscription cannot be swiped away.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

                val swipedSubscription = organizationAdapter!!.getItem(viewHolder.adapterPosition)

                return if (canDeleteSubscription(swipedSubscription)) {
                    super.getSwipeDirs(recyclerView, viewHolder)
                } else 0
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            // The row is removed from the adapter before the server confirms; cartelId and sub are
            // captured first so both the success and failure branches can still use them.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
                val position = viewHolder.adapterPosition

                val sub = organizationAdapter!!.getItem(position)
                val cartelId = sub.cartelId
                organizationAdapter!!.removeItem(position)
                organizationAdapter!!.notifyItemRemoved(position)

                Utils.trackEvent(tracker, "ui", "deleteCommunity")

                // On success only the data source's lists change, because the adapter was already
                // updated.
                compositeSubscription.add(OrganizationWebService(this@SubscriptionListActivity)
                        .deleteSubscription(sub.organizationId)
                        .subscribe({
                            // Drop the cartel-level subscription when no listed subscription belongs to that cartel
                            if (organizationDataSource.organizationSubscriptions.none { it.cartelId == cartelId && it.organizationId != sub.organizationId }) {
                                // This check runs before the loop below removes sub, so sub is
                                // excluded from the test explicitly.
                                organizationDataSource.cartelLevelSubscriptions.remove(sub.cartelId)
                            }
                            // Only the first match is removed, and the break ends the loop right
                            // after the removal, before the iterator advances over the changed
                            // list.
                            for (subscription in organizationDataSource.organizationSubscriptions) {
                                if (subscription.organizationId == sub.organizationId) {
                                    organizationDataSource.organizationSubscriptions.remove(subscription)
                                    break
                                }
                            }
                            // Null ids are skipped, so the comparison only runs for real ids.
                            for (subscriptionId in organizationDataSource.organizationSubscriptionsIds) {
                                if (subscriptionId != null && subscriptionId == sub.organizationId) {
                                    organizationDataSource.organizationSubscriptionsIds.remove(subscriptionId)
                                    break
                                }
                            }

                        }) { e ->
                            e.printStackTrace()
                            // Put the swipe item back to the list
                            organizationAdapter!!.addItem(position, sub)
                            // The removed subscription goes back at its old position, which undoes
                            // the swipe in the list.
                            organizationAdapter!!.notifyItemInserted(position)
                            AlertUtils.showGenericError(this@SubscriptionListActivity)
                            Timber.e(e)
                        })
            }
        }

        ItemTouchHelper(callback).attachToRecyclerView(rvOrganizations)
    }

    /**
     * Example: A is the current organization and manual, B is manual and C is automatic. Swiping A
     * gives false. Swiping B finds A as another manual entry and gives true. Swiping C gives true.
     * If A were automatic instead, B would be the only manual entry and swiping it would give
     * false.
     */
    private fun canDeleteSubscription(swipedSubscription: OrganizationSubscription): Boolean {
        if (swipedSubscription.organizationId == ZensaRixSDK.getInstance().organizationId) {
            // User is not allowed to remove its current organization
            return false
        } else if (swipedSubscription.hasManualSubscription()) {

            for (subscription in organizationAdapter!!.data) {
                // By default deny the option to remove the only manual subscription. The last one must be available
                if (subscription.hasManualSubscription() && subscription.organizationId!! != swipedSubscription.organizationId!!) {
                    return true
                }
            }
            // Deny if the user only has one organization that is manually subscribed
            return false
        } else {
            // Automatic subscriptions can be removed
            return true
        }
    }

    override fun onDestroy() {
        // This releases the listener if checkFeatureUpdate left one registered, for example when
        // the matching feature map never arrived.
        featureSubscription?.let { FeatureToggle.toggles.unsubscribe(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The title is reapplied on resume and after the organization customization update.
        setToolbarTitle(getString(R.string.subscribe_screen_title))
    }

    override fun updateOrgCustomization() {
        super.updateOrgCustomization()
        setToolbarTitle(getString(R.string.subscribe_screen_title))
    }

    /**
     * Each call builds a new adapter over the emitted list and swaps it in. The cast needs that
     * list to be an ArrayList at run time.
     */
    private fun populateList(organizationSubscriptions: List<OrganizationSubscription>) {

        tvTitle!!.visibility = View.VISIBLE

        organizationAdapter = OrganizationSubscriptionAdapter(this, organizationSubscriptions as ArrayList<OrganizationSubscription>)
        organizationAdapter!!.setOnOrganizationSelectListener(this)
        rvOrganizations!!.adapter = organizationAdapter
    }

    /**
     * On RESULT_OK, an org-switch referral with showTipSelect whose orgId matches the current
     * organization leaves for home. For example, orgId "42" with current id 42 calls
     * clearStackShowHome and returns. Otherwise a result from cartel selection reloads the list.
     * Any other result code marks login as LEAF_DONE when an organization is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val referrer = prefAppInfo.referrer
            if (!TextUtils.isEmpty(referrer)) {
                val referrerObj = Referrer(referrer)

                if (referrerObj.sourceId == Referrer.SOURCE_ORG_SWITCH && referrerObj.showTipSelect) {
                    // parseInt throws on an orgId that is not numeric; the parsed int is widened
                    // to Long to compare with the SDK id.
                    if (ZensaRixSDK.getInstance().organizationId == Integer.parseInt(referrerObj.orgId).toLong()) {
                        clearStackShowHome()
                        return
                    }
                }
            }
            if (requestCode == OrganizationDataSource.CARTEL_REQUEST_CODE) {
                compositeSubscription.add(organizationDataSource.refreshSubscriptions()
                        .doOnSubscribe { showProgress() }
                        .doOnTerminate { hideProgress() }
                        .subscribe({ organizationSubscriptions ->
                            populateList(organizationSubscriptions)
                        }
                        ) { e -> e.printStackTrace() })
            }

        } else if (ZensaRixSDK.getInstance().organization != null) {
            loginState.setLoginStatus(LoginState.LoginStatus.LEAF_DONE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only REQUEST_LOCATION is handled here; any other code goes to the superclass.
        when (requestCode) {
            PermissionHandler.REQUEST_LOCATION -> {
                // Only the first grant result is checked. A grant stores the last known location
                // and, on Android Q and above, also asks for background location.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    compositeSubscription.add(LocationObservable.lastKnow(this)
                            .subscribe({ location ->
                                prefUserInfo.setLastKnownLocation(location)
                            }) { obj -> obj.printStackTrace() })
                    // request for background Location
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionHandler!!.requestBackgroundLocationPermission(this)
                    }
                }
                // initView runs even when the permission is denied, so the list still loads
                // without location.
                initView()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSubscriptionSelectListener(organizationSubscription: OrganizationSubscription) {
        // A tap on the organization that is already current does nothing.
        if (organizationSubscription.organizationId != ZensaRixSDK.getInstance().organizationId) {
            MapPlaceType.clearPlaceTypePrefs(this)

            Utils.trackEvent(tracker, "ui", "selectExistingCommunity")

            zensaRixApplication.invalidateSavedOrgJson()
            // The chain records the server's boolean as the show-questions flag, then reloads
            // subscriptions and repopulates the list. Termination does not hide progress here;
            // checkFeatureUpdate does that once features for the new organization arrive.
            compositeSubscription.add(organizationDataSource.updateOrgAndCompareQuestions(organizationSubscription.organizationId!!, OrganizationSubscription.SubscriptionType.MANUAL)
                    .doOnSubscribe { showProgress() }
                    .doOnTerminate { this.checkFeatureUpdate() }
                    .doOnNext { b -> loginState.setShowQuestions(b!!) }
                    .flatMap { aBoolean -> organizationDataSource.refreshSubscriptions() }
                    .subscribe({ organizationSubscriptions -> populateList(organizationSubscriptions) }
                    ) { e -> Timber.e(e, "Unable to update org and compare questions") })
        }
    }

    /**
     * Any earlier listener is unsubscribed first, so at most one is registered at a time. Only a
     * FeatureMap whose orgId equals the current organization hides progress and unsubscribes the
     * listener.
     */
    private fun checkFeatureUpdate() {
        featureSubscription?.let { FeatureToggle.toggles.unsubscribe(it) }
        featureSubscription = FeatureToggle.toggles.subscribe(object : Subscriber<FeatureMap> {
            override fun onChange(data: FeatureMap) {
                if (data.orgId == ZensaRixSDK.getInstance().organizationId) {
                    hideProgress()

                    if (featureSubscription != null) {
                        FeatureToggle.toggles.unsubscribe(featureSubscription!!)
                    }
                }
            }

        })
    }

    /**
     * The view argument is never read, so handleReferrer can call this with null; the result comes
     * back to onActivityResult under CARTEL_REQUEST_CODE.
     */
    fun onAddSubscription(view: View?) {
        val intent = Intent(this, CartelSelectActivity::class.java)
        startActivityForResult(intent, OrganizationDataSource.CARTEL_REQUEST_CODE)
    }

    companion object {

        /**
         * Builds a plain explicit intent for this screen with no extras.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionListActivity::class.java)
        }
    }

}
