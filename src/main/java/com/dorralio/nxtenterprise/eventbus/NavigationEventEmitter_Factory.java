/*
 * create always returns one shared factory, held in a holder class that is only initialised when
 * first used. Each get or newInstance call still builds a new NavigationEventEmitter, so the
 * factory does no caching of its own.
 */
package com.dorralio.nxtenterprise.eventbus;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationEventEmitter_Factory implements Factory<NavigationEventEmitter> {
  @Override
  public NavigationEventEmitter get() {
    return newInstance();
  }

  public static NavigationEventEmitter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationEventEmitter newInstance() {
    return new NavigationEventEmitter();
  }

  private static final class InstanceHolder {
    private static final NavigationEventEmitter_Factory INSTANCE = new NavigationEventEmitter_Factory();
  }
}
