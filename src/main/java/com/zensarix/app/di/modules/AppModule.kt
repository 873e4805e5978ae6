/*
 * Root application module that supplies app-wide services built from the application instance: an
 * SDK-backed user and organization provider, preference and secure storage, location, geocoding,
 * an analytics tracker, notifications and routing. It also includes the initializer, build-type,
 * network, database, assisted-inject and view-model modules, plus its own Bindings interface. It
 * declares the Tips, Connect and HealthPass subcomponents so they can be created from the
 * component that uses this module. Because the module takes a constructor argument, whoever builds
 * the component must pass in an AppModule instance.
 */
package com.zensarix.app.di.modules

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.zensarix.activities.ActualLs8ActivityIntentProvider
import com.zensarix.activities.R
import com.zensarix.app.ZensaRixApplication
import com.zensarix.app.di.BuildTypeModule
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.model.webservice.aws.OrganizationBrandingModel
import com.zensarix.model.webservice.aws.OrganizationLeftMenuProvider
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.connect.di.ConnectComponent
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.base.Organization
import com.dorralio.livesafesdk.base.User
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider
import com.dorralio.nxtenterprise.location.LsGeocoder
import com.dorralio.nxtenterprise.lsmodules.LsSecuredStorage
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.lsmodules.SharedPrefsStorage
import com.dorralio.nxtenterprise.media.ActualUriProcessor
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider
import com.dorralio.nxtenterprise.securestorage.DefaultSecureStorage

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

@Module(
        includes = [
            AppInitializersModule::class,
            BuildTypeModule::class,
            NetModule::class,
            DatabaseModule::class,
            AppAssistedInjectModule::class,
            AppModule.Bindings::class,
            ViewModelModule::class
        ],
        subcomponents = [TipsComponent::class, ConnectComponent::class,
            HealthPassComponent::class
        ]
)
/**
 * The instance passed in here is what provideApplication returns, and Bindings also exposes it as
 * Application, so every consumer shares this one object.
 */
class AppModule(private val zensaRixApplication: ZensaRixApplication) {

    @Provides
    @Singleton
    fun provideApplication(): ZensaRixApplication = zensaRixApplication

    @Provides
    @Singleton
    fun providesLs7Info(): Ls7InformationProvider = object : Ls7InformationProvider {
        override fun getUser(): User = ZensaRixSDK.getInstance().user

        override fun getOrganization(): Organization = ZensaRixSDK.getInstance().organization
        override fun getCartel(): Organization.Cartel = ZensaRixSDK.getInstance().organization.cartel
        override fun analyticsProperties(): Map<String, String> = ZensaRixSDK.getInstance().analyticsProperties()
    }

    @Provides
    @Singleton
    fun providesOrganizationLeftMenuProvider(): OrganizationLeftMenuProvider = OrganizationBrandingModel

    @Singleton
    @Provides
    fun providesTracker(zensaRixApplication: ZensaRixApplication?): Tracker {
        return GoogleAnalytics.getInstance(zensaRixApplication!!).newTracker(R.xml.app_tracker)
    }

    @Singleton
    @Provides
    fun provideLsStorage(): LsStorage {
        // All LsStorage reads and writes go to this one private preferences file, so renaming it
        // would lose previously stored values.
        val prefs = zensaRixApplication.getSharedPreferences("LS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        return SharedPrefsStorage(prefs)
    }

    @Singleton
    @Provides
    fun provideSecureStorage(): LsSecuredStorage {
        return DefaultSecureStorage
    }

    @Singleton
    @Provides
    fun providesFusedLocationProvider(zensaRixApplication: ZensaRixApplication?): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(zensaRixApplication!!)
    }

    @Provides
    @Reusable
    fun provideUriProcessor(): UriProcessor = ActualUriProcessor(zensaRixApplication)

    @Singleton
    @Provides
    fun providesGeocoder(zensaRixApplication: ZensaRixApplication?): LsGeocoder = LsGeocoder(zensaRixApplication!!)

    @Provides
    @Singleton
    fun providesLs8IntentProvider(): Ls8IntentProvider = ActualLs8ActivityIntentProvider()

    @Provides
    @Singleton
    fun providesNotificationManager(): NotificationManagerCompat = NotificationManagerCompat.from(zensaRixApplication)

    /** Bindings only */
    @Module
    internal interface Bindings {
        @Binds
        fun bindApplication(zensaRixApplication: ZensaRixApplication): Application
    }
}
