/*
 * Dagger factory for ConnectMoshiAdapter: create hands back one shared factory held lazily in
 * InstanceHolder, while get and newInstance build a new adapter on each call.
 */
package com.dorralio.connect;

import dagger.internal.Factory;

public final class ConnectMoshiAdapter_Factory implements Factory<ConnectMoshiAdapter> {
  @Override
  public ConnectMoshiAdapter get() {
    return newInstance();
  }

  public static ConnectMoshiAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectMoshiAdapter newInstance() {
    return new ConnectMoshiAdapter();
  }

  private static final class InstanceHolder {
    private static final ConnectMoshiAdapter_Factory INSTANCE = new ConnectMoshiAdapter_Factory();
  }
}
