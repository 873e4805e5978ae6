/*
 * Supplies LsMoshiAdapter instances through Dagger's Factory interface: create returns one shared
 * factory from a lazily loaded holder, while get and newInstance build a new adapter on every
 * call.
 */
package com.dorralio.nxtenterprise;

import dagger.internal.Factory;

public final class LsMoshiAdapter_Factory implements Factory<LsMoshiAdapter> {
  @Override
  public LsMoshiAdapter get() {
    return newInstance();
  }

  public static LsMoshiAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LsMoshiAdapter newInstance() {
    return new LsMoshiAdapter();
  }

  private static final class InstanceHolder {
    private static final LsMoshiAdapter_Factory INSTANCE = new LsMoshiAdapter_Factory();
  }
}
