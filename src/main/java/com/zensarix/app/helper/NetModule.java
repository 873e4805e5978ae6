/*
 * Supplies the app-wide objects the component hands out: preference holders, database and data
 * sources, REST client pieces, Realm, and Android system services, most of them built from the
 * ZensaRixApplication that AppModule provides. Every method is @Singleton, so within one component
 * each runs at most once and its result is reused. The Realm binding feeds the RealmController
 * binding, the only link between methods here.
 */
package com.zensarix.app.helper;

import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.database.ZensaRixDB;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.client.ClientProvider;
import com.zensarix.utils.Constants;
import com.dorralio.locationlogger.data.LocationLogger;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Singleton;

/**
 * Network module provides instances of classes that needs to be singleton
 */
@Module
public class NetModule {

    @Provides
    @Singleton
    ZensaRixDB providesZensaRixDB(ZensaRixApplication zensaRixApplication){
        return new ZensaRixDB(zensaRixApplication);
    }

    @Provides
    @Singleton
    Api providesApi(ZensaRixApplication zensaRixApplication){
        return new Api(zensaRixApplication);
    }

    @Provides
    @Singleton
    LocationManager providesLocationManager(ZensaRixApplication zensaRixApplication){
        // getSystemService returns Object, hence the cast. If the lookup yields null, the
        // generated factory throws NullPointerException instead of handing null out.
        return (LocationManager) zensaRixApplication.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    PrefAppInfo providesPrefAppInfo(ZensaRixApplication zensaRixApplication){
        return new PrefAppInfo(zensaRixApplication);
    }

    /**
     * PrefOrgInfo, UserInbox and ZensarixServerApi take no arguments, so their factories need only
     * the module instance and no providers.
     */
    @Provides
    @Singleton
    PrefOrgInfo providesPrefOrgInfo(){
        return new PrefOrgInfo();
    }

    @Provides
    @Singleton
    PrefUserInfo providesPrefUserInfo(ZensaRixApplication zensaRixApplication){
        return new PrefUserInfo(zensaRixApplication);
    }

    @Provides
    @Singleton
    UserInbox providesUserInbox(){
        return new UserInbox();
    }

    @Provides
    @Singleton
    OrganizationDataSource providesOrganizationDataSource(ZensaRixApplication zensaRixApplication){
        return new OrganizationDataSource(zensaRixApplication);
    }

    @Provides
    @Singleton
    LoginState providesLoginState(ZensaRixApplication zensaRixApplication){
        return new LoginState(zensaRixApplication);
    }
    /**
     * Realm specific injections
     */

    @Provides
    @Singleton
    Realm provideRealm(ZensaRixApplication zensaRixApplication) {
        // Realm.init has to run before getInstance, so it is called right before the instance is
        // opened; the @Singleton scope makes this happen once per component.
        Realm.init(zensaRixApplication);
        // With deleteRealmIfMigrationNeeded, a stored schema that would need migrating to the
        // current model and REALM_SCHEMA_VERSION is deleted and rebuilt empty, losing its data.
        // The Realm returned belongs to the thread that first requests this binding, and a Realm
        // instance cannot be used from other threads.
        return Realm.getInstance(new RealmConfiguration.Builder()
                .schemaVersion(Constants.REALM_SCHEMA_VERSION)
                .deleteRealmIfMigrationNeeded()
                .build());
    }

    /**
     * Receives the scoped Realm above, so the controller wraps the same open instance every other
     * Realm consumer in the component gets.
     */
    @Provides
    @Singleton
    RealmController provideRealmController(Realm realm) {
        return new RealmController(realm);
    }

    /**
     * Zensarix web server
     */
    @Provides
    @Singleton
    ZensarixServerApi provideZensaRixServerApi(){
        return new ZensarixServerApi();
    }

    /**
     * Provide retrofit client
     * @param zensaRixApplication zensaRixApplication
     * @return retrofitClient
     */
    @Provides
    @Singleton
    ClientProvider provideOkHttpClientDefaultKey(ZensaRixApplication zensaRixApplication){
        return new ClientProvider(zensaRixApplication);
    }

    @Provides
    @Singleton
    LocationLogger provideLocationLogger(ZensaRixApplication zensaRixApplication){
        return LocationLogger.getInstance(zensaRixApplication);
    }

    @Provides
    @Singleton
    TelephonyManager provideTelephonyManager(ZensaRixApplication zensaRixApplication) {
        return (TelephonyManager) zensaRixApplication.getSystemService(Context.TELEPHONY_SERVICE);
    }

}
