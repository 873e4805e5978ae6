/*
 * Assigns three fields of an already built HomeViewModel: the health-pass push handler, the device
 * settings repository and the classic-tip push handler. injectMembers asks each provider once and
 * passes the value to the matching static setter. HomeViewModel_Factory.get also calls those
 * setters directly, so their names and signatures are shared by both classes. The setters write
 * the fields directly, so those fields must be reachable from this package.
 */
package com.zensarix.ui.home;

import com.zensarix.healthpass.notifications.HealthPassOutOfChatPushHandler;
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipOutOfChatPushHandler;
import com.zensarix.repositories.DeviceSettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<HealthPassOutOfChatPushHandler> healthPassOutChatPushHandlerProvider;

  private final Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider;

  private final Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider;

  public HomeViewModel_MembersInjector(
      Provider<HealthPassOutOfChatPushHandler> healthPassOutChatPushHandlerProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider) {
    // Only stores the providers; none is asked for a value until injectMembers.
    this.healthPassOutChatPushHandlerProvider = healthPassOutChatPushHandlerProvider;
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
    this.classicTipOutOfChatPushHandlerProvider = classicTipOutOfChatPushHandlerProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<HealthPassOutOfChatPushHandler> healthPassOutChatPushHandlerProvider,
      Provider<DeviceSettingsRepository> deviceSettingsRepositoryProvider,
      Provider<ClassicTipOutOfChatPushHandler> classicTipOutOfChatPushHandlerProvider) {
    return new HomeViewModel_MembersInjector(healthPassOutChatPushHandlerProvider, deviceSettingsRepositoryProvider, classicTipOutOfChatPushHandlerProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // Fields are set in this fixed order; if a provider throws, the fields after it are left as
    // they were.
    injectHealthPassOutChatPushHandler(instance, healthPassOutChatPushHandlerProvider.get());
    injectDeviceSettingsRepository(instance, deviceSettingsRepositoryProvider.get());
    injectClassicTipOutOfChatPushHandler(instance, classicTipOutOfChatPushHandlerProvider.get());
  }

  // A null handler is stored as given; later assignments overwrite earlier ones.
  public static void injectHealthPassOutChatPushHandler(HomeViewModel instance,
      HealthPassOutOfChatPushHandler healthPassOutChatPushHandler) {
    instance.healthPassOutChatPushHandler = healthPassOutChatPushHandler;
  }

  public static void injectDeviceSettingsRepository(HomeViewModel instance,
      DeviceSettingsRepository deviceSettingsRepository) {
    instance.deviceSettingsRepository = deviceSettingsRepository;
  }

  public static void injectClassicTipOutOfChatPushHandler(HomeViewModel instance,
      ClassicTipOutOfChatPushHandler classicTipOutOfChatPushHandler) {
    instance.classicTipOutOfChatPushHandler = classicTipOutOfChatPushHandler;
  }
}
