/*
 * Builds a HomeViewModel from twelve providers. Nine values go to its constructor, and the other
 * three are then assigned to its fields through HomeViewModel_MembersInjector's static setters.
 * The constructor and create only keep the providers, and nothing is resolved until get runs. Each
 * get call asks every provider again, so whether two view models share a dependency depends on
 * each provider's own scoping. newInstance builds the view model from values the caller already
 * holds and skips the field step.
 */
package com.zensarix.ui.home;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.healthpass.notifications.HealthPassOutOfChatPushHandler;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipOutOfChatPushHandler;
import com.zensarix.repositories.DeviceSettingsRepository;
import com.zensarix.retrofit.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // The first nine provider fields feed the constructor, in the same order as newInstance's
  // parameters.
  private final Provider<UserInbox> userInboxProvider;

  private final Provider<PrefUserInfo> prefUserInfoProvider;

  private final Provider<PrefAppInfo> prefAppInfoProvider;

  private final Provider<PrefOrgInfo> prefOrgInfoProvider;

  private final Provider<RealmController> realmControllerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<LoginState> loginStateProvider;

  private final Provider<ZensaRixApplication> applicationProvider;

  private final Provider<AppInitializer> initializersProvider;

  // This and the next two providers feed field assignment after construction, not the constructor.
  private final Provider<HealthPassOutOfChatPushHandler> healthPassOutChatPushHandlerProvider;

  private final Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider;

  private final Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider;

  public HomeViewModel_Factory(Provider<UserInbox> userInboxProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<Api> apiProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixApplication> applicationProvider,
      Provider<AppInitializer> initializersProvider,
      Provider<HealthPassOutOfChatPushHandler> healthPassOutChatPushHandlerProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider) {
    // No provider is called here, so resolving dependencies, and any exception that raises, waits
    // until get.
    this.userInboxProvider = userInboxProvider;
    this.prefUserInfoProvider = prefUserInfoProvider;
    this.prefAppInfoProvider = prefAppInfoProvider;
    this.prefOrgInfoProvider = prefOrgInfoProvider;
    this.realmControllerProvider = realmControllerProvider;
    this.apiProvider = apiProvider;
    this.loginStateProvider = loginStateProvider;
    this.applicationProvider = applicationProvider;
    this.initializersProvider = initializersProvider;
    this.healthPassOutChatPushHandlerProvider = healthPassOutChatPushHandlerProvider;
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
    this.classicTipOutOfChatPushHandlerProvider = classicTipOutOfChatPushHandlerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Constructor arguments are resolved left to right in declared order; if one provider throws,
    // the later providers are not asked and no instance is produced.
    HomeViewModel instance = newInstance(userInboxProvider.get(), prefUserInfoProvider.get(), prefAppInfoProvider.get(), prefOrgInfoProvider.get(), realmControllerProvider.get(), apiProvider.get(), loginStateProvider.get(), applicationProvider.get(), initializersProvider.get());
    // Fields are set only after construction, so the HomeViewModel constructor cannot rely on
    // these three; while it runs they hold only their initial values.
    HomeViewModel_MembersInjector.injectHealthPassOutChatPushHandler(instance, healthPassOutChatPushHandlerProvider.get());
    HomeViewModel_MembersInjector.injectDeviceSettingsRepository(instance, deviceSettingsRepositoryProvider.get());
    HomeViewModel_MembersInjector.injectClassicTipOutOfChatPushHandler(instance, classicTipOutOfChatPushHandlerProvider.get());
    // The instance is handed out only after all three fields have been assigned.
    return instance;
  }

  // Passes its arguments to the constructor by position, so the parameter order here must stay
  // identical to the constructor's.
  public static HomeViewModel_Factory create(Provider<UserInbox> userInboxProvider,
      Provider<PrefUserInfo> prefUserInfoProvider, Provider<PrefAppInfo> prefAppInfoProvider,
      Provider<PrefOrgInfo> prefOrgInfoProvider, Provider<RealmController> realmControllerProvider,
      Provider<Api> apiProvider, Provider<LoginState> loginStateProvider,
      Provider<ZensaRixApplication> applicationProvider,
      Provider<AppInitializer> initializersProvider,
      Provider<HealthPassOutOfChatPushHandler> healthPassOutChatPushHandlerProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider) {
    return new HomeViewModel_Factory(userInboxProvider, prefUserInfoProvider, prefAppInfoProvider, prefOrgInfoProvider, realmControllerProvider, apiProvider, loginStateProvider, applicationProvider, initializersProvider, healthPassOutChatPushHandlerProvider, deviceSettingsRepositoryProvider, classicTipOutOfChatPushHandlerProvider);
  }

  // Constructor arguments only: the three field dependencies stay unset, so a caller using this
  // directly must assign them, for example with HomeViewModel_MembersInjector.injectMembers.
  public static HomeViewModel newInstance(UserInbox userInbox, PrefUserInfo prefUserInfo,
      PrefAppInfo prefAppInfo, PrefOrgInfo prefOrgInfo, RealmController realmController, Api api,
      LoginState loginState, ZensaRixApplication application, AppInitializer initializers) {
    return new HomeViewModel(userInbox, prefUserInfo, prefAppInfo, prefOrgInfo, realmController, api, loginState, application, initializers);
  }
}
