/*
 * Fills four fields of an Ls8HomeActivity from providers: a ViewModelProvider.Factory, an
 * LsStorage, health-pass push notifications and a fused location client. create and the
 * constructor only keep the providers. injectMembers resolves each provider once and hands the
 * value to a static setter that writes the field directly. The activity's fields stay unset until
 * injectMembers has run on it, so any activity code that uses them must run after that call.
 */
package com.zensarix.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.zensarix.healthpass.notifications.HealthPassPushNotifications;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Ls8HomeActivity_MembersInjector implements MembersInjector<Ls8HomeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LsStorage> storageProvider;

  private final Provider<HealthPassPushNotifications> healthPassPushNotificationsProvider;

  private final Provider<FusedLocationProviderClient> locationClientProvider;

  public Ls8HomeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LsStorage> storageProvider,
      Provider<HealthPassPushNotifications> healthPassPushNotificationsProvider,
      Provider<FusedLocationProviderClient> locationClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storageProvider = storageProvider;
    this.healthPassPushNotificationsProvider = healthPassPushNotificationsProvider;
    this.locationClientProvider = locationClientProvider;
  }

  public static MembersInjector<Ls8HomeActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LsStorage> storageProvider,
      Provider<HealthPassPushNotifications> healthPassPushNotificationsProvider,
      Provider<FusedLocationProviderClient> locationClientProvider) {
    return new Ls8HomeActivity_MembersInjector(viewModelFactoryProvider, storageProvider, healthPassPushNotificationsProvider, locationClientProvider);
  }

  @Override
  public void injectMembers(Ls8HomeActivity instance) {
    // Each provider is asked once, in declaration order; an exception from one leaves the fields
    // after it unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStorage(instance, storageProvider.get());
    injectHealthPassPushNotifications(instance, healthPassPushNotificationsProvider.get());
    injectLocationClient(instance, locationClientProvider.get());
  }

  public static void injectViewModelFactory(Ls8HomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // These direct assignments require the activity's fields to be non-private and visible from
    // com.zensarix.ui.home.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStorage(Ls8HomeActivity instance, LsStorage storage) {
    instance.storage = storage;
  }

  public static void injectHealthPassPushNotifications(Ls8HomeActivity instance,
      HealthPassPushNotifications healthPassPushNotifications) {
    instance.healthPassPushNotifications = healthPassPushNotifications;
  }

  public static void injectLocationClient(Ls8HomeActivity instance,
      FusedLocationProviderClient locationClient) {
    // The client is stored as given; this setter makes no location request.
    instance.locationClient = locationClient;
  }
}
