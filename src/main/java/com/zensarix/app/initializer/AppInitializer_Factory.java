/*
 * Builds an AppInitializer from the set of Initializer objects supplied by a provider. The set is
 * fetched again on each get call, so every new AppInitializer receives whatever that provider
 * returns at that moment.
 */
package com.zensarix.app.initializer;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class AppInitializer_Factory implements Factory<AppInitializer> {
  private final Provider<Set<Initializer>> initializersProvider;

  public AppInitializer_Factory(Provider<Set<Initializer>> initializersProvider) {
    this.initializersProvider = initializersProvider;
  }

  @Override
  public AppInitializer get() {
    return newInstance(initializersProvider.get());
  }

  public static AppInitializer_Factory create(Provider<Set<Initializer>> initializersProvider) {
    return new AppInitializer_Factory(initializersProvider);
  }

  public static AppInitializer newInstance(Set<Initializer> initializers) {
    return new AppInitializer(initializers);
  }
}
