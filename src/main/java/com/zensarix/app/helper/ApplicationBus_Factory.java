/*
 * Supplies ApplicationBus objects to Dagger through one shared factory, yet each get call builds a
 * new bus rather than reusing one.
 */
package com.zensarix.app.helper;

import dagger.internal.Factory;

public final class ApplicationBus_Factory implements Factory<ApplicationBus> {
  @Override
  public ApplicationBus get() {
    return newInstance();
  }

  public static ApplicationBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationBus newInstance() {
    return new ApplicationBus();
  }

  /**
   * Holder class creates the shared factory only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final ApplicationBus_Factory INSTANCE = new ApplicationBus_Factory();
  }
}
