/*
 * Fills the injected fields of SubscriptionListActivity from Dagger providers. The first six
 * values go to the base activity's fields through that class's static injectors, and the last six
 * go to this activity's own fields. PrefAppInfo, PrefUserInfo and LoginState each have a separate
 * provider for each level, so the two values may be different objects. create and the constructor
 * only store providers, and nothing is fetched until injectMembers runs. Each static inject method
 * sets a single field and can also be called on its own.
 */
package com.zensarix.organization.subscription;

import com.zensarix.app.ZensaRixApplication;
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

public final class SubscriptionListActivity_MembersInjector implements MembersInjector<SubscriptionListActivity> {
  /**
   * Providers are stored instead of values, so every injectMembers call asks them again, and each
   * provider's scope decides whether it returns a shared or a new instance.
   */
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  private final Provider<OrganizationDataSource> organizationDataSourceProvider;

  /**
   * This is separate from prefAppInfoProvider: it feeds the activity's own prefAppInfo, while the
   * other feeds the base activity's injector.
   */
  private final Provider<PrefAppInfo> activityPrefAppInfoProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  /**
   * Pairs with prefUserInfoProvider the same way: this one feeds the activity-level field.
   */
  private final Provider<PrefUserInfo> activityPrefUserInfoProvider;

  /**
   * Pairs with loginStateProvider the same way: this one feeds the activity-level field.
   */
  private final Provider<LoginState> activityLoginStateProvider;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  /**
   * The parameter order matches the order injectMembers uses. Swapping two providers of the same
   * type, such as the two PrefAppInfo ones, still compiles but fills the wrong field.
   */
  public SubscriptionListActivity_MembersInjector(
      Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefAppInfo> activityPrefAppInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider,
      Provider<PrefUserInfo> activityPrefUserInfoProvider,
      Provider<LoginState> activityLoginStateProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
    this.activityPrefAppInfoProvider = activityPrefAppInfoProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.activityPrefUserInfoProvider = activityPrefUserInfoProvider;
    this.activityLoginStateProvider = activityLoginStateProvider;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  public static MembersInjector<SubscriptionListActivity> create(
      Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<OrganizationDataSource> organizationDataSourceProvider,
      Provider<PrefAppInfo> activityPrefAppInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider,
      Provider<PrefUserInfo> activityPrefUserInfoProvider,
      Provider<LoginState> activityLoginStateProvider,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    // Passes the arguments through in the same order as the constructor's parameters, so the
    // same-type pairs have to stay in their positions.
    return new SubscriptionListActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, organizationDataSourceProvider, activityPrefAppInfoProvider, prefOrgInfoProvider, activityPrefUserInfoProvider, activityLoginStateProvider, zensaRixApplicationProvider);
  }

  /**
   * Each provider is asked for a value at injection time. The base ZensaRixActivity fields are set
   * before the activity's own fields, and every field gets a value.
   */
  @Override
  public void injectMembers(SubscriptionListActivity instance) {
    com.zensarix.activities.common.ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    com.zensarix.activities.common.ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    com.zensarix.activities.common.ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    com.zensarix.activities.common.ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    com.zensarix.activities.common.ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    com.zensarix.activities.common.ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    injectOrganizationDataSource(instance, organizationDataSourceProvider.get());
    injectPrefAppInfo(instance, activityPrefAppInfoProvider.get());
    injectPrefOrgInfo(instance, prefOrgInfoProvider.get());
    injectPrefUserInfo(instance, activityPrefUserInfoProvider.get());
    injectLoginState(instance, activityLoginStateProvider.get());
    injectZensaRixApplication(instance, zensaRixApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private in SubscriptionListActivity.
   */
  public static void injectOrganizationDataSource(SubscriptionListActivity instance,
      OrganizationDataSource organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }

  /**
   * Gets its value from activityPrefAppInfoProvider in injectMembers, not from
   * prefAppInfoProvider, and runs after the base injector's call.
   */
  public static void injectPrefAppInfo(SubscriptionListActivity instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefOrgInfo(SubscriptionListActivity instance,
      PrefOrgInfo prefOrgInfo) {
    instance.prefOrgInfo = prefOrgInfo;
  }

  /**
   * Gets its value from activityPrefUserInfoProvider in injectMembers.
   */
  public static void injectPrefUserInfo(SubscriptionListActivity instance,
      PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }

  /**
   * Gets its value from activityLoginStateProvider in injectMembers.
   */
  public static void injectLoginState(SubscriptionListActivity instance, LoginState loginState) {
    instance.loginState = loginState;
  }

  public static void injectZensaRixApplication(SubscriptionListActivity instance,
      ZensaRixApplication zensaRixApplication) {
    // This is the last field set in injectMembers.
    instance.zensaRixApplication = zensaRixApplication;
  }
}
