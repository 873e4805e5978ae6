/*
 * Fills the message-entry fragment's image loader, geocoder and location client from three
 * Providers held since construction. injectMembers asks each Provider for an instance in the order
 * image loader, geocoder, location client, and writes each one straight into the fragment's field.
 * Each static inject method sets one field and can be called without an injector instance.
 */
package com.zensarix.nxttips.classictip.messageentry;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.dorralio.nxtenterprise.location.LsGeocoder;
import com.dorralio.nxtenterprise.media.LsRemoteImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipMessageEntryFragment_MembersInjector implements MembersInjector<TipMessageEntryFragment> {
  private final Provider<LsRemoteImageLoader> imageLoaderProvider;

  private final Provider<LsGeocoder> geocoderProvider;

  private final Provider<FusedLocationProviderClient> locationClientProvider;

  public TipMessageEntryFragment_MembersInjector(Provider<LsRemoteImageLoader> imageLoaderProvider,
      Provider<LsGeocoder> geocoderProvider,
      Provider<FusedLocationProviderClient> locationClientProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.geocoderProvider = geocoderProvider;
    this.locationClientProvider = locationClientProvider;
  }

  public static MembersInjector<TipMessageEntryFragment> create(
      Provider<LsRemoteImageLoader> imageLoaderProvider, Provider<LsGeocoder> geocoderProvider,
      Provider<FusedLocationProviderClient> locationClientProvider) {
    return new TipMessageEntryFragment_MembersInjector(imageLoaderProvider, geocoderProvider, locationClientProvider);
  }

  @Override
  public void injectMembers(TipMessageEntryFragment instance) {
    // get is called on every injection, so whether fragments share an object depends on how each
    // Provider is scoped.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
    injectLocationClient(instance, locationClientProvider.get());
  }

  public static void injectImageLoader(TipMessageEntryFragment instance,
      LsRemoteImageLoader imageLoader) {
    // A direct field write, so the fragment's field must be visible from this package.
    instance.imageLoader = imageLoader;
  }

  public static void injectGeocoder(TipMessageEntryFragment instance, LsGeocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectLocationClient(TipMessageEntryFragment instance,
      FusedLocationProviderClient locationClient) {
    instance.locationClient = locationClient;
  }
}
