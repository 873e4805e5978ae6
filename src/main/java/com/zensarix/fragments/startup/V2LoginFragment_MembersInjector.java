/*
 * Fills seven fields of V2LoginFragment from Dagger providers: the application, the app and user
 * preference objects, the organization data source, the login state, the TelephonyManager and the
 * app config repository. The constructor keeps each provider in a final field, and create wraps
 * that constructor as a static factory. injectMembers asks every provider for a value with get()
 * and passes it to a matching static setter that assigns the fragment field directly, so those
 * fields must be reachable from this package.
 */
package com.zensarix.fragments.startup;

import android.telephony.TelephonyManager;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.repositories.AppConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V2LoginFragment_MembersInjector implements MembersInjector<V2LoginFragment> {
  private final Provider<ZensaRixApplication> appProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  /**
   * Parameter order is the same in the constructor and create, and injectMembers follows it; a new
   * dependency needs a provider, a setter and a call added in all three places.
   */
  public V2LoginFragment_MembersInjector(Provider<ZensaRixApplication> appProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<LoginState> loginStateProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.appProvider = appProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.loginStateProvider = loginStateProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  public static MembersInjector<V2LoginFragment> create(Provider<ZensaRixApplication> appProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<LoginState> loginStateProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new V2LoginFragment_MembersInjector(appProvider, prefAppInfoProvider,
        prefUserInfoProvider, organizationDataSourceProvider, loginStateProvider,
        telephonyManagerProvider, appConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(V2LoginFragment instance) {
    // Each get() happens once per injected fragment, and whether it yields a shared or a fresh
    // object depends on how the provider was bound.
    injectApp(instance, appProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    // The TelephonyManager arrives through a provider like the other six values.
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
  }

  /**
   * Static setters like this one let a single field be assigned without touching the other
   * providers.
   */
  public static void injectApp(V2LoginFragment instance, ZensaRixApplication app) {
    instance.app = app;
  }

  public static void injectPrefAppInfo(V2LoginFragment instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefUserInfo(V2LoginFragment instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectOrganizationDataSource(V2LoginFragment instance,
      OrganizationDataSource organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }

  public static void injectLoginState(V2LoginFragment instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectTelephonyManager(V2LoginFragment instance,
      TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectAppConfigRepository(V2LoginFragment instance,
      AppConfigRepository appConfigRepository) {
    instance.appConfigRepository = appConfigRepository;
  }
}
