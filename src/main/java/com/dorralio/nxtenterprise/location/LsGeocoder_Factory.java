/*
 * Builds LsGeocoder objects from the application object. get asks the stored provider for the
 * Application and hands it to newInstance, which calls the constructor.
 */
package com.dorralio.nxtenterprise.location;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LsGeocoder_Factory implements Factory<LsGeocoder> {
  private final Provider<Application> appProvider;

  public LsGeocoder_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LsGeocoder get() {
    return newInstance(appProvider.get());
  }

  public static LsGeocoder_Factory create(Provider<Application> appProvider) {
    return new LsGeocoder_Factory(appProvider);
  }

  /**
   * Lets callers build an LsGeocoder without a provider when they already hold the Application.
   */
  public static LsGeocoder newInstance(Application app) {
    return new LsGeocoder(app);
  }
}
