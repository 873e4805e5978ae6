/*
 * Fills the injectable fields of SafeWalkIntentFilterActivity from eight providers. The first six
 * fill fields declared in ZensaRixActivity through that class's static injector methods. The last
 * two fill the same-named fields this activity declares itself. injectMembers calls get on each
 * provider once per call, parent fields first.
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

public final class SafeWalkIntentFilterActivity_MembersInjector implements MembersInjector<SafeWalkIntentFilterActivity> {
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider;

  /**
   * This class declares its own prefAppInfo and prefUserInfo, with the same names as fields in
   * ZensaRixActivity. Each copy therefore gets a separate provider, and both must be set.
   */
  private final Provider<PrefAppInfo> prefAppInfoProvider2;

  private final Provider<PrefUserInfo> prefUserInfoProvider2;

  /**
   * Both PrefAppInfo parameters share a type, as do both PrefUserInfo parameters, so the compiler
   * cannot catch them being swapped; the ...2 providers must be the ones meant for the subclass
   * fields.
   */
  public SafeWalkIntentFilterActivity_MembersInjector(Provider<UserInbox> userInboxProvider,
      Provider<PrefAppInfo> prefAppInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefUserInfo> prefUserInfoProvider2) {
    this.userInboxProvider = userInboxProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.loginStateProvider = loginStateProvider;
    this.zensaRixRestAdapterProvider = zensaRixRestAdapterProvider;
    this.prefAppInfoProvider2 = prefAppInfoProvider2;
    this.prefUserInfoProvider2 = prefUserInfoProvider2;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static MembersInjector<SafeWalkIntentFilterActivity> create(
      Provider<UserInbox> userInboxProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<RealmController> realmControllerProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixRestAdapter> zensaRixRestAdapterProvider,
      Provider<PrefAppInfo> prefAppInfoProvider2, Provider<PrefUserInfo> prefUserInfoProvider2) {
    return new SafeWalkIntentFilterActivity_MembersInjector(userInboxProvider, prefAppInfoProvider,
        realmControllerProvider, prefUserInfoProvider, loginStateProvider,
        zensaRixRestAdapterProvider, prefAppInfoProvider2, prefUserInfoProvider2);
  }

  @Override
  public void injectMembers(SafeWalkIntentFilterActivity instance) {
    // Parent-class fields are filled first, through ZensaRixActivity's injector.
    ZensaRixActivity_MembersInjector.injectUserInbox(instance, userInboxProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefAppInfo(instance, prefAppInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectRealmController(instance, realmControllerProvider.get());
    ZensaRixActivity_MembersInjector.injectPrefUserInfo(instance, prefUserInfoProvider.get());
    ZensaRixActivity_MembersInjector.injectLoginState(instance, loginStateProvider.get());
    ZensaRixActivity_MembersInjector.injectZensaRixRestAdapter(instance,
        zensaRixRestAdapterProvider.get());
    // The activity's own methods read these values, because its declared fields hide the inherited
    // ones of the same name.
    injectPrefAppInfo(instance, prefAppInfoProvider2.get());
    injectPrefUserInfo(instance, prefUserInfoProvider2.get());
  }

  /**
   * Direct assignment works because the activity's injected fields have package access and this
   * class shares its package.
   */
  public static void injectPrefAppInfo(SafeWalkIntentFilterActivity instance,
      PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }

  public static void injectPrefUserInfo(SafeWalkIntentFilterActivity instance,
      PrefUserInfo prefUserInfo) {
    instance.prefUserInfo = prefUserInfo;
  }
}
