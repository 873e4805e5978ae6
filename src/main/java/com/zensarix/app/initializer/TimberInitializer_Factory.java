/*
 * Supplies TimberInitializer objects: get and newInstance build a fresh one on each call, while
 * create always returns the one shared factory kept in InstanceHolder.
 */
package com.zensarix.app.initializer;

import dagger.internal.Factory;

public final class TimberInitializer_Factory implements Factory<TimberInitializer> {
  @Override
  public TimberInitializer get() {
    return newInstance();
  }

  public static TimberInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimberInitializer newInstance() {
    return new TimberInitializer();
  }

  private static final class InstanceHolder {
    private static final TimberInitializer_Factory INSTANCE = new TimberInitializer_Factory();
  }
}
