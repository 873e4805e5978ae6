/*
 * Runs the home screen's session and event flow. start checks the stored login and either logs out
 * or starts or resumes the SDK session. onResume fetches map and inbox data, registers a logout
 * receiver and in-app push handlers, and subscribes to the organization's feature toggles; onPause
 * removes those three again. The screen learns of every result through the LiveData pairs below,
 * most wrapped with asEvent, and through HomeCallbacks, which only show and hide progress while
 * startSDK runs. Push JSON from the registered handlers reaches consumeJson, and the screen turns
 * it into the dialog that getPushDialog builds.
 */
package com.zensarix.ui.home

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.zensarix.activities.R
import com.zensarix.app.ForegroundService
import com.zensarix.app.ZensaRixApplication
import com.zensarix.app.di.components.NetComponent
import com.zensarix.app.initializer.AppInitializer
import com.zensarix.broadcast.BroadcastCheckInEmergencyActivity
import com.zensarix.broadcast.BroadcastDetailsAppActivity
import com.zensarix.chatbot.startLs7Chatbot
import com.zensarix.controller.permission.PermissionHandler
import com.zensarix.controller.realm.RealmController
import com.zensarix.dialog.OnboardingDialogFactory
import com.zensarix.extensions.safelyUnregisterReceiver
import com.zensarix.healthpass.notifications.HealthPassOutOfChatPushHandler
import com.zensarix.map.AppMapActivity
import com.zensarix.map.layer.OrgZipLayerTable
import com.zensarix.model.message.UserInbox
import com.zensarix.model.`object`.message.NotificationItem
import com.zensarix.model.objects.referrer.Referrer
import com.zensarix.model.preferences.objects.LoginState
import com.zensarix.model.preferences.objects.PrefAppInfo
import com.zensarix.model.preferences.objects.PrefOrgInfo
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.zensarix.model.user.deviceSettings.DeviceSettingRequest
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipOutOfChatPushHandler
import com.zensarix.organization.subscription.SubscriptionStateActions
import com.zensarix.organization.zip.ZipTable
import com.zensarix.pushhandlers.InLs7BroadcastPushHandler
import com.zensarix.pushhandlers.InLs7ChatPushHandler
import com.zensarix.pushhandlers.InLs7CheckinPushHandler
import com.zensarix.pushhandlers.InLs7PublishPushHandler
import com.zensarix.reactive.Subscriber
import com.zensarix.repositories.DeviceSettingsRepository
import com.zensarix.retrofit.Api
import com.zensarix.utils.AppVersionWarning
import com.zensarix.utils.Event
import com.zensarix.utils.RfiLiteHelper
import com.zensarix.utils.asEvent
import com.dorralio.livesafesdk.base.AuthUtils
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.chat.ChatActivity
import com.dorralio.livesafesdk.broadcast.Broadcast
import com.dorralio.livesafesdk.featuretoggle.FeatureConsts
import com.dorralio.livesafesdk.featuretoggle.FeatureMap
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle
import com.dorralio.livesafesdk.login.UserWebService
import com.dorralio.livesafesdk.map.MapPlaceType
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.navigation.NavMainDirections
import com.dorralio.nxtenterprise.animation.CircularRevealData
import com.dorralio.nxtenterprise.notifications.PushJsonConsumer
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushType
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.safetymap.layers.MapLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Constructor arguments come from injection. The lateinit fields below are filled by NetComponent
 * in init, so they can't be used by property initializers declared before init, such as
 * pushHandlers.
 */
class HomeViewModel @Inject constructor(
    private val userInbox: UserInbox,
    private val prefUserInfo: PrefUserInfo,
    private val prefAppInfo: PrefAppInfo,
    private val prefOrgInfo: PrefOrgInfo,
    private val realmController: RealmController,
    private val api: Api,
    private val loginState: LoginState,
    private val application: ZensaRixApplication,
    private val initializers: AppInitializer
) : ViewModel(), PushJsonConsumer {

    companion object {
        /**
         * Scopes the instance to the fragment's activity, so fragments of one activity that use
         * this share one view model and its LiveData.
         */
        fun homeViewModel(fragment: Fragment): Lazy<HomeViewModel> = fragment.activityViewModels()
    }

    /**
     * Set in start and used only by startSDK for progress; safe calls skip progress while it is
     * still null.
     */
    private var callbacks: HomeCallbacks? = null

    @Inject
    lateinit var deviceSettingsRepository: DeviceSettingsRepository

    @Inject
    lateinit var classicTipOutOfChatPushHandler: ClassicTipOutOfChatPushHandler

    @Inject
    lateinit var healthPassOutChatPushHandler: HealthPassOutOfChatPushHandler

    /**
     * Each handler is built with this view model as its PushJsonConsumer. The same four instances
     * are added on resume and removed on pause, so removal finds exactly what was registered.
     */
    private val pushHandlers = mapOf(
        InLs7ChatPushHandler(this) to PushType.LS7_CHAT,
        InLs7BroadcastPushHandler(this) to PushType.LS7_BROADCAST,
        InLs7CheckinPushHandler(this) to PushType.LS7_CHECKIN,
        InLs7PublishPushHandler(this) to PushType.LS7_PUBLISHED
    )

    /**
     * Built on first use by getSubscriptionStateActions and reused afterwards.
     */
    private var subscriptionStateActions: SubscriptionStateActions? = null

    /**
     * Replaced on every resume; onPause unsubscribes the current one.
     */
    private var featureToggleSub: Subscriber<FeatureMap>? = null

    /**
     * Kept only so onCleared can cancel an unfinished startSDK chain.
     */
    private var startSdkSubscription: Subscription? = null

    /** Set on each resume: the referrer is checked once this organization's toggles show which home it has. */
    private var referrerUnchecked = false
    /**
     * Holds userInbox.hasNewMessages(), except right after the inbox is visited, when it is set to
     * false directly.
     */
    private val _unseenNotifications: MutableLiveData<Boolean> = MutableLiveData()
    internal val unseenNotifications: LiveData<Boolean>
        get() = _unseenNotifications

    private val _showZensaRixUpdatedTermsDialog: MutableLiveData<Event<Boolean>> = MutableLiveData()
    internal val showZensaRixUpdatedTermsDialog: LiveData<Event<Boolean>>
        get() = _showZensaRixUpdatedTermsDialog

    private val _appVersionWarning: MutableLiveData<Event<AppVersionWarning>> = MutableLiveData()
    internal val appVersionWarning: LiveData<Event<AppVersionWarning>>
        get() = _appVersionWarning

    private val _loggedOut: MutableLiveData<Event<Boolean>> = MutableLiveData()
    internal val loggedOut: LiveData<Event<Boolean>>
        get() = _loggedOut

    /**
     * Posted by checkReferrer and by both buttons of the pending-questions dialog.
     */
    private val _navigate = MutableLiveData<Event<NavDirections>>()
    internal val navigate: LiveData<Event<NavDirections>>
        get() = _navigate

    private val _showPendingQuestions = MutableLiveData<Event<Boolean>>()
    internal val showPendingQuestions: LiveData<Event<Boolean>>
        get() = _showPendingQuestions

    /**
     * Posted on every toggle update for the current organization, with false as well as true, so
     * the screen always gets the latest value.
     */
    private val _switchToLegacyHomeActivity = MutableLiveData<Event<Boolean>>()
    internal val switchToLegacyHomeActivity: LiveData<Event<Boolean>>
        get() = _switchToLegacyHomeActivity

    private val _permissionRequestResult = MutableLiveData<Event<PermissionRequestResult>>()
    internal val permissionRequestResult: LiveData<Event<PermissionRequestResult>>
        get() = _permissionRequestResult

    /**
     * Only consumeJson posts here, and always with show set to true.
     */
    private val _pushAlertDialog = MutableLiveData<Event<PushAlertDialog>>()
    internal val pushAlertDialog: LiveData<Event<PushAlertDialog>>
        get() = _pushAlertDialog

    /**
     * A null payload comes from a referrer match in checkReferrer; a reveal animation payload
     * comes from showTipSelect.
     */
    private val _showTipSelect: MutableLiveData<Event<CircularRevealData?>> = MutableLiveData()
    internal val showTipSelect: LiveData<Event<CircularRevealData?>>
        get() = _showTipSelect

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so pushHandlers
     * already exists here; injection happens before the inbox listener is set up.
     */
    init {
        NetComponent.getInstance().inject(this)
        setupUserInbox()
    }

    /**
     * Call before onResume. Stores the callbacks, starts session-wide services, then checks the
     * login. It returns early and logs out when the login is incomplete.
     */
    fun start(activity: Activity, callbacks: HomeCallbacks) {
        this.callbacks = callbacks

        // Forces the light theme for the app regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        initializers.initForCurrentSession(activity.application)
        ZensaRixSDK.setForegroundServiceEnabledIfNoPriorState(activity.applicationContext)
        ForegroundService.start(activity)
        application.makeGetCredentialsCall()
        // A login status below LEAF_DONE logs out at once. A finished login that has no stored
        // user id shows the prompt toast, logs the organization id, then logs out. Either way no
        // session work follows.
        if (loginState.loginStatus.value < LoginState.LoginStatus.LEAF_DONE.value || prefUserInfo.id.isNullOrEmpty()) {
            if (loginState.loginStatus.value < LoginState.LoginStatus.LEAF_DONE.value) {
                logoutUser(activity)
                return
            }

            // Logged in but without a user id
            Toast.makeText(activity, activity.getString(R.string.zensarix_sdk_prompt_msg), Toast.LENGTH_LONG).show()
            Timber.e("%s orgId: %s", "no_user_id_home", ZensaRixSDK.getInstance().organizationId.toString())
            logoutUser(activity)
            return
        }

        // With an SDK instance but no user, startSDK fetches the bearer token and registers the
        // device. Otherwise the session is started again with the current push token and empty
        // success and failure callbacks.
        if (ZensaRixSDK.getInstance() != null && ZensaRixSDK.getInstance().user == null) {
            startSDK(activity)
        } else {
            ZensaRixSDK.getInstance()
                .startSession({ }, { }, FirebaseInstanceId.getInstance().token)
        }
    }

    fun submitDeviceSettingsToApi(deviceSettingRequest: DeviceSettingRequest) {
        // Runs inside launchCoroutineOnIO. Nothing is posted back to LiveData, so callers get no
        // result.
        launchCoroutineOnIO { deviceSettingsRepository.submitUserDeviceSettings(deviceSettingRequest) }
    }

    /**
     * Pairs with onPause: the receiver, push handlers and toggle subscription set up here are
     * removed there. referrerUnchecked is set before observeFeatureToggles, so the first matching
     * toggle update of this resume can run checkReferrer.
     */
    fun onResume(activity: Activity) {
        fetchPlacesAllList(activity)
        fetchPlaceTypes(activity)

        fetchNotificationData(activity)

        registerReceivers(activity)

        registerPushHandlers()

        referrerUnchecked = true

        checkLocationPermission(activity)

        observeFeatureToggles(activity)
    }


    private fun fetchPlacesAllList(context: Context) {
        // Requested on every resume, unlike place types, which are fetched only while the icon map
        // is empty.
        MapPlaceType.getPlacesAllList(ZensaRixSDK.getInstance().organizationId, context)
    }

    private fun fetchPlaceTypes(context: Context) {
        // If the place type icon json has already been fetched don't fetch again.
        if (MapPlaceType.iconUrlMap.isEmpty()) {
            MapPlaceType.getPlaceType(ZensaRixSDK.getInstance().organizationId, context)
        }

    }

    private fun observeFeatureToggles(activity: Activity) {
        // Requests a fresh toggle fetch for the current organization, then subscribes. Updates
        // whose orgId differs from the SDK's skip the home switch and the referrer check, but
        // still reach the handler registration below.
        FeatureToggle.getOrgFeatureToggleFromApi(ZensaRixSDK.getInstance().organizationId, activity)
        featureToggleSub = FeatureToggle.toggles.subscribe(object : Subscriber<FeatureMap> {
            override fun onChange(data: FeatureMap) {
                val sdk = ZensaRixSDK.getInstance()
                sdk?.let {
                    if (data.orgId == sdk.organizationId) {
                        val legacyHome = data.isFeatureEnabled(FeatureConsts.showLegacyHomescreen)
                        _switchToLegacyHomeActivity.value = legacyHome.asEvent()
                        // The legacy home reads the referrer itself, so it is left to it.
                        if (referrerUnchecked && !legacyHome) {
                            // Cleared before the check, so later toggle updates during the same
                            // resume don't check the referrer again.
                            referrerUnchecked = false
                            checkReferrer()
                        }
                    }
                }

                // Register the HealthPass out of chat handler once the feature toggles are received
                ensureHealthPassPushHandlerRegistered()

                // If the classic tip feature is enabled, register a push handler for it.
                if (data.isFeatureEnabled(FeatureConsts.useClassicTip)) {
                    ensureClassicTipPushHandlerRegistered()
                }
            }
        })
    }

    /**
     * Scans the handlers registered with PushManager across all push types. If none is a
     * ClassicTipOutOfChatPushHandler, it adds the injected one under LS7_CHAT.
     * unregisterPushHandlers never removes it, so it stays through pauses.
     */
    private fun ensureClassicTipPushHandlerRegistered() {
        val registeredHandlers = PushManager.handlers.values.flatten()
        if (registeredHandlers.isEmpty()) {
            PushManager.registerHandler(PushType.LS7_CHAT, classicTipOutOfChatPushHandler)
            return
        }
        // return inside the inline forEach leaves the whole function, so a match skips the
        // registration below.
        registeredHandlers.forEach { if (it is ClassicTipOutOfChatPushHandler) return }
        PushManager.registerHandler(PushType.LS7_CHAT, classicTipOutOfChatPushHandler)
    }

    /**
     * Same scan as the classic tip method, for HealthPassOutOfChatPushHandler under
     * HEALTH_PASS_MESSAGE. This handler also stays registered across pauses.
     */
    private fun ensureHealthPassPushHandlerRegistered() {
        val registeredHandlers = PushManager.handlers.values.flatten()
        if (registeredHandlers.isEmpty()) {
            PushManager.registerHandler(PushType.HEALTH_PASS_MESSAGE, healthPassOutChatPushHandler)
            return
        }
        registeredHandlers.forEach { if (it is HealthPassOutOfChatPushHandler) return }
        PushManager.registerHandler(PushType.HEALTH_PASS_MESSAGE, healthPassOutChatPushHandler)
    }

    private fun unSubscribeFromFeatureToggles() {
        featureToggleSub?.let { FeatureToggle.toggles.unsubscribe(it) }
    }

    private fun getSubscriptionStateActions(activity: Activity): SubscriptionStateActions {
        // Later calls return this first instance and ignore the activity they are given.
        if (subscriptionStateActions == null) {
            subscriptionStateActions =
                SubscriptionStateActions(
                    activity
                )
        }

        return subscriptionStateActions!!
    }

    private fun checkSubscriptionState(activity: Activity) {
        // Reached from acceptedLocationPermission and from checkLocationPermission when the
        // request returns true.
        getSubscriptionStateActions(activity).checkSubscriptionState()
    }

    /**
     * The organization that the subscription check's prompt asked to authorize (email or PIN
     * screen, request code 10) is authorized: the home switches to it.
     */
    fun onOrganizationAuthorized(activity: Activity) {
        getSubscriptionStateActions(activity).let {
            // Applies the organization that organizationDataSource last recorded as selected.
            it.executeManualUpdateOrganizationAction(it.organizationDataSource.lastSelected)
        }
    }

    /**
     * If the SDK has no organization the user can't continue, so the user is logged out after a warning dialog.
     *
     * @param context context used for the dialog and logout
     * @return true if an organization is present
     */
    fun verifyUser(context: Context): Boolean {
        // For the log only: userId is "NA" when there is no SDK or no user. For example, an SDK
        // with user 12 but no organization logs "User Id = 12 No Org Crash".
        if (ZensaRixSDK.getInstance() == null || ZensaRixSDK.getInstance().organization == null) {
            val userId = if (ZensaRixSDK.getInstance() != null) {
                if (ZensaRixSDK.getInstance().user != null) ZensaRixSDK.getInstance().user.id
                    .toString() else "NA"
            } else {
                "NA"
            }
            Timber.e("User Id = $userId No Org Crash")
            AlertDialog.Builder(context).setMessage("Oh no! Something has gone wrong, You're being logged out, please contact Northwind if the problem persists!")
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener {
                    // Logout runs on dismiss, so tapping Ok and dismissing the dialog any other
                    // way both log the user out.
                    logoutUser(context)
                }.create().show()

            return false
        }
        return true
    }

    private fun startSDK(activity: Activity) {
        // Fetches the bearer token on IO and handles the result on the main thread. Progress is
        // shown on subscribe and hidden on completion. The token is stored with
        // AuthUtils.writeEncryptedPref under the two key names shown. The current push token is
        // then read and sent through UserWebService.updateDeviceToken.
        val startSdkObservable = ZensaRixApplication.getInstance().api.getBearerToken(prefUserInfo.id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { callbacks?.showProgress() }
            .doOnCompleted { callbacks?.hideProgress() }
            .doOnNext { bearerRsp ->
                // Store the bearer token as an encrypted preference.
                val cipherAndPlainTexts = bearerRsp.tokenObject
                val tokenPlainText = cipherAndPlainTexts.token
                AuthUtils.writeEncryptedPref(activity, tokenPlainText, "pkUserAuthKey", "pkCipherText")
            }.flatMap { Observable.just(FirebaseInstanceId.getInstance().token).subscribeOn(Schedulers.io()) }.flatMap { token ->
                UserWebService(activity).updateDeviceToken(
                    token
                )
            }
        // Success only logs. An error at any step hides progress, logs out and shows the prompt
        // toast.
        startSdkSubscription = startSdkObservable.subscribe(
            { Timber.d("Migration Success") },
            { throwable ->
                callbacks?.hideProgress()
                throwable.printStackTrace()
                Timber.e(throwable, "Unable to start SDK from home activity")
                logoutUser(activity)
                Toast.makeText(activity, activity.getString(R.string.zensarix_sdk_prompt_msg), Toast.LENGTH_LONG).show()
            })
    }

    fun acceptedLocationPermission(activity: Activity, requestCode: Int) {
        // Passive tracking starts with an empty success callback and a failure callback that only
        // prints. The subscription check then runs, and the acceptance is posted with the request
        // code so the screen can tell which feature asked.
        ZensaRixSDK.getInstance().startPassiveTracking({ }) { it.printStackTrace() }
        checkSubscriptionState(activity)
        _permissionRequestResult.value = PermissionRequestResult(true, requestCode).asEvent()
    }

    fun onLocationPermissionDenied(activity: Activity, onHomescreen: Boolean, requestCode: Int) {
        // The platform returns false when no rationale is due, which includes a permanent denial;
        // only then is the settings warning shown. When a rationale is due, nothing happens here.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (onHomescreen) {
                // On the home screen only the SafeRide and SafeMap request codes get a dialog; any
                // other code shows nothing. For SafeMap, the ignore button still opens the map.
                when (requestCode) {
                    PermissionHandler.REQUEST_LOCATION_FOR_SAFERIDE ->
                        OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(
                            activity,
                            OnboardingDialogFactory.getLocationPermissionSettingsClickListener(
                                activity
                            ),
                            OnboardingDialogFactory.getPermissionIgnoreListener(activity)
                        )
                            .show()

                    PermissionHandler.REQUEST_LOCATION_FOR_SAFEMAP ->
                        OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(
                            activity,
                            OnboardingDialogFactory.getLocationPermissionSettingsClickListener(
                                activity
                            ),
                            permissionIgnoreSafeMapListener(activity)
                        )
                            .show()
                }
            } else {
                // Off the home screen, any request code gets the default warning and ignore
                // listener.
                OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(
                    activity,
                    OnboardingDialogFactory.getLocationPermissionSettingsClickListener(
                        activity
                    ),
                    OnboardingDialogFactory.getPermissionIgnoreListener(activity)
                ).show()
            }
        }
    }

    private fun permissionIgnoreSafeMapListener(activity: Activity): DialogInterface.OnClickListener {
        // Ignoring the warning still opens the map activity, with every layer that
        // OrgZipLayerTable returns.
        return DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            val list = ArrayList<MapLayer<*>>()
            list.addAll(OrgZipLayerTable.init(activity).all)
            activity.startActivity(AppMapActivity.createIntent(activity, list))
        }
    }

    private fun setupUserInbox() {
        // Set at construction, so the first observer gets a value before any inbox update arrives.
        _unseenNotifications.value = userInbox.hasNewMessages()
        userInbox.setUserInboxActionListener(object : UserInbox.UserInboxActionListener {

            override fun onShowZensaRixUpdatedTermsDialog() {
                _showZensaRixUpdatedTermsDialog.value = true.asEvent()
            }

            override fun onAppVersionWarning(fatal: Boolean, subject: String, message: String) {
                _appVersionWarning.value = AppVersionWarning(fatal, subject, message).asEvent()
            }

            override fun onNotificationCountUpdated(hasNewNotifications: Boolean) {
                // Ignores the passed flag and reads the count again from the inbox.
                _unseenNotifications.value = userInbox.hasNewMessages()
            }

        })
    }

    private fun checkLocationPermission(activity: Activity) {
        val permissionHandler = PermissionHandler((activity))

        // The subscription check runs here only when requestLocationPermission returns true;
        // acceptedLocationPermission runs it on the other path.
        if (permissionHandler.requestLocationPermission())
            checkSubscriptionState(activity)
    }

    /**
     * Leaves the HealthPass and classic tip handlers registered, since those are not in
     * pushHandlers.
     */
    fun onPause(activity: Activity) {
        unregisterReceivers(activity)
        unregisterPushHandlers()
        unSubscribeFromFeatureToggles()
    }

    private fun fetchNotificationData(activity: Activity) {
        userInbox.getNotificationData(activity)
    }

    fun onInboxVisited(activity: Activity) {
        userInbox.setLastNewsSeen(activity)
        // Set directly rather than read again from the inbox, so the badge clears at once.
        _unseenNotifications.value = false
    }

    private fun onAcceptedTerms(): Subscription {
        // Sends the acceptance on IO. Success does nothing and failure is only logged, so the
        // terms dialog closes either way.
        return api.updateTermsAccepted(prefUserInfo.id, true).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }) { obj -> Timber.e(obj, "Unable to accept terms") }
    }

    private fun registerReceivers(context: Context) {
        val logoutFilter = IntentFilter("com.zensarix.activities.logout")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it; the action string must
        // match the one the app's own senders broadcast.
        context.registerReceiver(logoutReceiver, logoutFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Unregisters the logout receiver without failing if it is not registered.
     */
    private fun unregisterReceivers(context: Context) {
        context.safelyUnregisterReceiver(logoutReceiver)
    }

    /**
     * Registered only between onResume and onPause, so a logout broadcast sent while the screen is
     * paused is not acted on here.
     */
    private val logoutReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logoutUser(context)
        }
    }

    private fun registerPushHandlers() {
        pushHandlers.forEach { (handler, pushType) ->
            PushManager.registerHandler(
                pushType,
                handler
            )
        }
    }

    private fun unregisterPushHandlers() {
        pushHandlers.forEach { (handler, pushType) ->
            PushManager.removeHandler(
                pushType,
                handler
            )
        }
    }

    /**
     * Handlers may call this from any thread; the LiveData value setter needs the main thread, so
     * the post is launched on Main.
     */
    override fun consumeJson(jsonObject: JSONObject) {
        viewModelScope.launch(Dispatchers.Main) {
            _pushAlertDialog.value = PushAlertDialog(true, jsonObject).asEvent()
        }
    }

    /**
     * Tracing the org-switch case: org id "abc" clears the referrer. Org 42 with current org 42
     * and showTipSelect posts the tip select and clears it. Org 42 with current org 7 opens manage
     * orgs and keeps the referrer, so a later resume checks it again. Org 42 with current org 42
     * and no tip select just clears it. Any other source id leaves the referrer untouched and
     * posts nothing.
     */
    private fun checkReferrer() {

        val referrerString = this.prefAppInfo.referrer
        Timber.tag("HomeViewModel BranchConfigTest").i("referrer string $referrerString")

        if (!TextUtils.isEmpty(referrerString)) {
            //current org
            val currentOrg = ZensaRixSDK.getInstance().organizationId

            val referrer = Referrer(referrerString)
            Timber.tag("HomeViewModel BranchConfigTest").i("referrer found %s", referrer.orgId)
            Timber.tag("HomeViewModel BranchConfigTest")
                .i("referrer source id =  %s", referrer.sourceId)
            // Only the org-switch source is handled; the pending-questions check below runs only
            // when no referrer is stored.
            if (referrer.sourceId == Referrer.SOURCE_ORG_SWITCH) {
                // The referrer org id must parse as an Int, or the referrer is cleared and
                // ignored. It is widened to Long for the comparisons with the SDK organization id.
                val referredOrg = referrer.orgId.toIntOrNull() ?: run {
                    prefAppInfo.referrer = ""
                    return
                }
                Timber.tag("HomeViewModel BranchConfigTest").i("referrer source id = 5")
                Timber.tag("HomeViewModel BranchConfigTest").i("current org = $currentOrg")
                if (referrer.showTipSelect && referredOrg.toLong() == currentOrg) {
                    _showTipSelect.value = null.asEvent()
                    // Reset referrer pref
                    prefAppInfo.referrer = ""
                } else if (referredOrg.toLong() != currentOrg) {
                    _navigate.value = NavMainDirections.actionToManageOrgs().asEvent()
                    Timber.tag("HomeViewModel BranchConfigTest").i("action = toManageOrgs")
                } else {
                    prefAppInfo.referrer = ""
                    Timber.tag("HomeViewModel BranchConfigTest").i("referrer is empty")
                }
            }
        } else {
            // only checks questions if the referrer is empty
            if (prefOrgInfo.showOrgQuestions()) {
                // A stored referrer of any source therefore holds back the org questions until it
                // is cleared.
                _showPendingQuestions.value = true.asEvent()
            }
        }
    }

    /**
     * Builds the pending questions alert.
     */
    fun getPendingQuestionsDialog(activity: Activity): AlertDialog {
        // The first listener opens the questions screen and the second opens manage orgs; both
        // dismiss the dialog first.
        val orgName = ZensaRixSDK.getInstance().organization.name
        return OnboardingDialogFactory.pendingQuestionsAlert(activity, orgName, { dialog, _ ->
            dialog.dismiss()
            _navigate.value = NavMainDirections.actionToQuestionsActivity().asEvent()
        }, { dialog, _ ->
            dialog.dismiss()
            _navigate.value = NavMainDirections.actionToManageOrgs().asEvent()
        })
    }

    fun getTermsDialog(activity: Activity): AlertDialog {
        // Accepting sends the terms update and then dismisses; the null argument passes no
        // listener for the other slot.
        return OnboardingDialogFactory.zensaRixUpdatedTermsDialog(activity, { dialogInterface, _ ->
            onAcceptedTerms()
            dialogInterface.dismiss()
        }, null)
    }

    fun getPushDialog(activity: Activity, jsonFromPush: JSONObject?): AlertDialog {
        // The title comes from senderusername and the message from RfiLiteHelper's cleaned text.
        // With null JSON the title is null and the message is empty. The dialog can't be
        // cancelled, so the user must choose View or Cancel.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(jsonFromPush?.optString("senderusername"))
        val message = jsonFromPush?.optString("message") ?: ""
        val cleanedMessage = RfiLiteHelper(message).cleanedMessage
        builder.setMessage(cleanedMessage).setCancelable(false)
            .setPositiveButton("View") { dialog, _ ->
                if (jsonFromPush != null && jsonFromPush.optInt("eventsourcetype") == 6) {
                    startLs7Chatbot(activity, jsonFromPush.optLong("eventid"))
                    return@setPositiveButton
                }
                // optInt returns 0 for a missing field, so with non-null JSON newstypeid is never
                // null. For example, newstypeid 110 with reportid 55 opens chat for tip 55. Type
                // 100 uses eventid as the tip id. Check-in and drill types open the check-in
                // screen. Anything else opens broadcast details. Only null JSON gives no intent.
                val newstypeid = jsonFromPush?.optInt("newstypeid")
                // A non-null newstypeid means jsonFromPush is non-null
                val intent =
                    if (newstypeid != null && newstypeid == 110) ChatActivity.createIntent(
                        activity,
                        Tip.Builder().setId(
                            jsonFromPush!!.optLong("reportid")
                        ).build()
                    ) else if (newstypeid != null && newstypeid == 100) {
                        ChatActivity.createIntent(
                            activity,
                            Tip.Builder().setId(
                                jsonFromPush!!.optLong("eventid")
                            ).build()
                        )
                    } else if (newstypeid != null && (newstypeid == Broadcast.NOTIFICATION_TYPE_CHECK_IN_DRILL || newstypeid == Broadcast.NOTIFICATION_TYPE_CHECK_IN)) {
                        BroadcastCheckInEmergencyActivity.createIntent(
                            activity,
                            jsonFromPush!!.optLong("eventid")
                        )
                    } else {
                        if (jsonFromPush != null) {
                            BroadcastDetailsAppActivity.createIntent(activity, jsonFromPush.optLong("eventid"))
                        } else {
                            null
                        }
                    }
                intent?.let { activity.startActivity(it) }
                dialog.cancel()
            }.setNegativeButton("Cancel") { dialog, _ ->
                val item = Gson().fromJson(jsonFromPush.toString(), NotificationItem::class.java)
                // Cancel keeps the push in the inbox. The JSON is mapped to a NotificationItem
                // through Gson and given the current time in milliseconds as its news id.
                item.newsId = System.currentTimeMillis().toString()
                userInbox.addPushMessage(item)
                dialog.dismiss()
            }
        val dialog = builder.create()
        // The message view exists only once the dialog is shown, so the link settings are applied
        // in the show listener; LinkMovementMethod is what lets taps on the links work.
        dialog.setOnShowListener { _ ->
            dialog.window?.let { window ->
                val textView: TextView = window.findViewById(android.R.id.message)!!

                // Make any link that is found in the dialog clickable.
                textView.autoLinkMask = Linkify.ALL
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        return dialog
    }

    /**
     * Clears prefs, cancels all notifications and ends the SDK session if one was started.
     *
     * @param context any context
     */
    private fun logoutUser(context: Context) {
        // The org zip is deleted while the SDK still reports the organization, and before the org
        // prefs are reset. LiveData delivers loggedOut to active observers during this call, so
        // they run before the session ends and Realm is deleted. resetDagger comes last, after all
        // injected objects have been used.
        loginState.resetState()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        if (ZensaRixSDK.getInstance().organization != null) {
            PrefOrgInfo.deleteOrgZip(ZensaRixSDK.getInstance().organization.id)
        }
        MapPlaceType.clearPlaceTypePrefs(context)
        prefUserInfo.reset(context)
        prefAppInfo.reset()
        FeatureToggle.clearFromStorageAndMemory()
        ZipTable.init(context).reset()
        PrefOrgInfo.Editor(context).reset()

        _loggedOut.value = true.asEvent()
        if (ZensaRixSDK.isSessionStarted()) {
            ZensaRixSDK.getInstance().endSession({}, {})
        }

        ForegroundService.stop(context)
        realmController.deleteRealm()
        ZensaRixApplication.getInstance().resetDagger()
    }

    /**
     * Detaches the inbox listener so the inbox no longer refers to this view model, and cancels a
     * startSDK chain still in flight. Pause cleanup is not repeated here.
     */
    override fun onCleared() {
        super.onCleared()
        userInbox.setUserInboxActionListener(null)
        startSdkSubscription?.unsubscribe()
    }

    /**
     * Called by the screen with the reveal animation data; checkReferrer posts null instead.
     */
    fun showTipSelect(circularRevealData: CircularRevealData) {
        _showTipSelect.value = circularRevealData.asEvent()
    }

    /**
     * accepted is true in every value this view model posts; requestCode is passed through
     * unchanged from the caller.
     */
    data class PermissionRequestResult(
        val accepted: Boolean,
        val requestCode: Int
    )

    /**
     * jsonFromPush is whatever the push handler passed to consumeJson.
     */
    data class PushAlertDialog(
        val show: Boolean,
        val jsonFromPush: JSONObject? = null
    )
}
