/*
 * Turns the action of a configured ZensaRixButton into a screen launch, browser tab, map link,
 * mail, dialog or phone call, all started from the one host activity. handleOttoScreenAction is
 * the entry point: it dispatches on the action and then logs a "ui" event. Several flows share one
 * gate: isRecordConsent is re-read from shared prefs, and if it is false a data-policy dialog runs
 * first. Its accept path may prompt for location services and request a location permission before
 * the target opens, while its decline path goes straight on. Where a screen has a legacy feature
 * flag, the flag is read inside launchCoroutineOnMain, because the flag lookup runs on a
 * coroutine.
 */
package com.zensarix.controller.actions

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.analytics.Tracker
import com.zensarix.activities.sub.EmergencyActivity
import com.zensarix.activities.sub.OrgInfoActivity
import com.zensarix.activities.sub.SafeRideActivity
import com.zensarix.activities.sub.StaySafeActivity
import com.zensarix.activities.sub.TextViewOrgInfoActivity
import com.zensarix.app.di.components.NetComponent
import com.zensarix.chatbot.startLs7Chatbot
import com.zensarix.controller.permission.PermissionHandler
import com.zensarix.controller.utils.UtilFunctions
import com.zensarix.enums.SharedPrefsTypes
import com.zensarix.map.AppMapActivity
import com.zensarix.map.layer.OrgZipLayerTable
import com.zensarix.model.configurables.EmergencyCallInfo
import com.zensarix.model.configurables.ZensaRixButton
import com.zensarix.model.preferences.objects.LoginState
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.zensarix.nxttips.phone.PhoneCallExecutor
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.organization.subscription.OrganizationSubscription
import com.zensarix.resources.CombinedResourcesActivity
import com.zensarix.tip.TipSelectActivity
import com.zensarix.ui.home.Ls8HomeActivity
import com.zensarix.ui.homescreen.HomescreenPagerFragment
import com.zensarix.utils.AlertUtils
import com.zensarix.utils.AppSharedPrefs
import com.zensarix.utils.FeatureFlags
import com.zensarix.utils.FeatureFlagsManager
import com.zensarix.utils.Utils
import com.zensarix.utils.hideProgress
import com.zensarix.utils.openCustomTab
import com.zensarix.utils.reportScreenToAnalytics
import com.zensarix.utils.showProgress
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.base.TipTypeTable
import com.dorralio.livesafesdk.emergency.TrackedEvents
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle
import com.dorralio.livesafesdk.tip.ReportTipActivity
import com.dorralio.livesafesdk.tip.TipType
import com.dorralio.livesafesdk.utils.Prefs
import com.dorralio.locationtracker.LocationUtils
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.safetymap.SafeMapState
import com.dorralio.safetymap.layers.MapLayer

import javax.inject.Inject

/**
 * Maps ZensaRixButton actions to screens, dialogs and calls for one activity. Injection runs in
 * init, so NetComponent must be ready before construction or the lateinit fields stay unset.
 */
open class AppActionsController(val activity: FragmentActivity) {

  @Inject lateinit var storage: LsStorage
  @Inject lateinit var tracker: Tracker
  @Inject lateinit var loginState: LoginState
  @Inject lateinit var prefUserInfo: PrefUserInfo
  /**
   * Set to true whenever a location-permission request made through PermissionHandler returns
   * false. This class only ever sets it to true and never resets it.
   */
  var invokedPermission: Boolean = false
  /**
   * A cached copy of the consent pref. Each gated flow overwrites it before checking it, so a
   * stale value is never used here.
   */
  var isRecordConsent = false
  init {
    NetComponent.getInstance().inject(this)
  }

  /**
   * Only EMERGENCY, CALL_ORG_SECURITY and MESSAGE_ORG_SECURITY set actionName. Every other action
   * reaches trackEvent with a null label.
   */
  fun handleOttoScreenAction(button: ZensaRixButton) {
    var actionName: String? = null
    when (button.action) {
      ZensaRixButton.AppAction.EMERGENCY -> {
        // No emergency-screen JSON is passed here, so EmergencyActivity receives a null extra.
        clickCallPolice(null)
        actionName = "call911"
      }
      ZensaRixButton.AppAction.MAP -> clickSafetyMap()
      ZensaRixButton.AppAction.STYLEGUIDE -> clickStyleGuide()
      ZensaRixButton.AppAction.REPORT_TIPS -> clickReportInfo(button)
      ZensaRixButton.AppAction.STAY_SAFE -> clickGoSafe()
      ZensaRixButton.AppAction.ORG_RESOURCES -> clickOrgInfo(button)
      ZensaRixButton.AppAction.URL -> clickHTML(button)
      ZensaRixButton.AppAction.EMAIL -> clickEmail(button)
      ZensaRixButton.AppAction.STRING -> clickString(button)
      ZensaRixButton.AppAction.HTML -> clickHTML(button)
      ZensaRixButton.AppAction.CALL -> clickCall(button)
      ZensaRixButton.AppAction.CALL_ORG_SECURITY -> {
        clickCallSecurity(button)
        actionName = "callOrg"
      }
      ZensaRixButton.AppAction.MESSAGE_ORG_SECURITY -> {
        // This mutates the caller's button. Setting actionDetails to a numeric id makes
        // clickReportInfo parse it as a tip type and open message entry directly, instead of the
        // tip selection screen.
        button.actionDetails = "19"
        clickReportInfo(button)
        actionName = "messageOrg"
      }
      ZensaRixButton.AppAction.ADDRESS -> clickAddress(button)
      ZensaRixButton.AppAction.SAFE_RIDE_EVENT -> clickSafeRideEvent(button)
      ZensaRixButton.AppAction.SAFE_RIDE_PHONE -> clickSafeRidePhone(button)
      ZensaRixButton.AppAction.SAFE_WALK_EVENT -> clickSafeWalkEvent()
      ZensaRixButton.AppAction.ORG_CHANGE -> clickOrgChange(button)
      ZensaRixButton.AppAction.STOP_TRACKING -> stopTrackingEvent()
      ZensaRixButton.AppAction.CHATBOT_TIP_SUBMIT -> clickChatbotTipSubmit()
      // appStartEvent has an empty body, so APP_START only produces the tracking call below.
      ZensaRixButton.AppAction.APP_START -> appStartEvent()
      else -> {
      }
    }
    // This runs after every branch, including the unmatched ones that do nothing.
    Utils.trackEvent(tracker, "ui", actionName)
  }

  /**
   * anonEnabled is the inverse of the organization's isAnonymousDisabled setting. Both flag
   * outcomes make the same startLs7Chatbot call.
   */
  fun clickChatbotTipSubmit() {
    launchCoroutineOnMain {
      if (FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_CHATBOT)) {
        startLs7Chatbot(
          activity,
          anonEnabled = !ZensaRixSDK.getInstance().organization.customization.isAnonymousDisabled,
        )
      } else {
        startLs7Chatbot(
          activity,
          anonEnabled = !ZensaRixSDK.getInstance().organization.customization.isAnonymousDisabled,
        )
      }
    }
  }

  private fun clickStyleGuide() {
    activity.startActivity(Ls8HomeActivity.createIntent(activity, Ls8HomeActivity.HomeLanding.styleGuide()))
  }

  /**
   * This stops emergency tracking and shows the toast unconditionally. It does not check first
   * whether tracking was running.
   */
  private fun stopTrackingEvent() {
    ZensaRixSDK.getInstance().stopEmergencyTracking()
    Toast.makeText(activity, activity.getString(com.dorralio.R.string.location_tracking_stopped), Toast.LENGTH_LONG).show()
  }

  /**
   * Both choices in the policy dialog end in goSafe. Only the accept path checks location services
   * first, and then goSafe runs from the prompt's callback.
   */
  fun clickGoSafe() {
    isRecordConsent = AppSharedPrefs.getBoolean(activity, SharedPrefsTypes.IS_RECORD_CONSENT)
    if (!isRecordConsent) {
      AlertUtils.showUserDataPolicyComplianceAlertDialog(activity, {
        if (!LocationUtils.isLocationServicesOn(activity)) {
          LocationUtils.showLocationServicesPrompt(activity) {
            goSafe()
          }
        } else {
          goSafe()
        }
      },
        {
          goSafe()
        })
    } else {
      goSafe()
    }
  }

  /**
   * This asks before starting when an emergency session is tracking a safe-walk event. For
   * example, if isEmergencyTracking is true and the stored ids include EVENT_TYPE_SAFE_WALK, the
   * dialog appears; if either condition is false, the screen opens directly.
   */
  fun goSafe() {
    val trackedEventsString = Prefs.with(activity).read("preferencesTrackedEventIds")
    val trackedEvents = TrackedEvents.fromPrefString(trackedEventsString)
    if (ZensaRixSDK.getInstance().isEmergencyTracking && trackedEvents.trackingTipType(TipType.EVENT_TYPE_SAFE_WALK)) {
      val alertDialog = AlertDialog.Builder(activity)
        .setMessage(activity.getString(com.zensarix.activities.R.string.notification_cant_start_walk_bc_emergency))
        .setPositiveButton(activity.getString(com.zensarix.nxttips.R.string.yes)) { dialog, _ ->
          ZensaRixSDK.getInstance().stopEmergencyTracking()
          // Tracking is stopped before the stay-safe screen is launched. "No" only closes the
          // dialog and leaves tracking running.
          launchStaySafeActivity()
          dialog.dismiss()
        }
        .setNegativeButton(activity.getString(com.zensarix.nxttips.R.string.no)) { dialog, _: Int ->
          dialog.dismiss()
        }
        .create()
      alertDialog.show()
    } else {
      launchStaySafeActivity()
    }
  }

  private fun launchStaySafeActivity() {
    launchCoroutineOnMain {
      // Both flag outcomes start StaySafeActivity with no extras.
      if (FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_GO_SAFE)) {
        val intent = Intent(activity, StaySafeActivity::class.java)
        activity.startActivity(intent)
      } else {
        val intent = Intent(activity, StaySafeActivity::class.java)
        activity.startActivity(intent)
      }
    }
  }

  /**
   * Unlike clickGoSafe, the accept path with location services off only shows the prompt, with no
   * callback, so the map does not open in that case. The decline path opens the map without asking
   * for permission.
   */
  fun clickSafetyMap() {
    isRecordConsent = AppSharedPrefs.getBoolean(activity, SharedPrefsTypes.IS_RECORD_CONSENT)
    if (!isRecordConsent) {
      AlertUtils.showUserDataPolicyComplianceAlertDialog(activity, {
        if (!LocationUtils.isLocationServicesOn(activity)) {
          LocationUtils.showLocationServicesPrompt(activity)
        } else {
          showPermission()
        }
      }, {
        accessMapWithouttPermission()
      })
    } else {
      showPermission()
    }
  }
  /**
   * The map opens only when requestLocationPermissionForSafeMap returns true. Otherwise
   * invokedPermission is flagged and nothing is launched.
   */
  fun showPermission() {
    val permissionHandler = PermissionHandler(activity)
    if (permissionHandler.requestLocationPermissionForSafeMap()) {
      accessMapWithouttPermission()
    } else {
      invokedPermission = true
    }
  }
  /**
   * The layer list is read from OrgZipLayerTable synchronously, before the coroutine starts. Both
   * flag outcomes pass the same list to AppMapActivity.
   */
  fun accessMapWithouttPermission() {
    val layers = ArrayList<MapLayer<*>>()
    layers.addAll(OrgZipLayerTable.init(activity).all)

    launchCoroutineOnMain {
      if (FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_SAFETY_MAP)) {
        val intent = AppMapActivity.createIntent(activity, layers)
        activity.startActivity(intent)
      } else {
        val intent = AppMapActivity.createIntent(activity, layers)
        activity.startActivity(intent)
      }
    }
  }

  fun clickReportInfo(button: ZensaRixButton?) {
    // actionDetails must be a plain integer. For example, "19" becomes 19 and is used as the table
    // key, while null, "" or "abc" give null and lead to tip selection.
    var tipTypeId = button?.actionDetails?.toIntOrNull()
    // A null button counts as tracking 0. Later code treats only the value 1 as tracking.
    val tracking = button?.tracking ?: 0
    var tipType: TipType? = null
    if (button != null && tipTypeId != null) {
      tipTypeId?.let { tipType = TipTypeTable.init(ZensaRixSDK.getInstance().context).get(it.toLong()) }
      // If TipTypeTable has no row for the id, tipType stays null and the !! throws a
      // NullPointerException.
      goToTipMessageEntry(tipType!!, tracking)
    } else {
      goToTipSelect()
    }
  }

  // Uses the home pager's add button for classic tips, otherwise opens the tip selection screen.
  private fun toTipSelect() {
    // The elvis operator fires whenever the chain yields null. That happens when there is no
    // HomescreenPagerFragment, or when useClassicTip is false and takeIf drops the fragment.
    activity.supportFragmentManager.fragments.firstOrNull { fragment ->
      fragment is HomescreenPagerFragment
    }?.let { fragment ->
      (fragment as HomescreenPagerFragment).takeIf {
        FeatureToggle.useClassicTip
      }?.onAddBtnClicked()
    } ?: activity.startActivity(TipSelectActivity.createIntent(activity))
  }

  /**
   * Every path through the consent dialog ends in toTipSelect. The accept path passes through the
   * location-services prompt first when services are off.
   */
  private fun goToTipSelect() {
    isRecordConsent = AppSharedPrefs.getBoolean(activity, SharedPrefsTypes.IS_RECORD_CONSENT)
    if (!isRecordConsent) {
      AlertUtils.showUserDataPolicyComplianceAlertDialog(activity, {
        if (!LocationUtils.isLocationServicesOn(activity)) {
          LocationUtils.showLocationServicesPrompt(activity) {
            toTipSelect()
          }
        } else {
          toTipSelect()
        }
      }, {
        toTipSelect()
      })
    } else {
      toTipSelect()
    }
  }

  private fun goToTipMessageEntry(tipType: TipType, tracking: Int) {
    val isTracking = tracking == 1
    // A message-police tip always opens for a result with the location-sharing warning text,
    // whatever the tracking value.
    if (tipType.value == TipType.EVENT_TYPE_MESSAGE_POLICE) {
      activity.startActivityForResult(
        ReportTipActivity.createIntent(activity, tipType)
          .putExtra(
            "tipExtraMessageText",
            activity.getString(com.dorralio.R.string.activity_report_tip_location_sharing_warning_message)
          ),
        1
      )
    } else {
      // For other tip types, only tracking == 1 adds the true flag and the warning text. Both
      // result launches hand request code 1 to the host activity.
      if (isTracking) {
        activity.startActivityForResult(
          ReportTipActivity.createIntent(activity, tipType, true)
            .putExtra(
              "tipExtraMessageText",
              activity.getString(com.dorralio.R.string.activity_report_tip_location_sharing_warning_message)
            ),
          1
        )
      } else {
        activity.startActivity(ReportTipActivity.createIntent(activity, tipType))
      }
    }
  }

  /**
   * The JSON extra is put even when emergencyButtonsJson is null. Both flag outcomes build the
   * same intent.
   */
  fun clickCallPolice(emergencyButtonsJson: String?) {
    launchCoroutineOnMain {
      if (FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_EMERGENCY_SCREEN)) {
        val intent = Intent(activity, EmergencyActivity::class.java)
        intent.putExtra("com.zensarix.activities.sub.EmergencyActivity.emergency.screen.json", emergencyButtonsJson)
        activity.startActivity(intent)
      } else {
          val intent = Intent(activity, EmergencyActivity::class.java)
          intent.putExtra("com.zensarix.activities.sub.EmergencyActivity.emergency.screen.json", emergencyButtonsJson)
          activity.startActivity(intent)
      }
    }
  }
  fun clickCombinedOrgResources() {
    launchCoroutineOnMain {
      if (FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_RESOURCES)) {
        val layers = ArrayList<MapLayer<*>>()
        layers.addAll(OrgZipLayerTable.init(activity).all)
        // The map state is put into its default state with the organization's layers before
        // CombinedResourcesActivity is started.
        SafeMapState.getInstance().enterDefaultState(layers)
        val intent = Intent(activity, CombinedResourcesActivity::class.java)
        activity.startActivity(intent)
      } else {
          val layers = ArrayList<MapLayer<*>>()
          layers.addAll(OrgZipLayerTable.init(activity).all)
          SafeMapState.getInstance().enterDefaultState(layers)
          val intent = Intent(activity, CombinedResourcesActivity::class.java)
          activity.startActivity(intent)
      }
    }
  }

  fun clickOrgInfo(button: ZensaRixButton) {
    // Only COMBINED_ORG_RESOURCES goes to the combined screen. Every other type id opens
    // OrgInfoActivity.
    if (button.actionTypeId === ZensaRixButton.AppAction.COMBINED_ORG_RESOURCES) {
      clickCombinedOrgResources()
    } else {
      val intent = Intent(activity, OrgInfoActivity::class.java)
      activity.startActivity(intent)
    }
  }

  private fun clickAddress(button: ZensaRixButton) {
    // actionDetails is encoded before it is appended, so spaces or '&' in it stay part of the address.
    val uri = "http://maps.google.com/maps?daddr=" + Uri.encode(button.actionDetails)
    val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
    activity.startActivity(intent)
  }

  fun clickSafeRidePhone(button: ZensaRixButton) {
    // The screen is reported before the normal call flow runs, so it is reported even if the call
    // is later cancelled.
    AnalyticsManager.reportScreen("goSafeCall")
    clickCall(button)
  }

  private fun clickSafeRideEvent(button: ZensaRixButton) {
    clickSafeRideEvent(button.hint)
  }

  /**
   * The accept path with location services off only shows the prompt, so no ride screen opens.
   * With services on, the ride screen opens only if requestLocationPermissionForSafeRide returns
   * true. The decline path opens the ride screen without a permission request.
   */
  fun clickSafeRideEvent(hint: String?) {
    isRecordConsent = AppSharedPrefs.getBoolean(activity, SharedPrefsTypes.IS_RECORD_CONSENT)
    if (!isRecordConsent) {
      AlertUtils.showUserDataPolicyComplianceAlertDialog(activity, {
        if (!LocationUtils.isLocationServicesOn(activity)) {
          LocationUtils.showLocationServicesPrompt(activity)
        } else {
          val permissionHandler = PermissionHandler(activity)
          if (permissionHandler.requestLocationPermissionForSafeRide()) {
            clickSafeRide(hint)
          } else {
            invokedPermission = true
          }
        }
      }, {
        clickSafeRide(hint)
      })
    } else {
      clickSafeRide(hint)
    }
  }

  fun clickSafeRide(hint: String?) {
    launchCoroutineOnMain {
      if (FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_SAFE_RIDE)) {
        activity.startActivity(SafeRideActivity.createIntent(activity, hint))
      } else {
        activity.startActivity(SafeRideActivity.createIntent(activity, hint))
      }
    }
  }

  /**
   * This opens StaySafeActivity with the skip extra set to true. It does not go through goSafe, so
   * there is no check for an active emergency session here.
   */
  fun clickSafeWalkEvent() {
    launchCoroutineOnMain {
      if (FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_SAFE_WALK)) {
        val intent = Intent(activity, StaySafeActivity::class.java)
        intent.putExtra("com.zensarix.activities.sub.staysafeactivity.skip", true)
        activity.startActivity(intent)
      } else {
        val intent = Intent(activity, StaySafeActivity::class.java)
        intent.putExtra("com.zensarix.activities.sub.staysafeactivity.skip", true)
        activity.startActivity(intent)
      }
    }
  }

  private fun appStartEvent() {

  }

  private fun clickString(button: ZensaRixButton) {
    val intent = Intent(activity, TextViewOrgInfoActivity::class.java)
    // The extra key is used exactly as written, so the receiving screen must read that same key.
    intent.putExtra("orginDfo", button.actionDetails)
    activity.startActivity(intent)
  }

  /**
   * The URL and HTML actions both end up here and open actionDetails in a custom tab.
   */
  private fun clickHTML(button: ZensaRixButton) {
    clickHTML(button.actionDetails)
  }

  fun clickHTML(url: String?) {
    activity.openCustomTab(url)
  }

  private fun clickCallSecurity(button: ZensaRixButton) {
    clickCall(button)
  }

  /**
   * The addresses are split on commas with no trimming. For example, "a@x,b@x" gives two
   * recipients, "a@x, b@x" keeps a leading space on the second, and "" gives one empty entry.
   */
  private fun clickEmail(button: ZensaRixButton) {
    val emailList = button.actionDetails
    val strings = emailList.split(",".toRegex()).toTypedArray()
    // The toast appears only when sendMail returns false.
    if (!UtilFunctions.sendMail(activity, strings)) {
      Toast.makeText(activity, com.zensarix.activities.R.string.cannot_find_email_on_device, Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * The flag is read but both branches call makeCallAlert. Stored consent or an accepted dialog
   * goes to makeCallAlert, while declining goes to makeCallAlertWithoutPermission.
   */
  private fun clickCall(button: ZensaRixButton) {
    launchCoroutineOnMain {
      val isLegacyCall = FeatureFlagsManager.isFeatureFlagEnabled(storage, activity.application, FeatureFlags.SHOW_LEGACY_CALL)
      isRecordConsent = AppSharedPrefs.getBoolean(activity, SharedPrefsTypes.IS_RECORD_CONSENT)
      if (!isRecordConsent) {
        AlertUtils.showUserDataPolicyComplianceAlertDialog(activity, {
          if (isLegacyCall) {
            makeCallAlert(button)
          } else {
            makeCallAlert(button)
          }
        }, {
          makeCallAlertWithoutPermission(button)
        })
      } else {
        makeCallAlert(button)
      }
    }
  }

  fun makeCallAlert(button: ZensaRixButton) {
    // For tracked calls the permission request is fired but not awaited, and the confirm dialog
    // below is shown straight away.
    if (button.tracking == 1 && (button.action == ZensaRixButton.AppAction.CALL_ORG_SECURITY
        || button.action == ZensaRixButton.AppAction.EMERGENCY
        || button.action == ZensaRixButton.AppAction.CALL)
    ) {
      val permissionHandler = PermissionHandler(activity)
      permissionHandler.requestLocationPermissionWithNoRational()
    }
    // Title rules: type "14" uses the organization's custom title when one is set; type "13" with
    // details "911" uses the resolved emergency number; in every other case the title is
    // actionDetails itself.
    val dialogTitle: String? = if (button.typeId == "14" && !TextUtils.isEmpty(
        ZensaRixSDK.getInstance().organization.customization
          .beforeCallSecurityTitle
      )
    ) {
      ZensaRixSDK.getInstance().organization.customization.beforeCallSecurityTitle
    } else if (button.typeId == "13") {
      if (TextUtils.equals("911", button.actionDetails)) {
        val emergencyButtons = ArrayList<ZensaRixButton>()
        emergencyButtons.add(button)
        // updateInfo saves every field, so the stored security button goes along and keeps its number.
        val stored = EmergencyCallInfo.fetchFromPrefs(activity)
        if (stored.numberSecurity != null) emergencyButtons.add(ZensaRixButton().apply { typeId = "14"; title = stored.textSecurity; actionDetails = stored.numberSecurity })
        val emergencyCallInfo = EmergencyCallInfo(activity)
        emergencyCallInfo.updateInfo(emergencyButtons)
        // This if-expression's value becomes the title. If updateInfo leaves number911 empty, the
        // title falls back to the literal "911".
        if (TextUtils.isEmpty(emergencyCallInfo.number911)) "911" else emergencyCallInfo.number911
      } else {
        button.actionDetails
      }
    } else {
      button.actionDetails
    }
    // For type "14", a non-blank organization message wins. Otherwise, for any type, the button
    // hint is used, and the default dialog string if the hint is null.
    val dialogMessage = if (button.typeId == "14") {
      val securityMessage: String? = ZensaRixSDK.getInstance().organization.customization
        .beforeCallSecurityMessage
      if (securityMessage == null || securityMessage.isBlank()) button.hint ?: activity.getString(com.zensarix.activities.R.string.emergency_call_default_dialog_message) else securityMessage
    } else {
      button.hint ?: activity.getString(com.zensarix.activities.R.string.emergency_call_default_dialog_message)
    }

    // Choosing "call" places the call and closes the dialog. Cancelling only reports the screen to
    // analytics.
    AlertUtils.showDialog(
      activity,
      dialogTitle,
      dialogMessage,
      activity.getString(com.zensarix.activities.R.string.call),
      { dialog: DialogInterface, _: Int ->
        makeCall(button)
        dialog.dismiss()
      },
      activity.getString(com.dorralio.R.string.cancel)
    ) { dialogInterface: DialogInterface?, i: Int ->
      activity.reportScreenToAnalytics()
    }
  }

  /**
   * This builds the same title and message as makeCallAlert. The only difference is that it never
   * asks for location permission, even for tracked buttons.
   */
  fun makeCallAlertWithoutPermission(button: ZensaRixButton) {
    val dialogTitle: String? = if (button.typeId == "14" && !TextUtils.isEmpty(
        ZensaRixSDK.getInstance().organization.customization
          .beforeCallSecurityTitle
      )
    ) {
      ZensaRixSDK.getInstance().organization.customization.beforeCallSecurityTitle
    } else if (button.typeId == "13") {
      if (TextUtils.equals("911", button.actionDetails)) {
        val emergencyButtons = ArrayList<ZensaRixButton>()
        emergencyButtons.add(button)
        // updateInfo saves every field, so the stored security button goes along and keeps its number.
        val stored = EmergencyCallInfo.fetchFromPrefs(activity)
        if (stored.numberSecurity != null) emergencyButtons.add(ZensaRixButton().apply { typeId = "14"; title = stored.textSecurity; actionDetails = stored.numberSecurity })
        val emergencyCallInfo = EmergencyCallInfo(activity)
        emergencyCallInfo.updateInfo(emergencyButtons)
        if (TextUtils.isEmpty(emergencyCallInfo.number911)) "911" else emergencyCallInfo.number911
      } else {
        button.actionDetails
      }
    } else {
      button.actionDetails
    }
    val dialogMessage: String = if (button.typeId == "14") {
      val securityMessage: String? = ZensaRixSDK.getInstance().organization.customization
        .beforeCallSecurityMessage
      if (securityMessage == null || securityMessage.isBlank()) button.hint ?: activity.getString(com.zensarix.activities.R.string.emergency_call_default_dialog_message) else securityMessage
    } else {
      button.hint ?: activity.getString(com.zensarix.activities.R.string.emergency_call_default_dialog_message)
    }

    AlertUtils.showDialog(
      activity,
      dialogTitle,
      dialogMessage,
      activity.getString(com.zensarix.activities.R.string.call),
      { dialog: DialogInterface, _: Int ->
        makeCall(button)
        dialog.dismiss()
      },
      activity.getString(com.dorralio.R.string.cancel)
    ) { _: DialogInterface?, _: Int ->
      activity.reportScreenToAnalytics()
    }
  }

  private fun clickOrgChange(button: ZensaRixButton) {
    // Progress is shown here and again on subscribe. doOnTerminate hides it when the call
    // completes or fails.
    activity.showProgress()
    val orgDataSource = OrganizationDataSource(activity)
    orgDataSource.updateOrgAndCompareQuestions(
      button.actionDetails.toLong(),
      OrganizationSubscription.SubscriptionType.MANUAL
    )
      .doOnSubscribe { activity.showProgress() }
      .doOnTerminate { activity.hideProgress() }
      .subscribe({ isQuestionsDifferent -> loginState.setShowQuestions(isQuestionsDifferent) }, { _ -> })
  }

  private fun makeCall(button: ZensaRixButton) {
    // With no telephony, only the unavailable alert is shown and no call is attempted.
    if (!UtilFunctions.isTelephonyAvailable(activity)) {
      showTelephonyUnavailableAlert()
    } else {
      val telephoneController = TelephoneController()
      // typeId is parsed once. For example, "-1" or a non-numeric value such as "abc" give -1 or
      // null and go to PhoneCallExecutor, while any other number takes the generic call path.
      when (button.typeId.toLongOrNull()) {
        TipType.EVENT_TYPE_911_CALL -> {
          // Only the 911 and security calls log an "accept" event.
          Utils.trackEvent(tracker, "ui", "call911Accept")
          telephoneController.call911(activity, button.actionDetails, button.tracking == 1)
        }
        TipType.EVENT_TYPE_CALL_SECURITY -> {
          Utils.trackEvent(tracker, "ui", "callOrgAccept")
          telephoneController.callCampusSecurity(activity, button.actionDetails, button.tracking == 1)
        }
        1003L -> telephoneController.callSafeRide(activity, button.actionDetails, button.tracking == 1)
        -1L, null -> {
          PhoneCallExecutor.call(activity, button.actionDetails)
        }
        else -> {
          // toLong cannot fail here, because toLongOrNull already produced a number for this
          // branch. The tracking flag is true only when tracking == 1.
          telephoneController.call(activity, button.actionDetails, button.typeId.toLong(), button.tracking == 1)
        }
      }
    }
  }

  /**
   * The OK button has a null listener, so pressing it only closes the dialog.
   */
  fun showTelephonyUnavailableAlert() {
    AlertDialog.Builder(activity)
      .setMessage(com.zensarix.activities.R.string.feature_unavailable)
      .setPositiveButton(com.dorralio.R.string.ok, null)
      .show()
  }
}
