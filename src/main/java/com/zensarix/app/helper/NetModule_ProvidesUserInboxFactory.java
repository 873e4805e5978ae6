/*
 * Supplies UserInbox by calling the module's providesUserInbox on each get(), with no caching
 * here, so every call yields whatever the module returns. A null result raises a
 * NullPointerException instead of being returned.
 */
package com.zensarix.app.helper;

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
    return Preconditions.checkNotNull(module.providesUserInbox(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInbox> create(NetModule module) {
    return new NetModule_ProvidesUserInboxFactory(module);
  }
}
