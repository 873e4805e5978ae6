/*
 * Builds ClassicTipPhoneCallExecutor instances from three providers: a location client, a geocoder
 * and a tip repository. create wraps the providers in a factory, and get pulls one value from each
 * provider and passes them to newInstance. newInstance calls the constructor directly, so a caller
 * that already holds the three objects can skip the providers.
 */
package com.zensarix.nxttips.phone;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.zensarix.nxttips.classictip.ClassicTipRepository;
import com.dorralio.nxtenterprise.location.LsGeocoder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassicTipPhoneCallExecutor_Factory implements Factory<ClassicTipPhoneCallExecutor> {
  private final Provider<FusedLocationProviderClient> locationProviderClientProvider;

  private final Provider<LsGeocoder> geocoderProvider;

  private final Provider<ClassicTipRepository> classicTipRepositoryProvider;

  public ClassicTipPhoneCallExecutor_Factory(
      Provider<FusedLocationProviderClient> locationProviderClientProvider,
      Provider<LsGeocoder> geocoderProvider,
      Provider<ClassicTipRepository> classicTipRepositoryProvider) {
    this.locationProviderClientProvider = locationProviderClientProvider;
    this.geocoderProvider = geocoderProvider;
    this.classicTipRepositoryProvider = classicTipRepositoryProvider;
  }

  /**
   * Each call asks all three providers again and builds a new executor, so nothing is cached here;
   * whether the dependencies are shared depends on how each provider is scoped.
   */
  @Override
  public ClassicTipPhoneCallExecutor get() {
    return newInstance(locationProviderClientProvider.get(), geocoderProvider.get(), classicTipRepositoryProvider.get());
  }

  public static ClassicTipPhoneCallExecutor_Factory create(
      Provider<FusedLocationProviderClient> locationProviderClientProvider,
      Provider<LsGeocoder> geocoderProvider,
      Provider<ClassicTipRepository> classicTipRepositoryProvider) {
    return new ClassicTipPhoneCallExecutor_Factory(locationProviderClientProvider, geocoderProvider, classicTipRepositoryProvider);
  }

  /**
   * Arguments go to the executor's constructor in the same order: location client, geocoder,
   * repository.
   */
  public static ClassicTipPhoneCallExecutor newInstance(
      FusedLocationProviderClient locationProviderClient, LsGeocoder geocoder,
      ClassicTipRepository classicTipRepository) {
    return new ClassicTipPhoneCallExecutor(locationProviderClient, geocoder, classicTipRepository);
  }
}
