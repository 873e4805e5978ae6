/*
 * Shows a list of emergency actions built from button JSON passed in the fragment's arguments, and
 * falls back to the list in default_screens.json when that JSON is missing, empty or cannot be
 * parsed. STOP_TRACKING buttons are removed from the list before it is shown, so stopping tracking
 * is offered only by the tracking banner. The banner is shown or hidden to match the SDK's
 * emergency-tracking state on every resume, and it is hidden again after stopTracking. getInstance
 * writes the event id and the JSON under fixed keys that onCreate reads back. When an event id is
 * present, a back press opens chat for that event and finishes the activity.
 */
package com.zensarix.fragments.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import com.fullstory.instrumentation.InstrumentInjector
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zensarix.activities.R
import com.zensarix.activities.databinding.FragCallPoliceBinding
import com.zensarix.adapter.EmergencyActionsAdapter
import com.zensarix.app.ZensaRixApplication
import com.zensarix.fragments.common.CommonOttoFragment
import com.zensarix.model.configurables.DynamicScreens
import com.zensarix.model.configurables.ZensaRixButton
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.chat.ChatActivity
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.locationtracker.LocationUtils

class CallPoliceFragment : CommonOttoFragment() {
    /**
     * Read from the arguments; when it is non-null, onFragBackPressed passes it to
     * Integer.parseInt, so it must hold a decimal integer.
     */
    @JvmField
    var mEventId: String? = null

    /**
     * Set in onCreateView; onResume, onViewCreated and stopTracking all read it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: FragCallPoliceBinding

    /**
     * Raw JSON array of buttons from the arguments; null, empty or unparseable text means the
     * default buttons are used.
     */
    var passedInEmergencyButtonsJson: String? = null
    var emergencyActionsAdapter: EmergencyActionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written by getInstance, or both values come back null.
        mEventId = requireArguments().getString("com.zensarix.activities.sub.EmergencyActivity.eventid")
        passedInEmergencyButtonsJson = requireArguments().getString("com.zensarix.activities.sub.EmergencyActivity.emergency.screen.json")

        // Prompts the user each time the fragment is created while location services are off.
        if(!LocationUtils.isLocationServicesOn(lsActivity)){
            LocationUtils.showLocationServicesPrompt(lsActivity)
        }
    }


    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the banner matches the SDK's current tracking state whenever
        // the fragment comes back to the foreground.
        if (ZensaRixSDK.getInstance().isEmergencyTracking()) {
            binding.trackingView.rvTrackingIsOn.setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE keeps the banner's space in the layout, unlike GONE.
            binding.trackingView.rvTrackingIsOn.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Uses the call police json (or default screens json as a fallback) to build the button layout
     */
    override fun loadScreenFromJson() {

        // The getter is read once, so default_screens.json is parsed once per call, and the same
        // list is filtered and then handed to the adapter.
        val emergencyButtons = this.emergencyButtons
        pullOutTrackingButton(emergencyButtons)

        // The adapter gets the list only after the tracking buttons have been removed.
        emergencyActionsAdapter = EmergencyActionsAdapter(emergencyButtons, lsActivity)
        binding.lvEmergency?.adapter = emergencyActionsAdapter

    }

    /**
     * Try to use the emergency json that has been passed in first
     * then if none exists use the emergency json that is stored in the default_screens json.
     */
    private val emergencyButtons: ArrayList<ZensaRixButton>
        get() {
            val gson = Gson()

            // Parsed on every access of the getter, even when the passed-in list is the one
            // returned.
            val defaultScreens = gson.fromJson(ZensaRixApplication.getInstance().readJsonFromFile("default_screens.json"), DynamicScreens::class.java)

            var passedInButtonsList: ArrayList<ZensaRixButton>?
            if (passedInEmergencyButtonsJson != null && passedInEmergencyButtonsJson!!.length != 0) {
                try {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // ZensaRixButton objects rather than generic maps.
                    passedInButtonsList = gson.fromJson(this.passedInEmergencyButtonsJson,
                            object : TypeToken<ArrayList<ZensaRixButton>>() {

                            }.type)
                } catch (e: Exception) {
                    // Any parse error is logged and leads to the defaults instead of failing the
                    // screen.
                    InstrumentInjector.log_e(TAG, "Unable to parse passed in emergency json")
                    passedInButtonsList = null
                }

            } else {
                passedInButtonsList = null
            }

            // Example: a passed-in "[]" parses to an empty list, so the default buttons are used
            // here too.
            if (passedInButtonsList == null || passedInButtonsList.isEmpty()) {
                return defaultScreens.emergency_btn_list
            }

            return passedInButtonsList
        }

    /**
     * This removes the tracking button from the emergency screen and shows it prominently in the banner at the top when tracking has started
     */
    fun pullOutTrackingButton(emergencyButtons: ArrayList<ZensaRixButton>) {

        // Removal goes through the iterator, which lets the list change during the loop without a
        // ConcurrentModificationException.
        val emergencyButtonsItr = emergencyButtons.iterator()
        while (emergencyButtonsItr.hasNext()) {
            val zensaRixButton = emergencyButtonsItr.next()

            if (zensaRixButton.action === ZensaRixButton.AppAction.STOP_TRACKING) {
                emergencyButtonsItr.remove()
            }
        }

    }

    override fun onFragBackPressed(): Boolean {

        if (mEventId != null) {

            //Go to the chat
            val tip = Tip.Builder().setId(Integer.parseInt(mEventId!!).toLong()).build()
            val intent = ChatActivity.createIntent(context, tip)
            startActivity(intent)

            // Finishing the host activity keeps back from returning to this screen, and returning
            // true marks the back press as handled here.
            lsActivity.finish()
            return true
        } else {
            // With no event id, the back press is left unhandled by this fragment.
            return false
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment's returned root is added to the container by
        // the fragment system.
        binding = FragCallPoliceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.trackingView.rvTrackingIsOn.setOnClickListener { stopTracking() }

        // Runs only after binding exists, because it sets the list adapter on the bound view.
        loadScreenFromJson()

        binding.btnNavigateBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    fun stopTracking() {
        ZensaRixSDK.getInstance().stopEmergencyTracking()
        Toast.makeText(lsActivity, lsActivity.getString(com.dorralio.R.string.location_tracking_stopped), Toast.LENGTH_LONG).show()

        //make sure that the tracking bar is hidden once tracking stops
        binding.trackingView.rvTrackingIsOn.visibility = View.INVISIBLE

    }

    companion object {

        private val TAG = "CallPoliceFragment"

        @JvmStatic
        fun getInstance(eventId: String?, emergencyScreenJson: String?): CallPoliceFragment {
            val callPolice = CallPoliceFragment()
            // The 1 is only a capacity hint; the bundle still holds both entries.
            val bundle = Bundle(1)
            bundle.putString("com.zensarix.activities.sub.EmergencyActivity.eventid", eventId)
            bundle.putString("com.zensarix.activities.sub.EmergencyActivity.emergency.screen.json", emergencyScreenJson)
            callPolice.arguments = bundle
            return callPolice
        }
    }
}
