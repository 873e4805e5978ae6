/*
 * Turns taps on home-screen cards into app actions: it reports an analytics event for the card,
 * then routes its ContainerAction to navigation, activity launches, phone calls, panic-alarm tips
 * or legacy menu handling. Phone calls and a few other flows first check location services or
 * location permission. When a call needs a permission that is not yet granted, the call is parked
 * in lastCallAttempted and the invokedPermission flag is set, and onPermissionResult replays it
 * once the grant arrives. Health-pass cards carry their ids and dates inside the card's raw JSON,
 * which is re-parsed on every lookup.
 */
package com.zensarix.ui.homescreen

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.google.android.gms.analytics.Tracker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zensarix.activities.Ls8Activity
import com.zensarix.activities.R
import com.zensarix.activities.sub.HomeDrawerCompatActivityFactory
import com.zensarix.app.di.components.NetComponent
import com.zensarix.controller.actions.AppActionsController
import com.zensarix.controller.actions.TelephoneController
import com.zensarix.controller.permission.PermissionHandler
import com.zensarix.controller.utils.UtilFunctions
import com.zensarix.fragments.orginfo.OrganizationInfoCommonFragment
import com.zensarix.model.configurables.EmergencyCallInfo
import com.zensarix.model.configurables.ZensaRixButton
import com.zensarix.model.objects.organization.MenuListItem
import com.zensarix.model.objects.organization.OrganizationInfo
import com.zensarix.nxttips.phone.ClassicTipPhoneCallExecutor
import com.zensarix.nxttips.phone.PhoneCallExecutor
import com.zensarix.organization.CartelSelectActivity
import com.zensarix.reactive.parseISO8601UTCDate
import com.zensarix.resources.CombinedResourcesActivity
import com.zensarix.tip.TipHistoryActivity
import com.zensarix.ui.home.HomeViewModel
import com.zensarix.utils.AlertUtils
import com.zensarix.utils.Ls7PhoneCallExecutor
import com.zensarix.utils.Utils
import com.zensarix.utils.callEmergencyAndSubmitTip
import com.zensarix.utils.openCustomTab
import com.zensarix.utils.reportScreenToAnalytics
import com.zensarix.utils.toDateString
import com.dorralio.connect.ConnectUrls
import com.dorralio.homescreen.models.Card
import com.dorralio.homescreen.models.Carousel
import com.dorralio.homescreen.models.ContainerAction
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.base.TipTypeTable
import com.dorralio.livesafesdk.chat.ChatActivity
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle
import com.dorralio.livesafesdk.location.LatLng
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.livesafesdk.tip.TipType
import com.dorralio.locationtracker.LocationUtils
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import timber.log.Timber

import javax.inject.Inject

class HomescreenActionsController(activity: FragmentActivity) : AppActionsController(activity), UsingLocation {

    /**
     * Filled by NetComponent in init, so it is ready before clickPanicAlarm passes it to
     * suspendGetOneLocation.
     */
    @Inject lateinit var locationClient: FusedLocationProviderClient
    /**
     * The call action that was waiting on location permission; onPermissionResult dials it again
     * after a REQUEST_LOCATION_FOR_CALL grant.
     */
    private var lastCallAttempted: ContainerAction.Call? = null

    /**
     * One injector per controller; its classicTipPhoneCallExecutor is used by every classic-tip
     * call confirmation.
     */
    private val classicTipPhoneCallExecutorInjector = ClassicTipPhoneCallExecutor.Injector()

    init {
        NetComponent.getInstance().inject(this)
    }

    companion object {
        /**
         * Phone value that marks an emergency call: callFunction swaps in the number saved in
         * EmergencyCallInfo prefs, and doCall takes the emergency-call path.
         */
        const val DEFAULT_911 = "911"
    }

    fun handleHomescreenAction(
        card: Card,
        cardIndex: Int,
        parentCarousel: Carousel?,
        parentCarouselIndex: Int?,
    ) {
        Timber.d("Card action: ${card.action::class.simpleName} CardId: ${card?.id}")
        // Analytics is reported before dispatch, so even Unknown and unhandled Legacy cards are
        // counted.
        logCardClickedEvent(card, cardIndex, parentCarousel, parentCarouselIndex)
        val action = card.action
        if (action is ContainerAction.Unknown) {
            Toast.makeText(activity, "Unknown card action", Toast.LENGTH_SHORT).show()
        } else if(action is ContainerAction.Connect) {
            clickConnect()
        } else if(action is ContainerAction.SafeWalk) {
            clickSafeWalkEvent()
        } else if(action is ContainerAction.Resources) {
            clickCombinedOrgResources()
        } else if(action is ContainerAction.SafetyMap) {
            clickSafetyMap()
        } else if(action is ContainerAction.Chatbot) {
            clickChatbotTipSubmit()
        } else if(action is ContainerAction.GoSafe) {
            clickGoSafe()
        } else if(action is ContainerAction.Url) {
            clickHTML(action.url)
        } else if(action is ContainerAction.EmergencyScreen) {
            clickCallPolice(action.emergencyScreenJson)
        } else if(action is ContainerAction.PanicAlarm) {
            // The panic-alarm path reads its tip type from a button's actionDetails, so the card's
            // tipTypeId is wrapped in a fresh ZensaRixButton.
            val button = ZensaRixButton()
            button.actionDetails = action.tipTypeId
            clickPanicAlarm(button)
        } else if(action is ContainerAction.SafeRideEvent) {
            clickSafeRideEvent("")
        } else if(action is ContainerAction.Call) {
            call(action)
        } else if(action is ContainerAction.HealthPassSubmit) {
            healthPassSubmit()
        } else if(action is ContainerAction.HealthPassPending) {
            healthPassPending(card)
        } else if(action is ContainerAction.HealthPassVerified) {
            healthPassVerified(card)
        } else if(action is ContainerAction.ReportTips) {
            val button = ZensaRixButton()
            button.actionDetails = action.tipTypeId
            // The button stores tracking as an int, so true becomes 1 and false becomes 0.
            button.tracking = if (action.tracking) 1 else 0
            clickReportInfo(button)
        } else if(action is ContainerAction.Legacy) {
            // A Legacy action whose helperObject is not a MenuListItem falls through and does
            // nothing.
            if(action.helperObject is MenuListItem) {
                handleMenuListItem(action.helperObject)
            }

        }
    }

    private fun getHealthPassId(json: JsonObject): String? {
        // Returns null when "action" or "healthPassId" is absent; Gson's asJsonObject throws if
        // "action" is present but is not an object.
        return json["action"]?.asJsonObject?.get("healthPassId")?.asString
    }

    private fun getIsTracking(json: JsonObject): Boolean {
        // A missing "action" or "tracking" key counts as false.
        return json["action"]?.asJsonObject?.get("tracking")?.asBoolean ?: false
    }

    private fun getHealthPassAccountId(json: JsonObject): String? {
        return json["action"]?.asJsonObject?.get("accountId")?.asString
    }

    private fun getHealthPassDate(json: JsonObject): String? {
        return json["action"]?.asJsonObject?.get("created")?.asString
    }

    private fun getMainNavController(): NavController {
        return activity.findNavController(R.id.nav_host_fragment)
    }

    private fun healthPassSubmit() {
        getMainNavController().navigate(HomescreenPagerFragmentDirections.actionToHealthPass())
    }

    private fun healthPassVerified(card: Card) {
        // Both the id and the "created" date must be in the card JSON and the date must parse, or
        // the !! throws a NullPointerException before navigation.
        val healthPassId = getHealthPassId(card)!!
        val healthPassDate = getHealthPassDate(card)!!
        // The ISO-8601 UTC string is parsed and then reformatted with toDateString for the
        // approved screen.
        val date = healthPassDate.parseISO8601UTCDate()!!
        getMainNavController().navigate(
            HomescreenPagerFragmentDirections.actionToHealthPassApproved(date.toDateString(), healthPassId)
        )
    }

    private fun healthPassPending(card: Card) {
        val healthPassId = getHealthPassId(card)!!
        getMainNavController().navigate(
            HomescreenPagerFragmentDirections.actionToHealthPassSubmitted(healthPassId)
        )
    }

    private fun getHealthPassId(card: Card): String? {
        // A new Gson parses card.originalJson on each call; a null parse result throws because of
        // !!.
        val originalJson = Gson().fromJson(card.originalJson, JsonObject::class.java)!!
        return getHealthPassId(originalJson)
    }

    private fun getIsTracking(card: Card): Boolean {
        val originalJson = Gson().fromJson(card.originalJson, JsonObject::class.java)!!
        return getIsTracking(originalJson)
    }

    private fun getHealthPassAccountId(card: Card): String? {
        val originalJson = Gson().fromJson(card.originalJson, JsonObject::class.java)!!
        return getHealthPassAccountId(originalJson)
    }

    private fun getHealthPassDate(card: Card): String? {
        val originalJson = Gson().fromJson(card.originalJson, JsonObject::class.java)!!
        return getHealthPassDate(originalJson)
    }

    private fun logCardClickedEvent(card: Card, cardIndex: Int, parentCarousel: Carousel?, parentCarouselIndex: Int?) {
        // Later putAll calls win on duplicate keys: card properties override the SDK's, and
        // carousel properties override the card's.
        val eventParams: MutableMap<String, String?> = mutableMapOf()
        eventParams.putAll(ZensaRixSDK.getInstance().analyticsProperties())
        eventParams.putAll(card.analyticsPropertiesOverwriteWithOriginalJson())
        eventParams["homescreenIndex"] = cardIndex.toString()

        // Inside a carousel the indices are remapped. For example, card 2 in a carousel at home
        // position 5 gives homescreenIndex "5" and carouselIndex "2". A null parentCarouselIndex
        // is written as the string "null".
        parentCarousel?.let {
            eventParams.putAll(it.analyticsPropertiesOverwriteWithOriginalJson())
            eventParams["homescreenIndex"] = parentCarouselIndex.toString()
            eventParams["carouselIndex"] = cardIndex.toString()
        }

        AnalyticsManager.reportEvent("Clicked Home Screen Card", eventParams)
    }

    fun onPermissionResult(permissionResult: HomeViewModel.PermissionRequestResult) {
        // Ignores results this controller did not ask for. The flag is cleared before the
        // acceptance check, so a denial also ends the pending request.
        if(!invokedPermission) return
        invokedPermission = false
        if(!permissionResult.accepted) return
        // Each grant replays the action that asked for it. SafeRide and SafeMap restart from
        // scratch, while a call reuses lastCallAttempted.
        when(permissionResult.requestCode) {
            PermissionHandler.REQUEST_LOCATION_FOR_SAFERIDE -> clickSafeRideEvent("")
            PermissionHandler.REQUEST_LOCATION_FOR_SAFEMAP -> clickSafetyMap()
            PermissionHandler.REQUEST_LOCATION_FOR_CALL -> {
                lastCallAttempted?.let {
                    call(it)
                }
            }
        }
    }

    private fun clickConnect() {
        AnalyticsManager.reportEvent("Opened Connect Activity", mapOf("entryPoint" to "menu"))
        activity.startActivity(
            Ls8Activity.createIntent(activity, ConnectUrls.getActivityRoute(), false, null)
        )
    }

    private fun call(callAction: ContainerAction.Call) {
        // With location services off, callFunction is handed to the prompt as its callback instead
        // of running now.
        if (!LocationUtils.isLocationServicesOn(activity)) {
            LocationUtils.showLocationServicesPrompt(activity) {
                callFunction(callAction)
            }
        } else {
            callFunction(callAction)
        }
    }

    fun callFunction(callAction: ContainerAction.Call) {
        // Tracking needs the tracking flag and a tipTypeId that parses to a positive long. For
        // example, "12" gives true, while null, "abc" or "0" give 0 and so false.
        val isTracking = (callAction.tracking && (callAction.tipTypeId?.toLongOrNull() ?: 0L) > 0 )
        // [isTracking] - determines whether the caller's location is shared with the call
        if (isTracking && !PermissionHandler(activity).requestLocationPermissionForCall()) {
            invokedPermission = true
            lastCallAttempted = callAction
            return
        }

        val telephoneController = TelephoneController()
        // For "911" the saved emergency number is used when one is stored, otherwise "911" stays.
        val phoneNumber = if(callAction.phone == DEFAULT_911) {
            (EmergencyCallInfo.fetchFromPrefs(activity)).number911 ?: callAction.phone
        } else callAction.phone

        // The two branches differ in executor and wording. The classic one picks its message by
        // whether tipTypeId is set, and the other picks it by isTracking.
        if (FeatureToggle.useClassicTip) {
            AlertUtils.showDialog(activity, null,
                    if (callAction.tipTypeId != null) activity.getString(R.string.call_location_will_be_shared) else
                        activity.getString(R.string.youre_about_to_make_a_call_number, phoneNumber),
                    activity.getString(R.string.dial_number, phoneNumber),
                    { dialog, id ->
                        doCall(
                            callAction,
                            classicTipPhoneCallExecutorInjector.classicTipPhoneCallExecutor,
                            isTracking,
                            dialog!!
                        )
                    },
                    activity.getString(com.dorralio.R.string.cancel),
                    { dialog, _ : Int -> dialog.dismiss() })


        } else { // fall back to old ZensaRix7 numeric tips
            // The legacy branch dials through Ls7PhoneCallExecutor wrapped around a new
            // TelephoneController, and its cancel button reports the screen to analytics.
            val warning = if (isTracking) activity.getString(R.string.youre_about_to_make_a_call_and_sharing_location_number, phoneNumber) else
                activity.getString(R.string.youre_about_to_make_a_call_number, phoneNumber)
            val title = activity.getString(R.string.confirm_call)

            AlertUtils.showDialog(activity, title, warning,
                activity.getString(R.string.call),
                {
                        dialog, _ -> doCall(callAction,
                    Ls7PhoneCallExecutor(telephoneController), isTracking, dialog)
                },
                activity.getString(com.dorralio.R.string.cancel),
                {
                        _, _ ->
                    activity.reportScreenToAnalytics()
                })
        }
    }

    private fun <IdType>doCall(callAction: ContainerAction.Call,
                               phoneCallExecutor: PhoneCallExecutor<IdType>,
                               tracking: Boolean,
                               dialog: DialogInterface) {
        // The work runs on the main coroutine, so readId may suspend before the dialog acts.
        launchCoroutineOnMain {
            // With no tipTypeId, idType is null and is passed on through an unchecked cast to
            // IdType.
            val idType = callAction.tipTypeId?.let { phoneCallExecutor.readId(it) }
            // Without telephony, an alert is shown instead of dialing, and the confirmation dialog
            // is still dismissed afterwards.
            if (!UtilFunctions.isTelephonyAvailable(activity)) {
                showTelephonyUnavailableAlert()
            } else {
                // The emergency path also records a "call911Accept" ui event on the tracker.
                if (callAction.phone == DEFAULT_911) {
                    Utils.trackEvent(tracker, "ui", "call911Accept")
                    phoneCallExecutor.callEmergencyAndSubmitTip(
                        activity, callAction.phone, idType as IdType, tracking)
                } else {
                    phoneCallExecutor.callAndSubmitTip(activity, callAction.phone, idType as IdType, tracking)
                }
            }
            dialog.dismiss()
        }
    }

    private fun clickPanicAlarm(button: ZensaRixButton?) {
        // With no button or no actionDetails, the default panic-alarm type is used. A non-numeric
        // actionDetails makes toLong throw before the coroutine starts.
        val tipTypeId = button?.actionDetails?.toLong() ?: TipType.EVENT_TYPE_PANIC_ALARM
        launchCoroutineOnMain {
            // Asks for location permission first, then reads a single fix only if fine location is
            // granted and location is enabled. Otherwise the tip goes out without coordinates.
            handleLocationPermission(activity)
            // Try to get location before sending tip but user will get tip regardless (either with or without location)
            val location : com.dorralio.nxtenterprise.location.Location? = if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED || !UsingLocation.isLocationEnabled(activity)) {
                null
            } else {
                suspendGetOneLocation(locationClient)
            }

            // The tip is built before the confirmation dialog is shown, so its creation time and
            // location are taken when the dialog opens, not when the user taps Activate.
            val tipToSend = Tip.Builder().apply {
                setDescription(activity.getString(R.string.panic_alarm_silent_initiated))
                setType(TipTypeTable.init(ZensaRixSDK.getInstance().context).get(tipTypeId))
                setOrgId(ZensaRixSDK.getInstance().organizationId)
                // Milliseconds are truncated to whole seconds, for example 12_345 ms becomes 12.
                setDateCreatedInSeconds(System.currentTimeMillis()/1000)
                if (location != null) {
                    setLatLng(LatLng(location.latitude, location.longitude))
                }
            }.build()
            // Nothing is submitted until the user confirms. Cancel only dismisses the dialog, and
            // the built tip is dropped.
            AlertUtils.showDialog(
                activity,
                R.string.panic_alarm_activate, com.dorralio.R.string.not_used,
                com.dorralio.R.string.activate, { dialog, _ ->
                    submitTipForPanicAlarm(tipToSend)
                    dialog.dismiss()
                }, com.dorralio.R.string.cancel, { dialog, _ ->
                    dialog.dismiss()
                })
        }
    }

    private fun submitTipForPanicAlarm(tip: Tip) {
        // On a successful submit, emergency tracking is started with the submitted result, and a
        // tracking error only logs and shows a toast.
        tip.submitTip({
            ZensaRixSDK.getInstance().startEmergencyTracking(it, { }, { e ->
                Timber.e(e, "Failed to start emergency tracking for panic alarm")
                Toast.makeText(
                    activity, activity.getString(
                        com.dorralio.R.string.unable_to_start_tracking
                    ),
                    Toast.LENGTH_LONG
                ).show()
            })

            // The chat screen is opened in the same success callback; it does not wait for
            // tracking's result callbacks.
            val intent = ChatActivity.createIntent(activity, it, false)
            activity.startActivityForResult(intent, 0)
        }) {
            Timber.e("Failed to submit tip for panic alarm")
            Toast.makeText(activity, R.string.panic_alarm_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleMenuListItem(menuListItem: MenuListItem): Unit {
        val context = activity
        // OrganizationInfo items are checked before fragid and take their own click path.
        if (menuListItem is OrganizationInfo) {
            handleOrgInfoItem(menuListItem)
            return
        }

        val intent = when (menuListItem.fragid) {
            MenuListItem.MENU_ID_SETTINGS -> Intent(context, HomeDrawerCompatActivityFactory.SettingsCompatActivity::class.java)
            MenuListItem.MENU_ID_UPDATE_ORG -> CartelSelectActivity.createIntent(context)
            MenuListItem.MENU_ID_HISTORY -> TipHistoryActivity.createIntent(context)
            MenuListItem.MENU_ID_PROFILE -> Intent(context, HomeDrawerCompatActivityFactory.ProfileCompatActivity::class.java)
            // Connect launches its own activity inside clickConnect, so it returns instead of
            // producing an intent.
            MenuListItem.MENU_ID_CONNECT -> {
                clickConnect()
                return
            }
            MenuListItem.MENU_ID_ORG_INFO -> CombinedResourcesActivity.createIntent(context, 0)
            else -> null
        }
        if (intent != null) {
            activity.startActivity(intent)
        }
    }

    private fun handleOrgInfoItem(item: OrganizationInfo) {
        // Adapter that lets the shared org-info click handler open tabs, start activities and read
        // the tracker through this controller and its activity.
        val orgInfoClickListener: OrganizationInfoCommonFragment.OrgInfoClickListener =
            object : OrganizationInfoCommonFragment.OrgInfoClickListener {
            override fun openCustomTab(url: String?) {
                activity.openCustomTab(url)
            }

            override val tracker: Tracker get() {
                return this@HomescreenActionsController.tracker
            }

            override val appActionsController: HomescreenActionsController get() {
                return this@HomescreenActionsController
            }

            override fun startActivity(intent: Intent?) {
                activity.startActivity(intent)
            }

            override fun orgContext(): FragmentActivity {
                return activity
            }

        }

        // The shared fragment helper decides what the item opens, using only the listener above.
        OrganizationInfoCommonFragment.handleClick(orgInfoClickListener, item)
    }
}
