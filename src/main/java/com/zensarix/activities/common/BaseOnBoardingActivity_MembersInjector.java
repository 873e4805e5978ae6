/*
 * Implements Dagger's MembersInjector for BaseOnBoardingActivity by holding one Provider per
 * injected field and, in injectMembers, pulling a value from each provider and writing it into the
 * activity. The six inherited fields are written through static helpers on
 * ZensaRixActivity_MembersInjector, and the class's own field through
 * injectOrganizationDataSource. Whether each get() yields a new or shared object depends on how
 * the provider is bound.
 */
package com.zensarix.activities.common;

import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the six fields inherited from ZensaRixActivity first, then this class's own
 * organizationDataSource.
 */
public final class BaseOnBoardingActivity_MembersInjector implements MembersInjector<BaseOnBoardingActivity> {
  /**
   * Each provider is queried once per injectMembers call rather than at construction, so values
   * are resolved each time an activity is injected.
   */
  private final Provider<UserInbox> userInboxProvider;
  private final Provider<PrefAppInfo> prefAppInfoProvider;
  private final Provider<RealmController> realmControllerProvider;
  private final Provider<PrefUserInfo> prefUserInfoProvider;
  private final Provider<LoginState> loginStateProvider;
  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;
  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  /**
   * Only stores the providers; no dependency is fetched until injectMembers runs.
   */
  public BaseOnBoardingActivity_MembersInjector(
      Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
  }

  /**
   * Static factory that hands the seven providers to the constructor in the same order, adding no
   * caching or checks.
   */
  public static MembersInjector<BaseOnBoardingActivity> create(
      Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider) {
    return new BaseOnBoardingActivity_MembersInjector(
        userInboxProvider,
        prefAppInfoProvider,
        realmControllerProvider,
        prefUserInfoProvider,
        loginStateProvider,
        zensaRixRestAdapterProvider,
        organizationDataSourceProvider);
  }

  @Override
  public void injectMembers(BaseOnBoardingActivity instance) {
    // Parent fields are written first, so inherited fields already hold values when
    // organizationDataSource is set; if a provider throws, the fields after it stay unset.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(
        instance, zensaRixRestAdapterProvider.get());
    // The provider's result is written as-is, with no null check here.
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
  }

  /**
   * Public static so injectors for subclasses can set this field, as this class does through
   * ZensaRixActivity_MembersInjector. It writes the field directly, so organizationDataSource must
   * stay visible within this package.
   */
  public static void injectOrganizationDataSource(
      BaseOnBoardingActivity instance, OrganizationDataSource organizationDataSource) {
    // Plain field write with no setter, so injecting the same activity twice overwrites the
    // earlier value.
    instance.organizationDataSource = organizationDataSource;
  }
}
