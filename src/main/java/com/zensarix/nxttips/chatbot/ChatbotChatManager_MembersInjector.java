/*
 * Fills the two injected fields of a ChatbotChatManager after it has been constructed, reading
 * each Provider again on every injection. The static per-field methods let a component set one
 * field without building this injector.
 */
package com.zensarix.nxttips.chatbot;

import com.zensarix.nxttips.TipStorage;
import com.zensarix.nxttips.api.ls7.Ls7TipRequests;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the tip requests and tip storage on an already constructed ChatbotChatManager.
 */
public final class ChatbotChatManager_MembersInjector implements MembersInjector<ChatbotChatManager> {
  private final Provider<Ls7TipRequests> tipRequestsProvider;

  private final Provider<TipStorage> tipStorageProvider;

  public ChatbotChatManager_MembersInjector(
      Provider<Ls7TipRequests> tipRequestsProvider,
      Provider<TipStorage> tipStorageProvider) {
    this.tipRequestsProvider = tipRequestsProvider;
    this.tipStorageProvider = tipStorageProvider;
  }

  public static MembersInjector<ChatbotChatManager> create(
      Provider<Ls7TipRequests> tipRequestsProvider,
      Provider<TipStorage> tipStorageProvider) {
    return new ChatbotChatManager_MembersInjector(tipRequestsProvider, tipStorageProvider);
  }

  @Override
  public void injectMembers(ChatbotChatManager instance) {
    // Fields are set in this order. If the tip storage provider throws, the manager keeps its new
    // tip requests but gets no tip storage.
    injectTipRequests(instance, tipRequestsProvider.get());
    injectTipStorage(instance, tipStorageProvider.get());
  }

  public static void injectTipRequests(ChatbotChatManager instance, Ls7TipRequests tipRequests) {
    // Writes the field directly rather than through a setter, so the field must stay visible
    // within this package.
    instance.tipRequests = tipRequests;
  }

  public static void injectTipStorage(ChatbotChatManager instance, TipStorage tipStorage) {
    instance.tipStorage = tipStorage;
  }
}
