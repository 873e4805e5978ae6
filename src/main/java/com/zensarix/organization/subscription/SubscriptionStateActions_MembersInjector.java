/*
 * Fills the six injected fields of SubscriptionStateActions for Dagger. It holds one Provider per
 * field, given through the constructor or create. Each injectMembers call takes one value from
 * every provider and assigns it through a static setter, in field order. The static setters write
 * the package-private fields directly, so this class must stay in the same package as
 * SubscriptionStateActions.
 */
package com.zensarix.organization.subscription;

import com.google.android.gms.analytics.Tracker;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionStateActions_MembersInjector implements MembersInjector<SubscriptionStateActions> {
  /**
   * One provider for each field of SubscriptionStateActions, kept for the injector's lifetime and
   * read only in injectMembers.
   */
  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<Tracker> trackerProvider;

  public SubscriptionStateActions_MembersInjector(
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<Tracker> trackerProvider) {
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Factory with the same arguments as the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SubscriptionStateActions> create(
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<Tracker> trackerProvider) {
    return new SubscriptionStateActions_MembersInjector(organizationDataSourceProvider, prefUserInfoProvider, loginStateProvider, prefAppInfoProvider, zensaRixRestAdapterProvider, trackerProvider);
  }

  @Override
  public void injectMembers(SubscriptionStateActions instance) {
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider.get());
    injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * The static setters can also set a single field on an existing instance without the other
   * providers.
   */
  public static void injectOrganizationDataSource(SubscriptionStateActions instance,
      OrganizationDataSource organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }

  public static void injectPrefUserInfo(SubscriptionStateActions instance,
      PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectLoginState(SubscriptionStateActions instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectPrefAppInfo(SubscriptionStateActions instance,
      PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectZensaRixRestAdapter(SubscriptionStateActions instance,
      ZensaRixRestAdapter zensaRixRestAdapter) {
    instance.zensaRixRestAdapter = zensaRixRestAdapter;
  }

  public static void injectTracker(SubscriptionStateActions instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
