/*
 * Sets up SplashActivity's dependencies by copying one object from each stored provider into the
 * activity. The constructor and create only keep the providers, and nothing is fetched until
 * injectMembers runs. injectMembers calls get on every provider once, in a fixed order: first
 * through the shared ZensaRixActivity setters, then through this class's static setters. Each
 * injectMembers call fetches again, so whether two activities share objects depends on how the
 * providers are scoped.
 */
package com.zensarix.activities;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.nxtenterprise.location.LsGoogleMapView;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SplashActivity's injected fields. The six inherited fields go through
 * ZensaRixActivity_MembersInjector, and the remaining seven are set by the static methods below.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  /**
   * Same type as prefAppInfoProvider, but its value goes through this class's injectPrefAppInfo
   * rather than the inherited setter.
   */
  private final Provider<PrefAppInfo> prefAppInfoProvider2;

  /**
   * Same type as prefUserInfoProvider, but its value goes through this class's injectPrefUserInfo
   * rather than the inherited setter.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  private final Provider<LsStorage> storageProvider;

  private final Provider<FusedLocationProviderClient> locationClientProvider;

  private final Provider<LsGoogleMapView> googleMapViewProvider;

  /**
   * Arguments are stored by position only. prefAppInfoProvider and prefAppInfoProvider2 share a
   * type, and so do the two PrefUserInfo providers, so swapping either pair still compiles but
   * sends each object to the other setter.
   */
  public SplashActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefUserInfo> prefUserInfoProvider2,
      Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<LsStorage> storageProvider,
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGoogleMapView> googleMapViewProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
    this.prefAppInfoProvider2 = prefAppInfoProvider2;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.storageProvider = storageProvider;
    this.locationClientProvider = locationClientProvider;
    this.googleMapViewProvider = googleMapViewProvider;
  }

  /**
   * Adds no checks over the constructor, so a null provider fails only later, when injectMembers
   * calls get on it.
   */
  public static MembersInjector<SplashActivity> create(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefUserInfo> prefUserInfoProvider2,
      Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<LsStorage> storageProvider,
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGoogleMapView> googleMapViewProvider) {
    return new SplashActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, zensaRixApplicationProvider, prefAppInfoProvider2, prefUserInfoProvider2, prefOrgInfoProvider, storageProvider, locationClientProvider, googleMapViewProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Inherited fields are filled first. A provider that throws stops injection at that point and
    // leaves every later field unassigned.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    // From here each value goes through the static setters below, which write fields on the
    // SplashActivity instance directly.
    injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
    // Runs after the inherited setter for the same type, so if both reach one field, this later
    // value is the one kept.
    injectPrefAppInfo(instance, prefAppInfoProvider2.get());
    injectPrefUserInfo(instance, prefUserInfoProvider2.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
    injectStorage(instance, storageProvider.get());
    injectLocationClient(instance, locationClientProvider.get());
    injectGoogleMapView(instance, googleMapViewProvider.get());
  }

  /**
   * The static setters assign the field directly, so each target field must be visible from this
   * package. They can also be called on their own to set one field without building an injector.
   */
  public static void injectZensaRixApplication(SplashActivity instance,
      ZensaRixApplication zensaRixApplication) {
    instance.zensaRixApplication = zensaRixApplication;
  }

  public static void injectPrefAppInfo(SplashActivity instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefUserInfo(SplashActivity instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectPrefOrgInfo(SplashActivity instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }

  public static void injectStorage(SplashActivity instance, LsStorage storage) {
    instance.storage = storage;
  }

  public static void injectLocationClient(SplashActivity instance,
      FusedLocationProviderClient locationClient) {
    instance.locationClient = locationClient;
  }

  /**
   * googleMapView is the last value set, so activity code that reads it has to run after
   * injectMembers returns.
   */
  public static void injectGoogleMapView(SplashActivity instance, LsGoogleMapView googleMapView) {
    instance.googleMapView = googleMapView;
  }
}
