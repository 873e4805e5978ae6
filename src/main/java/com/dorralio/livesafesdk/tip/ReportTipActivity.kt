/*
 * Collects a tip from the user (a required description, an anonymous flag, attached photos or
 * videos and the device location) and submits it for the tip type passed in the launching intent.
 * onCreate reads and checks the tip type and builds the view. onStart either sends the user to
 * registration or goes through the data-consent dialog and location permission into
 * determineLocation, which feeds coordinates into the shared tipBuilder and shows a one-line
 * address. Media picks and preview edits also accumulate in tipBuilder, and onSubmitTip builds the
 * Tip from it. A success may start emergency tracking, then returns the tip or opens ChatActivity;
 * a failure shows a dialog and hands the tip to a background retry.
 */
package com.dorralio.livesafesdk.tip

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.zensarix.enums.SharedPrefsTypes
import com.zensarix.utils.AppSharedPrefs
import com.dorralio.livesafesdk.R
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.base.TipTypeTable
import com.dorralio.livesafesdk.chat.ChatActivity
import com.dorralio.livesafesdk.common.MediaActivity
import com.dorralio.livesafesdk.common.Result
import com.dorralio.livesafesdk.common.UploadStatus
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle
import com.dorralio.livesafesdk.location.FreshLocationObservable
import com.dorralio.livesafesdk.location.ReverseGeocodeObservable
import com.dorralio.livesafesdk.login.RegisterUserActivity
import com.dorralio.livesafesdk.utils.ActivityHelper
import com.dorralio.livesafesdk.utils.AnalyticsUtils
import com.dorralio.livesafesdk.utils.Convert
import com.dorralio.livesafesdk.utils.Permissions
import com.dorralio.livesafesdk.utils.Validate
import com.dorralio.locationtracker.LocationUtils
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.media.LsMedia

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Activity where user can report a tip.
 */
class ReportTipActivity : MediaActivity() {

    /**
     * Created only when location services are on, and released in onStop so updates stop while the
     * screen is hidden; the next onStart runs the location flow again and creates a new one.
     */
    private var freshLocationObservable: FreshLocationObservable? = null

    /**
     * Created per submission and dismissed by both the success and the failure handler.
     */
    private var tipSubmitProgressDialog: ProgressDialog? = null
    /**
     * When set and still active, the success handler unsubscribes it before handling the tip.
     */
    private var tipSubmitRetrySubscription: Subscription? = null

    /**
     * One builder shared by the whole screen: location fixes, picked media, preview edits and
     * restored state all write into it, and onSubmitTip adds the remaining fields. Other calls to
     * build() only read its current media list.
     */
    private val tipBuilder = Tip.Builder()

    /**
     * Read from the intent in onCreate. validateIntent throws when it is null, so later code
     * dereferences it with !!.
     */
    private var tipType: TipType? = null

    /**
     * These lazy lookups resolve on first access, which must come after setContentView in
     * initView; before that, findViewById finds nothing and the non-null property cannot be
     * initialized.
     */
    private val mediaIndicatorView : MediaIndicatorView by lazy {  findViewById<MediaIndicatorView>(R.id.mediaIndicatorView) }
    private val anonymousSwitch : SwitchCompat by lazy {  findViewById<SwitchCompat>(R.id.anonymousSwitch) }
    private val etDesc: EditText by lazy{ findViewById<EditText>(R.id.tipDescription) }
    private val tvExtraMessageText : TextView by lazy {  findViewById<TextView>(R.id.tvExtraMessageText) }
    private val bSend : Button by lazy {  findViewById<Button>(R.id.bReportSubmit) }

    /**
     * Set by the success handler and carried through instance state, so it can be returned as
     * TIP_RESULT_EXTRA either at once or after chat ends.
     */
    private var submittedTip: Tip? = null


    /**
     * Empty hook called after initView, so an override already sees the inflated views.
     */
    override fun customize() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Validate.userExists()

        // Must be read before validateIntent and initView, which both depend on it.
        tipType = getTipType()

        // Validate
        validateIntent()

        // Initialize
        initView()

        customize()

        // Sets the accessibility text for the initial description before the text watcher takes
        // over.
        updateSubmitButtonDescription()
        setUpEditTextListeners()
    }

    override fun onStart() {
        super.onStart()

        // Registration is skipped when the user already has a ZensaRix account, when the feature
        // toggle is on or the user is registered, or for tip type 19, the type
        // createEmergencyMessageIntent puts in the intent. Every other tip type must go through
        // RegisterUserActivity before location is requested.
        if (!ZensaRixSDK.getInstance().user.isZensaRixUser && !userDoesNotNeedRegistration() && (tipType == null || tipType!!.value != TipType.EVENT_TYPE_MESSAGE_POLICE)) {
            val intent = Intent(this, RegisterUserActivity::class.java)
            // request code 2: user registration
            startActivityForResult(intent, RegisterUserActivity.REGISTER_USER_REQUEST_CODE)
        } else {
            // Runs on every start, so returning to the screen repeats the consent check and
            // location lookup; the observable released in onStop is replaced here.
            askForLocationPermission()
        }
    }

    private fun userDoesNotNeedRegistration(): Boolean{
        // Either condition on its own lets the user skip the registration screen.
        return FeatureToggle.isFeatureEnabled("5f42f535-6ea8-447c-8a97-604f6abc1549") || ZensaRixSDK.isUserRegistered()
    }

    override fun onStop() {
        // Clearing the reference lets the next determineLocation call create a fresh observable.
        if (freshLocationObservable != null) {
            freshLocationObservable!!.removeLocationUpdates()
            freshLocationObservable = null
        }
        super.onStop()
    }

    override fun getScreenName(): String {
        return "Report_tipDetails"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mediaIndicatorView.onSaveInstanceState(outState)
        // The submitted tip is kept across recreation so the chat result can still return it to
        // the caller, and the picked media so the tip still carries what the indicator shows.
        outState.putParcelable(TIP_INSTANCE_STATE_EXTRA, submittedTip)
        // build() is used here only to read the current media list, which is copied into an
        // ArrayList because putParcelableArrayList requires that type.
        outState.putParcelableArrayList(MEDIA_INSTANCE_STATE_EXTRA, ArrayList(tipBuilder.build().media))
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        mediaIndicatorView.onRestoreInstanceState(savedInstanceState)
        submittedTip = savedInstanceState.getParcelable(TIP_INSTANCE_STATE_EXTRA)
        // Replaces the builder's media with the saved list, which is null when nothing was stored
        // under that key.
        tipBuilder.setMedia(savedInstanceState.getParcelableArrayList<Media>(MEDIA_INSTANCE_STATE_EXTRA))
        super.onRestoreInstanceState(savedInstanceState)
    }

    private fun getTipType(): TipType? {
        // Null when the activity was started without createIntent or createEmergencyMessageIntent;
        // validateIntent turns that into an exception.
        return intent.getParcelableExtra(TIP_TYPE_EXTRA)
    }

    private fun isTracking(): Boolean {
        // Defaults to false. createEmergencyMessageIntent does not set this extra, so those
        // launches read false here.
        return intent.getBooleanExtra(TIP_IS_TRACKING, false)
    }

    private fun updateSubmitButtonDescription() {
        // Only the accessibility description changes; the button stays enabled with an empty
        // description, and onSubmitTip answers a tap with a toast instead.
        if (etDesc.text.toString().isEmpty()) {
            bSend.contentDescription = resources.getString(R.string.activity_report_tip_submit_button_disabled_content_description)
        } else {
            bSend.contentDescription = resources.getString(R.string.activity_report_tip_submit_button_title)
        }
    }

    private fun setUpEditTextListeners() {
    // Only onTextChanged does work; the other two callbacks are required by TextWatcher and left
    // empty.
    etDesc.addTextChangedListener(object : TextWatcher {
        /**
         * Update the submit button's content description whenever the text changes.
         */
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitButtonDescription()
        }

        override fun afterTextChanged(editable: Editable?) {

        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }
    })
}

    /**
     * Submits the tip, or asks for a description if none was entered.
     */
    fun onSubmitTip() {
        //A tip cannot be submitted without a description.
        if (etDesc.text.toString().isEmpty()) {

            Toast.makeText(this, R.string.activity_report_tip_toast_need_description, Toast.LENGTH_LONG).show()

        } else {
            //Disable the button so that the user does not try to submit the same tip twice.
            //this will be re-enabled if submission and its background retries fail.
            bSend.isEnabled = false

            // setCancelable(false) stops the back key from dismissing the dialog while the request
            // is in flight.
            tipSubmitProgressDialog = ProgressDialog(this)
            tipSubmitProgressDialog!!.setMessage(getString(R.string.sending))
            tipSubmitProgressDialog!!.setCancelable(false)
            tipSubmitProgressDialog!!.show()

            // The builder still holds the coordinates and media set earlier. The creation time is
            // whole seconds by integer division, e.g. 12345678 ms becomes 12345.
            tipBuilder
                    .setDescription(etDesc.text.toString())
                    .setAnonymous((findViewById<View>(R.id.anonymousSwitch) as SwitchCompat).isChecked)
                    .setType(tipType)
                    .setOrgId(ZensaRixSDK.getInstance().organizationId)
                    .setDateCreatedInSeconds(System.currentTimeMillis() / 1000)
                    .build()
                            .submitTip(onTipSubmitSuccess, onTipSubmitFail)
        }
    }


    /**
     * Handle successful tip submissions. Inform the user and open the chat activity.
     */
    private val onTipSubmitSuccess = Result<Tip> { tip ->
        tipSubmitProgressDialog?.dismiss()

        // Stops the held retry subscription if it is still active, before the tip is processed.
        tipSubmitRetrySubscription?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }

        // Stored before any branch below, so both the direct return and the chat path can put it
        // into the result.
        submittedTip = tip

        // Tracking starts for the TipType.EVENT_TYPE_MESSAGE_POLICE type or when the intent asked
        // for it. Its success is ignored and its failure only shows a toast, so the steps below
        // run either way.
        if (tipType!!.value == TipType.EVENT_TYPE_MESSAGE_POLICE || isTracking()) {
            ZensaRixSDK.getInstance().startEmergencyTracking(tip,
                    { _ -> },
                    {_ -> Toast.makeText(this, getString(R.string.unable_to_start_tracking), Toast.LENGTH_LONG).show() })
        }

        // With the return-before-chat extra set, the tip goes straight back to the caller and chat
        // is skipped. If the activity is already finishing when success arrives, only the toast
        // below confirms the send.
        if (returnBeforeChat()) {
            val intent = Intent()
            intent.putExtra(TIP_RESULT_EXTRA, submittedTip)
            setResult(Activity.RESULT_OK, intent)
            finish()

        } else if (!isFinishing) {

            // The third argument is false only for the TipType.EVENT_TYPE_MESSAGE_POLICE type. The
            // tracking flag is passed on to the chat screen.
            val intent = ChatActivity.createIntent(this, tip, tipType!!.value != TipType.EVENT_TYPE_MESSAGE_POLICE)
            intent.putExtra(TIP_IS_TRACKING, isTracking())
            startActivityForResult(intent, CHAT_REQUEST_CODE)

        } else {
            Toast.makeText(this, getString(R.string.tip_submitted), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Dismisses the dialog and leaves the screen, recording the tip as abandoned.
     */
    private val exitListener = DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
        // RESULT_CANCELED is set before the superclass back handling finishes the activity.
        setResult(Activity.RESULT_CANCELED)
        eventTipAbandoned()
        // Calls the superclass directly, because this class's onBackPressed would show the exit
        // warning again when text or media is present.
        super@ReportTipActivity.onBackPressed()
    }

    /**
     * Handle tip submission failure. Notify the user and queue up a retry.
     */
    private val onTipSubmitFail = Result<Tip> { tip ->
        tipSubmitProgressDialog?.dismiss()

        // Uses the same exit listener as the back warning, so leaving from this dialog also
        // cancels the result and records abandonment.
        ReportTipDialogFactory.tipSubmitFailed(this@ReportTipActivity, exitListener).show()

        // On a later success this reuses the same success handler, so tracking, the result and
        // chat behave as for a first-try success. The send button stays disabled while the
        // retries run, so the same tip is not sent twice. If the retries also fail, a
        // notification is shown and the button is enabled again.
        tip.submitTipWithRetry(onTipSubmitSuccess,
                {
                    // runOnUiThread keeps the view change on the main thread, whichever thread
                    // invokes this callback.
                    runOnUiThread { bSend.isEnabled = true }
                    TipRetryBroadcastReceiver.showTipFailedNotification(this@ReportTipActivity, tip)
                })
    }

    private fun validateIntent() {
        // Fails during onCreate rather than at a later !! dereference.
        if (tipType == null) {
            throw IllegalStateException("Invalid intent to start activity! Did you forget to call ReportTipActivity.createIntent?")
        }
    }

    private fun initView() {
        // Must come before any lazy view property is touched.
        setContentView(R.layout.ls_activity_report_tip)

        // Set etDesc hint from configuration
        val descHint = ZensaRixSDK.getInstance().organization.getCustomHintText(this, tipType)
        // The required marker is appended to the organization's hint, e.g. a hint of "Describe it"
        // shows "Describe it (required)".
        etDesc.hint = "$descHint (required)"

        // createEmergencyMessageIntent always sets this extra, so its screens show the text.
        // Otherwise the view keeps its layout visibility.
        if (!TextUtils.isEmpty(extraMessageText)) {
            tvExtraMessageText.visibility = View.VISIBLE
            tvExtraMessageText.text = extraMessageText
        }

        // Set fields
        findViewById<TextView>(R.id.tipTypeTitle).text = tipType!!.name
        ActivityHelper.hideKeyboard(this)

        val customization = ZensaRixSDK.getInstance().organization.customization
        val anonymousDisabledEvent = tipType!!.isAnonymousDisabled

        // The organization-wide flag hides the whole anonymous row, while the per-type flag only
        // disables the switch: organization allowing anonymous and type forbidding it leaves the
        // row visible, the switch disabled and the label rewritten.
        val anonymousDisabled = customization.isAnonymousDisabled
        findViewById<View>(R.id.rlAnonymous).visibility = if (anonymousDisabled) View.GONE else View.VISIBLE

        //The anonymous switch should be disabled if anonymous is disabled for the org
        //or if it is disabled for this specific event.
        //Otherwise the anonymous switch should be enabled.
        val anonymousEnabled = !(anonymousDisabled || anonymousDisabledEvent)
        anonymousSwitch.isEnabled = anonymousEnabled

        if (!anonymousEnabled) {
            val text = findViewById<TextView>(R.id.chk_first_text)
            // The disabled-anonymous label names the tip type through a format string.
            text.text = String.format(getString(R.string.send_anonymously_is_disabled), tipType!!.name)
        }

        setSentByText()

        // Taps with no media do nothing. The preview gets the builder's current media, and its
        // result replaces that list under PREVIEW_REQUEST_CODE.
        mediaIndicatorView.setOnClickListener {
            if (mediaIndicatorView.hasMedia()) {
                val intent = MediaPreviewActivity.createIntent(this,
                        tipBuilder.build().media, true)
                startActivityForResult(intent, PREVIEW_REQUEST_CODE)
            }
        }

        // Toggling re-renders the sender line, so it switches between anonymous and the user's
        // name at once.
        anonymousSwitch?.setOnCheckedChangeListener { _, _ -> setSentByText() }
        findViewById<View>(R.id.ivAddPic).setOnClickListener { showImagePickerPopup() }
        // Same view as bSend; both the click and the guard against repeat sends go through
        // onSubmitTip.
        findViewById<View>(R.id.bReportSubmit).setOnClickListener { onSubmitTip() }
    }

    private fun setSentByText() {
        // Anonymous wins over the name; a null or empty first name falls back to the no-name text,
        // e.g. anonymous off and first name "" shows no_name_given.
        if (ZensaRixSDK.getInstance() != null && ZensaRixSDK.getInstance().getUser() != null) {
            val userNameText = findViewById<TextView>(R.id.sentByTextView)

            val senderText =
                    if (anonymousSwitch.isChecked) getString(R.string.activity_report_tip_sent_by_anonymous)
                    else if (!TextUtils.isEmpty(ZensaRixSDK.getInstance().user.firstName))
                        String.format(getString(R.string.activity_report_tip_sender_format), ZensaRixSDK.getInstance().user.firstName)
                     else getString(R.string.no_name_given)

            userNameText.text = senderText
        }
    }

    private fun determineLocation() {
        val location = findViewById<TextView>(R.id.currentAddressTextView)
        if (isLocationServicesOn(this)) {
            // get current location
            freshLocationObservable = FreshLocationObservable(this, FreshLocationObservable.FIVE_UPDATES)
            freshLocationObservable!!.behaviorSubject
                    // convert to latlng
                    .map(Convert::toLatLng)
                    // set tip latlng
                    .doOnNext{ latLng ->
                        tipBuilder.setLatLng(latLng)
                    }
                    // get address for latlng
                    .flatMap { latLng -> ReverseGeocodeObservable.create(this, latLng) }
                    // convert address to one line
                    .flatMap { address -> Observable.just(Convert.toOneLine(address)) }
                    .doOnError({ error ->
                        error.printStackTrace()
                    })
                    // update UI
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { location.text = it },
                            { location.text = getString(R.string.activity_report_tip_no_address_message) })
        } else {
            // Clears the coordinates, so a tip sent with location services off carries no position
            // even if an earlier start had stored one.
            tipBuilder.setLatLng(null)
            location.text = getString(R.string.activity_report_tip_no_address_message)
        }
    }

    private fun setLocationDisabled() {
        val location = findViewById<TextView>(R.id.currentAddressTextView)
        // Reached after a permission denial and overwrites whatever address text determineLocation
        // had shown.
        location.setText(R.string.activity_report_tip_location_services_disabled)
    }

    private val extraMessageText: String?
        get() = intent.getStringExtra(TIP_EXTRA_MESSAGE_TEXT)

    private fun returnBeforeChat(): Boolean {
        // Defaults to false, so the chat screen follows submission unless the caller asked
        // otherwise.
        return intent.getBooleanExtra(TIP_RETURN_BEFORE_CHAT_EXTRA, false)
    }

    override fun onBackPressed() {
        // With text or media present, the user must confirm leaving; otherwise the screen exits at
        // once with abandonment recorded and RESULT_CANCELED.
        if (isTipStarted) {
            ReportTipDialogFactory.exitWarning(this, exitListener).show()
        } else {
            eventTipAbandoned()
            setResult(Activity.RESULT_CANCELED, null)
            super@ReportTipActivity.onBackPressed()
        }
    }

    private fun eventTipAbandoned() {
        // The label is built from whether media is attached, the description length and the
        // anonymous flag at the moment of leaving.
        AnalyticsUtils.trackEvent(
                ZensaRixSDK.getInstance().tracker, "ui",
                "tipAbandon",
                AnalyticsUtils.getTipAbandonLabel(
                this,
                (mediaIndicatorView?.hasMedia() ?: false),
                        etDesc.text.toString().length,
                        anonymousSwitch.isChecked))
    }

    private val isTipStarted: Boolean
        get() = !TextUtils.isEmpty(etDesc?.text.toString()) || mediaIndicatorView?.hasMedia() ?: false


    private fun askForLocationPermission() {
        // Consent is asked until accepted. Declining still calls determineLocation, which never
        // requests permission itself. Accepting with location services off only shows the services
        // prompt, so no location is read until a later start.
        if (!AppSharedPrefs.getBoolean(this, SharedPrefsTypes.IS_RECORD_CONSENT)) {
            showUserDataPolicyComplianceAlertDialog(this,{
                if(!LocationUtils.isLocationServicesOn(this@ReportTipActivity)){
                    LocationUtils.showLocationServicesPrompt(this@ReportTipActivity)
                }
                else Permissions.ask(this@ReportTipActivity, Permissions.PERMISSION_ACCESS_FINE_LOCATION,LOCATION_PERMISSION_REQUEST_CODE) {
                    determineLocation()
                }
            }, {determineLocation()})
        } else {
            determineLocation()
        }
    }
    /**
     * Does nothing when the activity is null, finishing or destroyed, so no dialog is attached to
     * a dead window. The dialog cannot be cancelled, so one of the two buttons must be chosen.
     */
    fun showUserDataPolicyComplianceAlertDialog(activity: Activity?, onYesClicked: () -> Unit, onNoClicked: () -> Unit) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, null)

            val header: TextView = viewDialog.findViewById(R.id.dialog_header)
            val title: TextView = viewDialog.findViewById(R.id.dialog_title)
            val message: TextView = viewDialog.findViewById(R.id.dialog_message)

            header.text = activity.resources.getString(com.dorralio.common.R.string.user_data_collection_header)
            title.text = activity.resources.getString(com.dorralio.common.R.string.user_data_collection_title)
            message.text = activity.resources.getString(com.dorralio.common.R.string.user_data_collection_text)

            AlertDialog.Builder(activity)
                    .setView(viewDialog)
                    .setCancelable(false)
                    .setNegativeButton(activity.resources.getString(com.dorralio.common.R.string.user_data_collection_deny),
                            { _, _ ->
                                onNoClicked()
                            })
                    .setPositiveButton(activity.resources.getString(com.dorralio.common.R.string.user_data_collection_accept),
                            { dialogInterface, _ ->
                                onYesClicked()
                                // The consent flag is saved only on accept and after the callback
                                // runs, so declining brings the dialog back on the next start.
                                AppSharedPrefs.saveBoolean(activity, SharedPrefsTypes.IS_RECORD_CONSENT, true)
                            })
                    .show()
        }
    }

    override fun onMediaResult(result: CoreResponse<LsMedia>) {
        when(result) {
            is CoreResponse.Success -> {
                // Each successful pick adds one Media and bumps the indicator by one video or
                // photo, keeping builder and indicator in step. Errors change neither.
                tipBuilder.addMedia(listOf(Media(
                        Media.MediaType.from(result.data.mediaType),
                        result.data.uri
                )))

                if (result.data.mediaType is LsMedia.MediaType.Video) {
                    mediaIndicatorView.addVideos(1)
                } else {
                    mediaIndicatorView.addPhotos(1)
                }
            }

            is CoreResponse.Error -> {
                // errors are ignored
            }
        }
    }

    private fun showImagePickerPopup() {
        // The positive button picks from the gallery and the negative one captures new media, both
        // through MediaActivity.
        AlertDialog.Builder(this@ReportTipActivity)
                .setTitle(getString(R.string.activity_report_tip_add_photo_title))
                .setPositiveButton(getString(R.string.activity_report_tip_add_photo_from_gallery_button_title),
                        { _, _ -> chooseMediaFromGallery() })
                .setNegativeButton(getString(R.string.activity_report_tip_take_photo_button_title),
                        { _, _ -> takePictureOrVideo() })
                .create()
                .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A grant reads location and starts passive tracking, printing any tracking error; a
        // denial shows the location-disabled text. The superclass is called for every request
        // code.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (Permissions.areGranted(grantResults)) {
                determineLocation()

                // start passive location tracking
                ZensaRixSDK.getInstance().startPassiveTracking({ }, { it.printStackTrace() })
            } else {
                setLocationDisabled()
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            // Any chat result, whatever its resultCode, ends this screen with RESULT_OK and the
            // submitted tip, which survives recreation through instance state.
            CHAT_REQUEST_CODE -> {
                val responseIntent = Intent()
                responseIntent.putExtra(TIP_RESULT_EXTRA, submittedTip)
                setResult(Activity.RESULT_OK, responseIntent)
                finish()
            }

            // user registration
            RegisterUserActivity.REGISTER_USER_REQUEST_CODE -> {

                // Registration must succeed, or the report screen closes with RESULT_CANCELED. On
                // success only the sender line is refreshed; onStart runs again on return and
                // checks registration afresh.
                if (resultCode != Activity.RESULT_OK) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    setSentByText()
                }
            }

            PREVIEW_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Expects data to be present with RESULT_OK. The preview's list replaces both
                    // the builder's media and the indicator, so removals made in the preview apply
                    // to both.
                    val medias: List<Media>? = data!!.getParcelableArrayListExtra("filesExtra")
                    tipBuilder.setMedia(medias)
                    mediaIndicatorView?.updateAll(data.getParcelableArrayListExtra("filesExtra"))
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun isLocationServicesOn(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Either provider is enough, e.g. GPS off with network on counts as on.
        val gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        return gps_enabled || network_enabled
    }

    public companion object {
        private const val TIP_TYPE_EXTRA = "tipTypeExtra"
        private const val TIP_RESULT_EXTRA = "tipResultExtra"
        const val TIP_EXTRA_MESSAGE_TEXT = "tipExtraMessageText"
        const val TIP_RETURN_BEFORE_CHAT_EXTRA = "tipReturnBeforeChatExtra"
        @JvmStatic
        val TIP_IS_TRACKING = "tipIsTracking"
        private const val CHAT_REQUEST_CODE = 3
        /**
         * Routes the MediaPreviewActivity result to the branch that replaces the tip's media.
         */
        private const val PREVIEW_REQUEST_CODE = 4
        /**
         * Request codes 1, 3 and 4 and RegisterUserActivity.REGISTER_USER_REQUEST_CODE (2), used for
         * registration, must stay distinct, or results would go to the wrong branch.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
        /**
         * Instance-state keys for the submitted tip and the media list saved in
         * onSaveInstanceState.
         */
        private const val TIP_INSTANCE_STATE_EXTRA = "tipInstanceStateExtra"
        private const val MEDIA_INSTANCE_STATE_EXTRA = "mediaInstanceStateExtra"

        /**
         * Create <code>Intent</code> for <code>ReportTipActivity</code>.
         * @param type <code>TipType</code> type of tip for the event in the next activity.
         */
        @JvmStatic
        fun createIntent(context: Context?, type: TipType?, isTracking: Boolean = false): Intent {
            // Tracking defaults to false. A null type is accepted here, but onCreate then throws
            // through validateIntent.
            val intent = Intent(context, ReportTipActivity::class.java)
            intent.putExtra(TIP_TYPE_EXTRA, type)
            intent.putExtra(TIP_IS_TRACKING, isTracking)
            return intent
        }

        /**
         * Create <code>Intent</code> for <code>ReportTipActivity</code> with emergency tip type
         * and text message.
         */
        fun createEmergencyMessageIntent(context: Context, trackingMessage: String?): Intent {
            val intent = Intent(context, ReportTipActivity::class.java)
            // The type comes from TipTypeTable for TipType.EVENT_TYPE_MESSAGE_POLICE. A null or
            // blank message, e.g. "  ", falls back to the location-sharing warning. No tracking
            // extra is set, yet the success handler starts tracking for this type anyway.
            intent.putExtra(TIP_TYPE_EXTRA,
                    TipTypeTable.init(ZensaRixSDK.getInstance().context).get(TipType.EVENT_TYPE_MESSAGE_POLICE))
            intent.putExtra(TIP_EXTRA_MESSAGE_TEXT,
                    trackingMessage?.takeIf { it.isNotBlank() } ?:
                            context.getString(R.string.activity_report_tip_location_sharing_warning_message))
            return intent
        }

        /**
         * Retrieve result tip from <code>Intent</code> for <code>ReportTipActivity</code>
         * <code>startActivityForResult</code> <code>data</code> parameter.
         */
        @JvmStatic
        fun getTipExtra(data: Intent): Tip? {
            // data must be non-null; the result is null when the returned intent carries no tip.
            Validate.userExists()
            Validate.notNull(data, "data")

            return data.getParcelableExtra(TIP_RESULT_EXTRA)
        }
    }
}
