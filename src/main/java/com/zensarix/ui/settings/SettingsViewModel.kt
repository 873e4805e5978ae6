/*
 * Holds the settings screen state and carries out logout. The companion acts as the MvRx factory
 * and builds the initial state from the SDK's current organization. setCurrentSettingsState
 * re-reads that same data, so a caller can refresh the header after the organization changes.
 * onLogout clears local settings, then broadcasts a logout intent inside the app.
 */
package com.zensarix.ui.settings

import android.content.Context
import android.content.Intent
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.zensarix.app.di.components.NetComponent
import com.zensarix.enums.SharedPrefsTypes
import com.zensarix.model.webservice.aws.OrganizationBrandingModel
import com.zensarix.repositories.HomescreenRepository
import com.zensarix.utils.AppSharedPrefs
import com.zensarix.utils.FeatureFlagsManager
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.map.MapPlaceType
import com.dorralio.nxtenterprise.analytics.AnalyticsManager
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import javax.inject.Inject
import timber.log.Timber

class SettingsViewModel(initialState : SettingsState) : MvRxViewModel<SettingsState>(initialState) {

    @Inject
    lateinit var homescreenRepository: HomescreenRepository

    init {
        NetComponent.getInstance().inject(this)
    }

    /**
     * Reports the screen view, then replaces the whole state with a fresh read from the SDK rather
     * than merging fields.
     */
    fun setCurrentSettingsState(){
        AnalyticsManager.reportScreen("Settings", ZensaRixSDK.getInstance().analyticsProperties())
        setState {
            currentSettingsState
        }
    }

    companion object : MvRxViewModelFactory<SettingsViewModel, SettingsState> {

        /**
         * This is a getter, so each access reads the SDK singleton again instead of caching the
         * first result.
         */
        val currentSettingsState: SettingsState get() =
            SettingsState(
                ZensaRixSDK.getInstance().organization.cartel.name,
                ZensaRixSDK.getInstance().organization.name,
                OrganizationBrandingModel.getSmallLogoImagePath(ZensaRixSDK.getInstance().organizationId)
            )


        override fun initialState(viewModelContext: ViewModelContext): SettingsState? {
            return currentSettingsState
        }
    }

    fun onLogout(context: Context){
        // Failures here are only logged, so the place-type prefs are still cleared and the
        // broadcast is still sent.
        try {
            AppSharedPrefs.saveBoolean(context, SharedPrefsTypes.IS_RECORD_CONSENT, false)
            FeatureFlagsManager.ldClient?.close()
        }catch (e: Exception){
            Timber.d(e)
        }

        MapPlaceType.clearPlaceTypePrefs(context);

        val logoutIntent = Intent()
        logoutIntent.action = "com.zensarix.activities.logout"
        // Restricting the intent to this package keeps the logout broadcast from reaching other
        // apps.
        logoutIntent.setPackage(context.packageName)
        context.applicationContext.sendBroadcast(logoutIntent)
    }
}
