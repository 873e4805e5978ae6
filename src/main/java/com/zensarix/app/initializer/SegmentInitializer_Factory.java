/*
 * Gives Dagger SegmentInitializer objects through one lazily created shared factory; get and
 * newInstance both construct a new SegmentInitializer each time, with no arguments.
 */
package com.zensarix.app.initializer;

import dagger.internal.Factory;

public final class SegmentInitializer_Factory implements Factory<SegmentInitializer> {
  @Override
  public SegmentInitializer get() {
    return newInstance();
  }

  public static SegmentInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SegmentInitializer newInstance() {
    return new SegmentInitializer();
  }

  private static final class InstanceHolder {
    private static final SegmentInitializer_Factory INSTANCE = new SegmentInitializer_Factory();
  }
}
