/*
 * Gives Dagger BranchInitializer objects through one lazily created shared factory; get and
 * newInstance both construct a new BranchInitializer each time, with no arguments.
 */
package com.zensarix.app.initializer;

import dagger.internal.Factory;

public final class BranchInitializer_Factory implements Factory<BranchInitializer> {
  @Override
  public BranchInitializer get() {
    return newInstance();
  }

  public static BranchInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BranchInitializer newInstance() {
    return new BranchInitializer();
  }

  private static final class InstanceHolder {
    private static final BranchInitializer_Factory INSTANCE = new BranchInitializer_Factory();
  }
}
