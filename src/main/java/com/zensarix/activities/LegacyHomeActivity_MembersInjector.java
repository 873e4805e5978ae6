/*
 * Dagger members injector for LegacyHomeActivity. It holds fourteen providers and calls get on
 * each only inside injectMembers, writing the results into fields in a fixed order. Six values go
 * to inherited fields through ZensaRixActivity_MembersInjector, and eight go to the activity's own
 * fields through the static inject methods below. The constructor and create only store providers;
 * no value is produced until injectMembers runs.
 */
package com.zensarix.activities;

import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.OrganizationDataSource;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyHomeActivity_MembersInjector implements MembersInjector<LegacyHomeActivity> {
  /**
   * Parameter order, field order and the order in injectMembers all match: the first six feed
   * ZensaRixActivity's injector, the seventh and eighth feed this class's own fields.
   */
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  /**
   * The providers ending in 2 feed fields declared on LegacyHomeActivity itself. The earlier ones
   * of the same type feed the inherited ZensaRixActivity fields, so both are set.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  private final Provider<LoginState> loginStateProvider2;

  private final Provider<UserInbox> userInboxProvider2;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider2;

  private final Provider<AppInitializer> initializerProvider;

  /**
   * Stores providers without calling them or checking them for null.
   */
  public LegacyHomeActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2, Provider<LoginState> loginStateProvider2,
      Provider<UserInbox> userInboxProvider2, Provider<PrefOrgInfo> prefOrgInfoProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<AppInitializer> initializerProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
    this.loginStateProvider2 = loginStateProvider2;
    this.userInboxProvider2 = userInboxProvider2;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.prefAppInfoProvider2 = prefAppInfoProvider2;
    this.initializerProvider = initializerProvider;
  }

  /**
   * Arguments are positional; swapping two providers of the same type, such as
   * prefUserInfoProvider and prefUserInfoProvider2, still compiles but feeds the wrong field.
   */
  public static MembersInjector<LegacyHomeActivity> create(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2, Provider<LoginState> loginStateProvider2,
      Provider<UserInbox> userInboxProvider2, Provider<PrefOrgInfo> prefOrgInfoProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<AppInitializer> initializerProvider) {
    return new LegacyHomeActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, zensaRixApplicationProvider, organizationDataSourceProvider, prefUserInfoProvider2, loginStateProvider2, userInboxProvider2, prefOrgInfoProvider, prefAppInfoProvider2, initializerProvider);
  }

  /**
   * Inherited fields are set first, through ZensaRixActivity_MembersInjector, then this class's
   * own. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(LegacyHomeActivity instance) {
    // Each provider is called once per injection. Whether the inherited and own fields of one type
    // get the same object depends on how those providers are scoped, not on this class.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    // From here on, the calls without a class prefix are this class's own static methods targeting
    // LegacyHomeActivity fields.
    injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    injectPrefUserInfo(instance, prefUserInfoProvider2.get());
    injectLoginState(instance, loginStateProvider2.get());
    injectUserInbox(instance, userInboxProvider2.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
    injectPrefAppInfo(instance, prefAppInfoProvider2.get());
    injectInitializer(instance, initializerProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private and must be visible from this package;
   * being static, the method can also set a single field outside injectMembers.
   */
  public static void injectZensaRixApplication(LegacyHomeActivity instance,
      ZensaRixApplication zensaRixApplication) {
    instance.zensaRixApplication = zensaRixApplication;
  }

  public static void injectOrganizationDataSource(LegacyHomeActivity instance,
      OrganizationDataSource organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }

  /**
   * Shares its name with ZensaRixActivity_MembersInjector.injectPrefUserInfo but sets
   * LegacyHomeActivity's own field; the class prefix on the earlier call picks the inherited one.
   */
  public static void injectPrefUserInfo(LegacyHomeActivity instance, PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  public static void injectLoginState(LegacyHomeActivity instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  /**
   * Like injectPrefUserInfo, this targets the subclass field, not the inherited one set by the
   * prefixed call.
   */
  public static void injectUserInbox(LegacyHomeActivity instance, UserInbox userInbox) {
    instance.userInbox = userInbox;
  }

  public static void injectPrefOrgInfo(LegacyHomeActivity instance, PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }

  /**
   * Fed by prefAppInfoProvider2; the inherited field comes from prefAppInfoProvider.
   */
  public static void injectPrefAppInfo(LegacyHomeActivity instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  /**
   * Set last, so a provider failure anywhere earlier leaves this field unset.
   */
  public static void injectInitializer(LegacyHomeActivity instance, AppInitializer initializer) {
    instance.initializer = initializer;
  }
}
