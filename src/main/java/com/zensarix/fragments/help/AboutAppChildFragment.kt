/*
 * Builds the About screen, showing the app build and version from PrefAppInfo, the organization
 * from the SDK, the OS release, and the location and push permission strings, with links to the
 * terms, privacy and map pages. Injection in onCreate fills the fields that onViewCreated reads.
 * When a connection is available, onViewCreated sends a device settings request to the view model.
 * MvRx then calls invalidate on each state change. Once the response in AboutAppState is a
 * Success, invalidate writes the last-location time into the binding.
 */
package com.zensarix.fragments.help

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.activities.R
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.FragAboutAppBinding
import com.zensarix.app.di.components.NetComponent
import com.zensarix.controller.utils.UtilFunctions
import com.zensarix.model.preferences.objects.PrefAppInfo
import com.zensarix.model.user.deviceSettings.DeviceSettingRequest
import com.zensarix.model.user.deviceSettings.DeviceSettingsResponse
import com.zensarix.model.webservice.ZensarixServerApi
import com.zensarix.utils.getLocationPermissionString
import com.zensarix.utils.getPushPermissionString
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.utils.DateUtils
import com.dorralio.locationlogger.data.LocationLogger

import java.util.Date

import javax.inject.Inject

/**
 * The layout given to the base class is not what gets shown, because onCreateView returns the root
 * of its own inflated binding.
 */
open class AboutAppChildFragment : BaseMvRxFragment(R.layout.frag_about_app) {

  @Inject
  lateinit var zensarixServerApi: ZensarixServerApi

  @Inject
  lateinit var viewModelFactory: AboutAppViewModel.Factory

  private val viewModel: AboutAppViewModel by fragmentViewModel()

  /**
   * Set in onViewCreated, so calling onTermsClicked or onPrivacyClicked before the view exists
   * throws UninitializedPropertyAccessException.
   */
  lateinit var lsActivity: ZensaRixActivity

  @Inject
  lateinit var locationLogger: LocationLogger

  @Inject
  lateinit var prefAppInfo: PrefAppInfo

  private lateinit var binding: FragAboutAppBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must run before onViewCreated, which reads prefAppInfo straight away.
    NetComponent.getInstance().inject(this)
  }

  /**
   * Only a Success is rendered, so a null, Loading or Fail response leaves the last-location text
   * as it was.
   */
  override fun invalidate() {
    withState(viewModel) { (apiResponse) ->
      if (apiResponse is Success) {
        setLocationSettings(apiResponse.invoke())
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragAboutAppBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Throws ClassCastException if the host activity is not a ZensaRixActivity. The terms and
    // privacy links use lsActivity.
    lsActivity = activity as ZensaRixActivity

    // This fallback inflates a binding only when onCreateView did not set one; normally this block
    // is skipped.
    if (!::binding.isInitialized) {
      binding = FragAboutAppBinding.inflate(
        LayoutInflater.from(requireContext()),
        view as ViewGroup?,
        false
      )
    }
    binding.tvBuild.text =prefAppInfo.buildVersion

    binding.tvTitleServerVersion.visibility = View.VISIBLE

    // The server version shown is the first segment of the services path
    val serverVersion = "2/services/"
    // Here indexOf returns 1, so the text becomes "2"; a string with no slash would make indexOf
    // return -1 and substring throw.
    val tvServerVersionTxt = serverVersion.substring(0, serverVersion.indexOf("/"))
    binding.tvServerVersion.text = tvServerVersionTxt

    binding.tvTerms.setOnClickListener {
      onTermsClicked(binding.root)
    }

    binding.tvPolicy.setOnClickListener {
      onPrivacyClicked(binding.root)
    }

    val tvVersion = binding.tvVersion
    tvVersion.text = prefAppInfo.appVersion
    // Screen readers get a formatted sentence built around the version rather than the bare
    // version text.
    tvVersion.contentDescription = tvVersion.resources.getString(
      com.dorralio.R.string.about_app_version,
      prefAppInfo.appVersion
    )

    binding.btnBack.setOnClickListener {
      activity?.onBackPressed()
    }

    val tvAgency = binding.tvAgency
    tvAgency.text = tvAgency.resources.getString(
      com.dorralio.R.string.about_app_organization_and_name,
      ZensaRixSDK.getInstance().organizationId,
      ZensaRixSDK.getInstance().organization.name
    )

    binding.tvMaps.setOnClickListener {
      v: View? ->
      val mapTermsAndConditionsIntent = Intent(Intent.ACTION_VIEW)
      mapTermsAndConditionsIntent.data = Uri.parse("https://cloud.google.com/maps-platform/terms/?_ga=2.263942980.95932303.1655752979-1462527039.1633463987#3.-license")
      startActivity(mapTermsAndConditionsIntent)
    }
    setMobileDevicePermissions()
    context?.let {
      // Without a connection no request is sent, and the last-location field keeps whatever the
      // layout gave it.
      if (UtilFunctions.checkConnection(it)) {
        viewModel.handleEvent(
          AboutAppViewModel.DeviceSettingsEvent.onSubmitDeviceSettingsToApi(
            getDeviceSettingsRequest()
          )
        )
      }
    }

  }

  fun onTermsClicked(v: View?) {
    lsActivity.openCustomTab("https://www.safety-app.example/app-terms-of-use/")
  }


  fun onPrivacyClicked(v: View?) {
    lsActivity.openCustomTab("https://www.safety-app.example/application-privacy-policy/")
  }


  private fun getDeviceSettingsRequest(): DeviceSettingRequest {
    // The id is turned into a string and then parsed back to Long below; an id that does not parse
    // as a number throws NumberFormatException.
    val userId: String = ZensaRixSDK.getInstance().user.id.toString()
    val mobileSoftwareVersion = "Android ${Build.VERSION.RELEASE}"
    return DeviceSettingRequest(
      userId.toLong(), mobileSoftwareVersion,
      pushSettings = requireContext().getPushPermissionString(),
      locationAccess = requireContext().getLocationPermissionString()
    )
  }

  private fun setLocationSettings(deviceSettingsResponse: DeviceSettingsResponse) {
    deviceSettingsResponse?.let {

      // If lastLocationObtained is null, the text is not updated.
      it.lastLocationObtained?.toLong()?.let { lastLocationObtained ->

        // lastLocationObtained is in seconds
        val format =
          DateUtils.dateToString(Date(lastLocationObtained * 1000), "EEE, MMM dd, yyyy, hh:mm a zzzz")
        binding?.tvVLastLocationPermission?.text = format
      }

    }
  }

  /**
   * Shows the same OS and permission strings that getDeviceSettingsRequest sends, so the screen
   * matches what is reported to the server.
   */
  private fun setMobileDevicePermissions() {
    binding.tvMostRecentOsPermission.text = "Android ${Build.VERSION.RELEASE}"
    binding.tvLocationAccessPermission.text = requireContext().getLocationPermissionString()
    binding.tvPushNotificationPermission.text = requireContext().getPushPermissionString()
  }

  companion object {
    /**
     * Returns a fresh instance with no arguments; nothing in this class reads its arguments.
     */
    fun getInstance(): AboutAppChildFragment {
      val fragment = AboutAppChildFragment()
      fragment.arguments = null
      return fragment
    }
  }
}
