/*
 * Fills a CheckInIntentFilterActivity's injected fields for Dagger. Six provider values go to
 * ZensaRixActivity base fields through that class's static injectors, and one goes to the
 * activity's own prefUserInfo. Only the providers are held, so each injectMembers call asks them
 * for values again.
 */
package com.zensarix.broadcast;

import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ZensaRixActivity base fields first, then this activity's own prefUserInfo.
 */
public final class CheckInIntentFilterActivity_MembersInjector implements MembersInjector<CheckInIntentFilterActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  /**
   * The activity declares its own prefUserInfo field, separate from the base value set through
   * ZensaRixActivity_MembersInjector, so it needs its own provider.
   */
  private final Provider<PrefUserInfo> activityPrefUserInfoProvider;

  public CheckInIntentFilterActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> activityPrefUserInfoProvider) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.activityPrefUserInfoProvider = activityPrefUserInfoProvider;
  }

  /**
   * Argument order must match the constructor exactly. Two parameters share the PrefUserInfo type,
   * so swapping them would still compile.
   */
  public static MembersInjector<CheckInIntentFilterActivity> create(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider, Provider<PrefUserInfo> prefUserInfoProvider,
      Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> activityPrefUserInfoProvider) {
    return new CheckInIntentFilterActivity_MembersInjector(userInboxProvider, prefAppInfoProvider, realmControllerProvider, prefUserInfoProvider, loginStateProvider, zensaRixRestAdapterProvider, activityPrefUserInfoProvider);
  }

  @Override
  public void injectMembers(CheckInIntentFilterActivity instance) {
    // Each provider's get() runs here once per injection, so the provider's scoping decides
    // whether instances are shared.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance, zensaRixRestAdapterProvider.get());
    // Only this call writes the field that the activity's needToLogin reads.
    injectPrefUserInfo(instance, activityPrefUserInfoProvider.get());
  }

  /**
   * Writes the field directly, which works because the field has no access modifier and this class
   * shares its package. It is static so other code can set just this field.
   */
  public static void injectPrefUserInfo(CheckInIntentFilterActivity instance,
      PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
