/*
 * Declares the Dagger bindings for networking, local storage, preferences and Android system
 * services, most of them built from the injected ZensaRixApplication. Every binding is @Singleton
 * except ZensaRixRestAdapter, so each injection of that adapter builds a new one. The
 * @Named("network") interceptor set flows into ClientProvider, the rest adapter and the
 * home-screen Retrofit client. DeviceSettingsService is built on top of the rest adapter. The
 * home-screen service also draws on the shared OkHttpClient.Builder and GsonBuilder singletons and
 * changes one of them.
 */
package com.zensarix.app.di.modules;

import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.google.gson.GsonBuilder;
import com.zensarix.activities.R;
import com.zensarix.api.homescreen.HomescreenService;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.database.ZensaRixDB;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.user.deviceSettings.DeviceSettingsService;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.client.ClientProvider;
import com.zensarix.utils.Constants;
import com.dorralio.livesafesdk.auth.ZensaRixAuth;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.rest.interceptors.AuthorizationInterceptor;
import com.dorralio.locationlogger.data.LocationLogger;
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides Network Webservice implementations and requires an application context.
 *
 */
@Module(includes = {NetModule.Bindings.class})
public class NetModule {

    @Module
    public abstract class Bindings {
        @Multibinds
        @Named("network")
        abstract Set<Interceptor> providesNetworkInterceptors();
    }

    @Provides
    @Singleton
    ZensaRixDB providesZensaRixDB(ZensaRixApplication application) {
        return new ZensaRixDB(application);
    }

    @Provides
    @Singleton
    GsonBuilder providesGsonBuilder() {
        return new GsonBuilder();
    }

    // Being a singleton, this one mutable builder is shared by every injector, so interceptors
    // added to it, as provideHomescreenService does, stay on it.
    @Provides
    @Singleton
    OkHttpClient.Builder providesOkHttpClientBuilder() {
        return LsRestAdapterNxt.INSTANCE.baseClientBuilder();
    }

    @Provides
    @Singleton
    Api providesApi(final ZensaRixApplication application) {
        return new Api(application);
    }

    @Provides
    @Singleton
    LocationManager providesLocationManager(final ZensaRixApplication application) {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    Bus providesBus() {
        // ThreadEnforcer.MAIN makes Otto reject register, unregister and post calls made off the
        // main thread, so every user of this shared bus must stay on that thread.
        return new Bus(ThreadEnforcer.MAIN);
    }

    @Provides
    @Singleton
    PrefAppInfo providesPrefAppInfo(final ZensaRixApplication application) {
        return new PrefAppInfo(application);
    }

    @Provides
    @Singleton
    PrefOrgInfo providesPrefOrgInfo() {
        return new PrefOrgInfo();
    }

    @Provides
    @Singleton
    PrefUserInfo providesPrefUserInfo(final ZensaRixApplication application) {
        return new PrefUserInfo(application);
    }

    @Provides
    @Singleton
    UserInbox providesUserInbox() {
        return new UserInbox();
    }

    @Provides
    @Singleton
    ZensaRixAuth providesZensaRixAuth(final ZensaRixApplication application) {
        // The key resource is passed first and the token resource second; swapping the two calls
        // would build the auth object with the values reversed.
        return new ZensaRixAuth(
                application.getString(R.string.access_key_live_safe),
                application.getString(R.string.access_token_live_safe)
        );
    }

    @Provides
    @Singleton
    OrganizationDataSource providesOrganizationDataSource(final ZensaRixApplication application) {
        return new OrganizationDataSource(application);
    }

    @Provides
    @Singleton
    LoginState providesLoginState(final ZensaRixApplication application) {
        return new LoginState(application);
    }

    @Provides
    @Singleton
    Realm provideRealm(ZensaRixApplication app) {
        // Realm.init has to run before Realm.getInstance, so it comes first.
        Realm.init(app);
        // With deleteRealmIfMigrationNeeded, a stored schema that needs migration to
        // REALM_SCHEMA_VERSION is deleted with all its data instead of migrated. The instance is
        // tied to the thread that first resolves it, and allowWritesOnUiThread(true) permits
        // synchronous writes if that is the UI thread.
        return Realm.getInstance(new RealmConfiguration.Builder()
                .schemaVersion(Constants.REALM_SCHEMA_VERSION)
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .build());
    }

    @Provides
    @Singleton
    RealmController provideRealmController(Realm realm) {
        // Wraps the single Realm above, so the controller must be used on that Realm's thread.
        return new RealmController(realm);
    }

    @Provides
    @Singleton
    ZensarixServerApi provideZensaRixServerApi() {
        return new ZensarixServerApi();
    }

    @Provides
    @Singleton
    ClientProvider provideOkHttpClientDefaultKey(ZensaRixApplication application, @Named("network") Set<Interceptor> networkInterceptors) {
        return new ClientProvider(application, networkInterceptors);
    }

    // Unscoped, so each injection, including the one for DeviceSettingsService, gets a fresh
    // adapter with the network interceptors attached.
    @Provides
    ZensaRixRestAdapter providesZensaRixRestAdapter(@Named("network") Set<Interceptor> networkInterceptors) {
        final ZensaRixRestAdapter adapter = new ZensaRixRestAdapter();
        adapter.setNetworkInterceptors(networkInterceptors);
        return adapter;
    }

    @Provides
    @Singleton
    LocationLogger provideLocationLogger(final ZensaRixApplication application) {
        return LocationLogger.getInstance(application);
    }

    @Provides
    @Singleton
    TelephonyManager provideTelephonyManager(final ZensaRixApplication application) {
        // getSystemService can return null when the service is unavailable; the factory's not-null
        // check then fails with a NullPointerException at injection.
        return (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    @Singleton
    HomescreenService provideHomescreenService(@Named("network") Set<Interceptor> networkInterceptors, OkHttpClient.Builder builder, GsonBuilder gsonBuilder) {
        // Copies the injected interceptors into the list held by LsRestAdapterNxt.INSTANCE, which
        // lives outside this module, before the client is built.
        LsRestAdapterNxt.INSTANCE.getNetworkInterceptors().addAll(networkInterceptors);

        // addInterceptor changes the shared singleton builder, so any later build from it also
        // carries an AuthorizationInterceptor. Gson is created from the shared GsonBuilder at this
        // moment, so settings added to that builder afterwards do not reach this service.
        return new Retrofit.Builder()
                .baseUrl(LsRestAdapterNxt.INSTANCE.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .client(builder.addInterceptor(new AuthorizationInterceptor()).build())
                .build()
                .create(HomescreenService.class);

    }

    @Provides
    @Singleton
    DeviceSettingsService provideDeviceSettingsService(ZensaRixRestAdapter restAdapter, final ZensaRixApplication application) {
        return restAdapter.build(application).create(DeviceSettingsService.class);
    }
}
