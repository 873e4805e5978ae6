/*
 * Shows build, server and organization details and lets the user exercise location features by
 * hand. The four log buttons go through showConsentDialog and the location-request button goes
 * through onRequestLocation. Both first check the stored record consent and show the data-policy
 * dialog when it is missing. Once consent is given, the chosen action runs on locationLogger, and
 * every fix from the four request methods is toasted and logged there. Another button throws an
 * uncaught exception from its click handler.
 */
package com.zensarix.fragments.help

import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.zensarix.activities.R
import com.zensarix.activities.databinding.FragAboutAppTestBinding
import com.zensarix.controller.permission.PermissionHandler
import com.zensarix.enums.SharedPrefsTypes
import com.zensarix.utils.AppSharedPrefs
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.location.FreshLocationObservable
import com.dorralio.safetymap.SafeMapContainerFragment

import java.util.concurrent.TimeUnit

import ru.solodovnikov.rx2locationmanager.LocationTime
import ru.solodovnikov.rx2locationmanager.RxLocationManager

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class AboutAppTestFragment : AboutAppChildFragment() {

    /**
     * Set in onCreateView and read by every listener, so it must not be used before the view is
     * created.
     */
    private lateinit var binding: FragAboutAppTestBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragAboutAppTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBuild.text = prefAppInfo.buildVersion
        binding.tvServer.text = zensarixServerApi.zensarixHostUrl
        // All four log buttons share one handler, which tells them apart by the view id it
        // receives.
        binding.bMapLocations.setOnClickListener {
            showConsentDialog(binding.bMapLocations)
        }
        binding.bViewLocations.setOnClickListener {
            showConsentDialog(binding.bViewLocations)
        }
        binding.bClearLocations.setOnClickListener {
            showConsentDialog(binding.bClearLocations)
        }
        binding.bSendLocations.setOnClickListener {
            showConsentDialog(binding.bSendLocations)
        }
        binding.bRequestLocation.setOnClickListener {
            onRequestLocation(it)
        }
        // The exception is thrown from inside the click listener and is not caught here, so it
        // ends the app on the main thread after Timber logs the error.
        binding.btnThrowException.setOnClickListener {
            Timber.e("Test exception from timber!")
            throw RuntimeException("Test exception inline!")
        }

        // The shown text comes from getAppVersion(), while the accessibility description formats
        // appVersion into a string resource.
        binding.tvVersion.apply {
            text = prefAppInfo.getAppVersion()
            contentDescription = resources.getString(com.dorralio.R.string.about_app_version, prefAppInfo.appVersion)
        }

        // The text combines the organization id and name from the SDK singleton, while the content
        // description uses only the name.
        binding.tvAgency.apply {
            text = resources.getString(com.dorralio.R.string.about_app_organization_and_name, (ZensaRixSDK.getInstance().organizationId),
                (ZensaRixSDK.getInstance().organization.name))
            contentDescription = resources.getString(com.dorralio.R.string.about_app_agency, (ZensaRixSDK.getInstance().organization.name))
        }

        binding.tvServerVersion.apply {
            // The server API version is the first segment of the service path
            val serviceVersion = "2/services/"
            // Takes everything before the first slash: indexOf returns 1 for "2/services/", so
            // substring(0, 1) yields "2".
            text = serviceVersion.substring(0, serviceVersion.indexOf("/"))
        }

        binding.btnBack.setOnClickListener { activity?.onBackPressed() }

        // Both server views are made visible unconditionally on this screen.
        binding.tvServer.visibility = View.VISIBLE
        binding.tvTitleServer.visibility = View.VISIBLE

        binding.tvTerms.setOnClickListener { onTermsClicked(binding.root) }
        binding.tvPolicy.setOnClickListener { onPrivacyClicked(binding.root) }
        // Opens the maps-platform terms in whatever app handles ACTION_VIEW for that URL.
        binding.tvMaps.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://cloud.google.com/maps-platform/terms/?_ga=2.263942980.95932303.1655752979-1462527039.1633463987#3.-license")
            }
            startActivity(intent)
        }
    }

    /**
     * Without stored consent, the request waits for the user to accept the policy dialog, and
     * refusing only shows a toast.
     */
    private fun onRequestLocation(v: View) {
        if (!AppSharedPrefs.getBoolean(lsActivity, SharedPrefsTypes.IS_RECORD_CONSENT)) {
            SafeMapContainerFragment.showUserDataPolicyComplianceAlertDialog(lsActivity, {
                // checkedRadioButtonId is -1 when no button is checked, which matches no branch,
                // so no request is made.
                when (binding.rgRequestType.checkedRadioButtonId) {
                    R.id.rbFused -> requestFusedLocation()
                    R.id.rbNetwork -> requestNetworkLocation()
                    R.id.rbGps -> requestGpsLocation()
                    R.id.rbPassive -> requestPassiveLocation()
                }
            }, {
                Toast.makeText(activity, lsActivity.getString(R.string.refuse_location_toast), Toast.LENGTH_LONG).show()
            })
        } else {
            when (binding.rgRequestType.checkedRadioButtonId) {
                R.id.rbFused -> requestFusedLocation()
                R.id.rbNetwork -> requestNetworkLocation()
                R.id.rbGps -> requestGpsLocation()
                R.id.rbPassive -> requestPassiveLocation()
            }
        }
    }

    private fun requestFusedLocation() {
        // subscribeOn moves the subscription to the IO scheduler and observeOn brings each
        // emission back to the main thread, where the toast is shown; errors are only printed.
        FreshLocationObservable(lsActivity, 1).behaviorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { it ->
                // Save any streamed location logs.
                locationLogger.log(it)
                Toast.makeText(lsActivity, it.toString(), Toast.LENGTH_LONG).show()
            }
            .subscribe({ }) { it.printStackTrace() }
    }


    private fun requestNetworkLocation() {
        // Asks the network provider with a 30-second LocationTime; the result is toasted and
        // logged, and errors are printed.
        RxLocationManager(lsActivity).requestLocation(
            LocationManager.NETWORK_PROVIDER,
            LocationTime(30, TimeUnit.SECONDS)
        )
            .subscribe(
                { location ->
                    Toast.makeText(lsActivity, location.toString(), Toast.LENGTH_LONG).show()
                    locationLogger.log(location)
                }, Throwable::printStackTrace
            )
    }

    private fun requestGpsLocation() {
        // Same as the network request but for the GPS provider, except that failures are toasted
        // instead of printed, so they show on screen.
        RxLocationManager(lsActivity).requestLocation(
            LocationManager.GPS_PROVIDER,
            LocationTime(30, TimeUnit.SECONDS)
        )
            .subscribe(
                { location ->
                    Toast.makeText(lsActivity, location.toString(), Toast.LENGTH_LONG).show()
                    locationLogger.log(location)
                }, { throwable ->
                    Toast.makeText(lsActivity, throwable.toString(), Toast.LENGTH_LONG).show()
                }
            )
    }

    private fun requestPassiveLocation() {
        // Uses the passive provider with a shorter 10-second LocationTime; errors are only
        // printed.
        RxLocationManager(lsActivity).requestLocation(
            LocationManager.PASSIVE_PROVIDER,
            LocationTime(10, TimeUnit.SECONDS)
        )
            .subscribe(
                { location ->
                    Toast.makeText(lsActivity, location.toString(), Toast.LENGTH_LONG).show()
                    locationLogger.log(location)
                }, Throwable::printStackTrace
            )
    }

    /**
     * Runs the log action only when requestLocationPermission returns true; if it returns false,
     * nothing happens here. A null view or an unknown id matches no branch.
     */
    private fun showConsentDialog(v: View?) {
        if (!AppSharedPrefs.getBoolean(lsActivity, SharedPrefsTypes.IS_RECORD_CONSENT)) {
            SafeMapContainerFragment.showUserDataPolicyComplianceAlertDialog(lsActivity, {
                // The permission check runs only after the user accepts the policy dialog, so
                // refusing skips both the check and the action.
                if (PermissionHandler(lsActivity).requestLocationPermission()) {
                    when (v?.id) {
                        R.id.bMapLocations -> locationLogger.mapLogs()
                        R.id.bViewLocations -> locationLogger.displayLogs()
                        R.id.bClearLocations -> locationLogger.clearLogs()
                        R.id.bSendLocations -> locationLogger.sendLogs()
                    }
                }
            }, {
                Toast.makeText(activity, lsActivity.getString(R.string.refuse_location_toast), Toast.LENGTH_LONG).show()
            })
        } else {
            if(PermissionHandler(lsActivity).requestLocationPermission()) {
                when (v?.id) {
                    R.id.bMapLocations -> locationLogger.mapLogs()
                    R.id.bViewLocations -> locationLogger.displayLogs()
                    R.id.bClearLocations -> locationLogger.clearLogs()
                    R.id.bSendLocations -> locationLogger.sendLogs()
                }
            }
        }
    }
}
