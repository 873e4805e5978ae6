/*
 * Fills the injected fields of a TipListActivity from nine providers given at construction, as a
 * dagger MembersInjector. create and the constructor only store the providers. Nothing is fetched
 * until injectMembers runs, which calls get on each provider once per call and hands the value to
 * a setter. Six values go to the base activity's static setters. The last three are written
 * directly into package-visible fields of TipListActivity by this class's static inject methods,
 * which therefore need this same package. Those static setters can also be called on their own to
 * set a single field.
 */
package com.zensarix.tiplist;

import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.tip.TipHistoryCore;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipListActivity_MembersInjector implements MembersInjector<TipListActivity> {
  /**
   * Providers are stored, not their values, so each injectMembers call does a fresh get; whether
   * that yields a shared or a new object depends on how the provider is bound.
   */
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  private final Provider<TipHistoryCore> coreProvider;

  /**
   * All nine provider types differ, so passing the arguments in the wrong order fails to compile
   * instead of injecting the wrong object.
   */
  public TipListActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<TipHistoryCore> coreProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.coreProvider = coreProvider;
  }

  /**
   * Same arguments as the constructor; it adds no checks or caching and returns a new injector on
   * each call.
   */
  public static MembersInjector<TipListActivity> create(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<TipHistoryCore> coreProvider) {
    return new TipListActivity_MembersInjector(userInboxProvider, prefAppInfoProvider,
        realmControllerProvider, prefUserInfoProvider, loginStateProvider,
        zensaRixRestAdapterProvider, organizationDataSourceProvider, prefOrgInfoProvider,
        coreProvider);
  }

  /**
   * Fields declared by the base activity are set first, through ZensaRixActivity_MembersInjector.
   * The three fields declared by TipListActivity are set after them.
   */
  @Override
  public void injectMembers(TipListActivity instance) {
    // Values are fetched at injection time, so a provider that throws aborts injectMembers and
    // leaves every later field unset.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
    injectCore(instance, coreProvider.get());
  }

  /**
   * Assigns with no null check, so a null argument leaves the field null.
   */
  public static void injectOrganizationDataSource(TipListActivity instance,
      OrganizationDataSource organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }

  public static void injectPrefOrgInfo(TipListActivity instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }

  public static void injectCore(TipListActivity instance, TipHistoryCore core) {
    instance.core = core;
  }
}
