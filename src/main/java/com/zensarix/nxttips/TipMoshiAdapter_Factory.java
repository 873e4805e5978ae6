/*
 * Dagger factory for TipMoshiAdapter. create hands out one shared factory instance, while get and
 * newInstance build a new adapter through its no-argument constructor on every call.
 */
package com.zensarix.nxttips;

import dagger.internal.Factory;

public final class TipMoshiAdapter_Factory implements Factory<TipMoshiAdapter> {
  @Override
  public TipMoshiAdapter get() {
    return newInstance();
  }

  public static TipMoshiAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TipMoshiAdapter newInstance() {
    return new TipMoshiAdapter();
  }

  /**
   * The holder class is initialized on its first access, so the shared factory is created only
   * when create is first called.
   */
  private static final class InstanceHolder {
    private static final TipMoshiAdapter_Factory INSTANCE = new TipMoshiAdapter_Factory();
  }
}
