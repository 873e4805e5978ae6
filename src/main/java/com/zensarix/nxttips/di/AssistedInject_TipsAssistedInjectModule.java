/*
 * Binds ClassicTipChatDependencies.Factory to ClassicTipChatDependencies_AssistedFactory, so every
 * Dagger request for the factory interface receives that implementation class.
 */
package com.zensarix.nxttips.di;

import com.zensarix.nxttips.classictip.chat.ClassicTipChatDependencies;
import com.zensarix.nxttips.classictip.chat.ClassicTipChatDependencies_AssistedFactory;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AssistedInject_TipsAssistedInjectModule {
  private AssistedInject_TipsAssistedInjectModule() {}

  @Binds
  abstract ClassicTipChatDependencies.Factory bind_com_zensarix_nxttips_classictip_chat_ClassicTipChatDependencies(
      ClassicTipChatDependencies_AssistedFactory factory);
}
