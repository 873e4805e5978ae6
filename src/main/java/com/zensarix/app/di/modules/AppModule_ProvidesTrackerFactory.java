package com.zensarix.app.di.modules;

import com.google.android.gms.analytics.Tracker;
import com.zensarix.app.ZensaRixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an analytics Tracker by fetching the ZensaRixApplication from its provider and passing
 * it to AppModule.providesTracker. Both the lookup and the module call happen again on every get
 * call.
 */
public final class AppModule_ProvidesTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public AppModule_ProvidesTrackerFactory(AppModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public Tracker get() {
    // The application is resolved first; an exception from its provider stops the call before
    // providesTracker runs.
    return providesTracker(module, zensaRixApplicationProvider.get());
  }

  public static AppModule_ProvidesTrackerFactory create(AppModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new AppModule_ProvidesTrackerFactory(module, zensaRixApplicationProvider);
  }

  public static Tracker providesTracker(AppModule instance,
      ZensaRixApplication zensaRixApplication) {
    // A null Tracker from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesTracker(zensaRixApplication));
  }
}
