/*
 * Builds LsGoogleMapView objects from the application object. get asks the stored provider for the
 * Application and passes it to newInstance, which calls the constructor.
 */
package com.dorralio.nxtenterprise.location;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LsGoogleMapView_Factory implements Factory<LsGoogleMapView> {
  private final Provider<Application> appProvider;

  public LsGoogleMapView_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LsGoogleMapView get() {
    // Each call makes a new map view, so callers share one only if this factory is wrapped in
    // caching.
    return newInstance(appProvider.get());
  }

  public static LsGoogleMapView_Factory create(Provider<Application> appProvider) {
    return new LsGoogleMapView_Factory(appProvider);
  }

  public static LsGoogleMapView newInstance(Application app) {
    return new LsGoogleMapView(app);
  }
}
