/*
 * Supplies UserInbox to dependency injection by calling NetModule.providesUserInbox. Each get()
 * calls the module again, and a null result fails with a NullPointerException from
 * Preconditions.checkNotNullFromProvides.
 */
package com.zensarix.app.di.modules;

import com.zensarix.model.message.UserInbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesUserInboxFactory implements Factory<UserInbox> {
  private final NetModule module;

  public NetModule_ProvidesUserInboxFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public UserInbox get() {
    return providesUserInbox(module);
  }

  /**
   * Only wraps the module; no inbox is built until get() runs.
   */
  public static NetModule_ProvidesUserInboxFactory create(NetModule module) {
    return new NetModule_ProvidesUserInboxFactory(module);
  }

  public static UserInbox providesUserInbox(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserInbox());
  }
}
