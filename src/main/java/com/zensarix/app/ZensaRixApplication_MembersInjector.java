/*
 * Builds an injector that holds ten providers and, when asked, takes one value from each and
 * writes it into the matching field of a given ZensaRixApplication. The static create method and
 * the constructor take the same ten providers in the same order. injectMembers walks them in a
 * fixed sequence, calling get on each provider and passing the result to a static setter. Those
 * static setters can also be called directly with ready values, bypassing the providers entirely.
 */
package com.zensarix.app;

import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.model.database.ZensaRixDB;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.retrofit.Api;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Fills the injectable fields of an already constructed ZensaRixApplication, one provider per
 * field. It only assigns fields and never creates the application. Every target field must stay
 * non-private and reachable from this package for the static setters to compile.
 */
public final class ZensaRixApplication_MembersInjector implements MembersInjector<ZensaRixApplication> {
  /**
   * Providers are stored rather than values, so no dependency is resolved until injectMembers
   * runs, and each later call to injectMembers asks every provider again.
   */
  private final Provider<ZensaRixDB> dbProvider;

  private final Provider<Api> apiProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<ZensarixServerApi> zensarixServerApiProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<AppInitializer> initializerProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  /**
   * Stores the ten providers unchanged with no null checks, so a null provider only fails, with a
   * NullPointerException, once injectMembers calls get on it.
   */
  public ZensaRixApplication_MembersInjector(Provider<ZensaRixDB> dbProvider,
      Provider<Api> apiProvider, Provider<LocationManager> locationManagerProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<ZensarixServerApi> zensarixServerApiProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<AppInitializer> initializerProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<Set<Interceptor>> networkInterceptorsProvider) {
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.zensarixServerApiProvider = zensarixServerApiProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.initializerProvider = initializerProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
  }

  /**
   * Forwards its arguments positionally to the constructor; every parameter has a distinct type,
   * so a misordered call would fail to compile rather than silently swap dependencies.
   */
  public static MembersInjector<ZensaRixApplication> create(Provider<ZensaRixDB> dbProvider,
      Provider<Api> apiProvider, Provider<LocationManager> locationManagerProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<ZensarixServerApi> zensarixServerApiProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<AppInitializer> initializerProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<Set<Interceptor>> networkInterceptorsProvider) {
    return new ZensaRixApplication_MembersInjector(dbProvider, apiProvider, locationManagerProvider, prefAppInfoProvider, prefUserInfoProvider, zensarixServerApiProvider, telephonyManagerProvider, initializerProvider, zensaRixRestAdapterProvider, networkInterceptorsProvider);
  }

  @Override
  public void injectMembers(ZensaRixApplication instance) {
    // Fields are filled one at a time in this order, each provider's get running just before its
    // setter. If one get throws, the fields already assigned stay assigned and the later ones keep
    // whatever they held before. A null returned by a provider is stored as is, since the setters
    // do not check.
    injectDb(instance, dbProvider.get());
    injectApi(instance, apiProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectZensarixServerApi(instance, zensarixServerApiProvider.get());
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectInitializer(instance, initializerProvider.get());
    injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    injectNetworkInterceptors(instance, networkInterceptorsProvider.get());
  }

  /**
   * Each static setter is a plain field write with no checks or side effects; calling one again
   * simply overwrites the previous value.
   */
  public static void injectDb(ZensaRixApplication instance, ZensaRixDB db) {
    instance.db = db;
  }

  public static void injectApi(ZensaRixApplication instance, Api api) {
    instance.api = api;
  }

  public static void injectLocationManager(ZensaRixApplication instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectPrefAppInfo(ZensaRixApplication instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefUserInfo(ZensaRixApplication instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectZensarixServerApi(ZensaRixApplication instance,
      ZensarixServerApi zensarixServerApi) {
    instance.zensarixServerApi = zensarixServerApi;
  }

  public static void injectTelephonyManager(ZensaRixApplication instance,
      TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectInitializer(ZensaRixApplication instance, AppInitializer initializer) {
    instance.initializer = initializer;
  }

  public static void injectZensaRixRestAdapter(ZensaRixApplication instance,
      ZensaRixRestAdapter zensaRixRestAdapter) {
    instance.zensaRixRestAdapter = zensaRixRestAdapter;
  }

  /**
   * The network qualifier ties this field to the Set of Interceptor bound under that name, kept
   * apart from any other Set of Interceptor binding in the graph.
   */
  @Named("network")
  public static void injectNetworkInterceptors(ZensaRixApplication instance,
      Set<Interceptor> networkInterceptors) {
    instance.networkInterceptors = networkInterceptors;
  }
}
