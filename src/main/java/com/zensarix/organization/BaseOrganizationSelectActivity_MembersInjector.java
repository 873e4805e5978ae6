/*
 * Fills every injected field of BaseOrganizationSelectActivity from eleven providers given to
 * create or to the constructor. injectMembers pulls one value per provider on each call and passes
 * it to static setters: six for ZensaRixActivity fields, one for BaseOnBoardingActivity's
 * organizationDataSource and four for this activity's own fields. PrefAppInfo and PrefUserInfo
 * each appear twice, because this activity declares its own fields of those types alongside the
 * superclass ones, and both must be set.
 */
package com.zensarix.organization;

import com.zensarix.activities.common.BaseOnBoardingActivity_MembersInjector;
import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger field injector. It fills fields declared by ZensaRixActivity, then
 * BaseOnBoardingActivity, then this activity.
 */
public final class BaseOrganizationSelectActivity_MembersInjector implements MembersInjector<BaseOrganizationSelectActivity> {
  /**
   * Providers are stored once and queried on every injectMembers call. The constructor and create
   * take them in this same order, so swapping two of a matching type, such as the two PrefUserInfo
   * providers, compiles but fills the wrong field.
   */
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  /**
   * Feeds this activity's own prefAppInfo field, separately from prefAppInfoProvider, which feeds
   * the ZensaRixActivity field; both fields are set even when the two providers return the same
   * object.
   */
  private final Provider<PrefAppInfo> prefAppInfoProvider2;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  /**
   * Feeds this activity's prefUserInfo, while prefUserInfoProvider fills the ZensaRixActivity
   * field.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public BaseOrganizationSelectActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefOrgInfo> prefOrgInfoProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.prefAppInfoProvider2 = prefAppInfoProvider2;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  public static MembersInjector<BaseOrganizationSelectActivity> create(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefOrgInfo> prefOrgInfoProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new BaseOrganizationSelectActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, organizationDataSourceProvider, prefAppInfoProvider2, prefOrgInfoProvider, prefUserInfoProvider2, zensaRixApplicationProvider);
  }

  /**
   * Each call fetches fresh values from every provider, so reinjecting replaces all eleven fields;
   * whether the objects are new depends on each provider's scoping.
   */
  @Override
  public void injectMembers(BaseOrganizationSelectActivity instance) {
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    BaseOnBoardingActivity_MembersInjector.injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    // These four setters write the fields declared in BaseOrganizationSelectActivity itself, which
    // are the ones that class's own code reads.
    injectPrefAppInfo(instance, prefAppInfoProvider2.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider2.get());
    injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
  }

  /**
   * Static setters assign the fields directly, so those fields must stay non-private and in this
   * package.
   */
  public static void injectPrefAppInfo(BaseOrganizationSelectActivity instance,
      PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefOrgInfo(BaseOrganizationSelectActivity instance,
      PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }

  public static void injectPrefUserInfo(BaseOrganizationSelectActivity instance,
      PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectZensaRixApplication(BaseOrganizationSelectActivity instance,
      ZensaRixApplication zensaRixApplication) {
    instance.zensaRixApplication = zensaRixApplication;
  }
}
