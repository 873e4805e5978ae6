/*
 * Fills the injected fields of a HealthPassChatFragment: a location client, a geocoder, the chat
 * view model factory and storage. injectMembers asks each provider for a value and assigns it
 * through a static helper that writes the fragment's field directly, so those fields must be
 * accessible from this package.
 */
package com.zensarix.healthpass.ui.chat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.dorralio.nxtenterprise.location.LsGeocoder;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthPassChatFragment_MembersInjector implements MembersInjector<HealthPassChatFragment> {
  private final Provider<FusedLocationProviderClient> locationClientProvider;

  private final Provider<LsGeocoder> geocoderProvider;

  private final Provider<HealthPassChatViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LsStorage> storageProvider;

  public HealthPassChatFragment_MembersInjector(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGeocoder> geocoderProvider,
      Provider<HealthPassChatViewModel.Factory> viewModelFactoryProvider,
      Provider<LsStorage> storageProvider) {
    this.locationClientProvider = locationClientProvider;
    this.geocoderProvider = geocoderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<HealthPassChatFragment> create(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGeocoder> geocoderProvider,
      Provider<HealthPassChatViewModel.Factory> viewModelFactoryProvider,
      Provider<LsStorage> storageProvider) {
    return new HealthPassChatFragment_MembersInjector(locationClientProvider, geocoderProvider, viewModelFactoryProvider, storageProvider);
  }

  @Override
  public void injectMembers(HealthPassChatFragment instance) {
    // Each provider is called once per injection in this order; an exception from one provider
    // leaves the later fields unset.
    injectLocationClient(instance, locationClientProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  /**
   * These static helpers let other Dagger code set a single field on an existing fragment without
   * building a MembersInjector.
   */
  public static void injectLocationClient(HealthPassChatFragment instance,
      FusedLocationProviderClient locationClient) {
    instance.locationClient = locationClient;
  }

  public static void injectGeocoder(HealthPassChatFragment instance, LsGeocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectViewModelFactory(HealthPassChatFragment instance,
      HealthPassChatViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStorage(HealthPassChatFragment instance, LsStorage storage) {
    instance.storage = storage;
  }
}
