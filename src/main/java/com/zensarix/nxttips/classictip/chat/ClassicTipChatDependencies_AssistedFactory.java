/*
 * Builds ClassicTipChatDependencies from a chat manager given at call time and a Moshi adapter
 * fetched from the provider on every create call. Each result gets whatever that provider returns
 * at that moment.
 */
package com.zensarix.nxttips.classictip.chat;

import com.zensarix.nxttips.chat.ClassicTipChatManager;
import com.dorralio.nxtenterprise.LsMoshiAdapter;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The provider supplies the Moshi adapter, while the caller supplies the chat manager.
 */
public final class ClassicTipChatDependencies_AssistedFactory implements ClassicTipChatDependencies.Factory {
  private final Provider<LsMoshiAdapter> moshi;

  @Inject
  public ClassicTipChatDependencies_AssistedFactory(Provider<LsMoshiAdapter> moshi) {
    this.moshi = moshi;
  }

  @Override
  public ClassicTipChatDependencies create(ClassicTipChatManager chatManager) {
    return new ClassicTipChatDependencies(chatManager, moshi.get());
  }
}
