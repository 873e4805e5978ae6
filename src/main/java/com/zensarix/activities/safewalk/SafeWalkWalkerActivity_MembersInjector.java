/*
 * Fills the injectable fields of SafeWalkWalkerActivity from seven providers. Six fill the
 * ZensaRixActivity fields through that class's static injector methods. The seventh fills
 * prefUserInfo as seen through SafeWalkWalkerActivity. injectMembers calls get on each provider
 * once per call and assigns parent fields first.
 */
package com.zensarix.activities.safewalk;

import com.zensarix.activities.common.ZensaRixActivity_MembersInjector;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeWalkWalkerActivity_MembersInjector implements MembersInjector<SafeWalkWalkerActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  /**
   * Has the same type as prefUserInfoProvider but fills the field named through
   * SafeWalkWalkerActivity rather than through ZensaRixActivity's injector.
   */
  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  /**
   * The two PrefUserInfo parameters share a type, so their order is not checked by the compiler;
   * the last one feeds the subclass field.
   */
  public SafeWalkWalkerActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
  }

  public static MembersInjector<SafeWalkWalkerActivity> create(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefUserInfo> prefUserInfoProvider2) {
    return new SafeWalkWalkerActivity_MembersInjector(userInboxProvider, prefAppInfoProvider,
        realmControllerProvider, prefUserInfoProvider, loginStateProvider,
        zensaRixRestAdapterProvider, prefUserInfoProvider2);
  }

  @Override
  public void injectMembers(SafeWalkWalkerActivity instance) {
    // Parent-class fields are filled first, through ZensaRixActivity's injector.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance,
        zensaRixRestAdapterProvider.get());
    // This assignment runs last, after every parent field has been set.
    injectPrefUserInfo(instance, prefUserInfoProvider2.get());
  }

  /**
   * Assigns the field directly, which relies on it being reachable from this package.
   */
  public static void injectPrefUserInfo(SafeWalkWalkerActivity instance,
      PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
