/*
 * Gives a LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete instance its map view. The
 * constructor or create stores a provider, and injectMembers takes one LsGoogleMapView from it and
 * writes it straight into the instance's mapView field.
 */
package com.dorralio.nxtenterprise.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete_MembersInjector implements MembersInjector<LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete> {
  private final Provider<LsGoogleMapView> mapViewProvider;

  public LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete_MembersInjector(
      Provider<LsGoogleMapView> mapViewProvider) {
    this.mapViewProvider = mapViewProvider;
  }

  public static MembersInjector<LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete> create(
      Provider<LsGoogleMapView> mapViewProvider) {
    return new LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete_MembersInjector(mapViewProvider);
  }

  @Override
  public void injectMembers(LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete instance) {
    // The provider is asked again on every injection, so each instance gets whatever the provider
    // returns at that moment.
    injectMapView(instance, mapViewProvider.get());
  }

  public static void injectMapView(
      LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete instance, LsGoogleMapView mapView) {
    // Assigns the field directly, so mapView must stay visible within this package.
    instance.mapView = mapView;
  }
}
