/*
 * Fills in a HealthPassEntryFragment's location client and geocoder from two Providers.
 * injectMembers asks each Provider once per call, location client first, then geocoder. The static
 * inject methods write straight into the fragment's fields, which therefore must stay visible to
 * this package for these assignments to compile.
 */
package com.zensarix.healthpass.ui.entry;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.dorralio.nxtenterprise.location.LsGeocoder;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("QualifierOrScopeAnnotationOnInjectConstructor")
public final class HealthPassEntryFragment_MembersInjector implements MembersInjector<HealthPassEntryFragment> {
  private final Provider<FusedLocationProviderClient> locationClientProvider;

  private final Provider<LsGeocoder> geocoderProvider;

  public HealthPassEntryFragment_MembersInjector(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGeocoder> geocoderProvider) {
    this.locationClientProvider = locationClientProvider;
    this.geocoderProvider = geocoderProvider;
  }

  public static MembersInjector<HealthPassEntryFragment> create(
      Provider<FusedLocationProviderClient> locationClientProvider,
      Provider<LsGeocoder> geocoderProvider) {
    return new HealthPassEntryFragment_MembersInjector(locationClientProvider, geocoderProvider);
  }

  @Override
  public void injectMembers(HealthPassEntryFragment instance) {
    // Each call takes fresh values from the Providers, so injecting the same fragment twice
    // overwrites both fields with whatever the Providers return at that time.
    injectLocationClient(instance, locationClientProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
  }

  public static void injectLocationClient(HealthPassEntryFragment instance,
      FusedLocationProviderClient locationClient) {
    instance.locationClient = locationClient;
  }

  public static void injectGeocoder(HealthPassEntryFragment instance, LsGeocoder geocoder) {
    instance.geocoder = geocoder;
  }
}
