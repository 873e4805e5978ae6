/*
 * Dagger members injector for the generic Ls7ChatManager that fills four fields: tip requests, the
 * Ls7 information provider, the URI processor and tip storage. The model and view-model type
 * parameters pass through unchanged, so one injector works for any pairing that meets the bounds.
 * injectMembers queries each provider once, in a fixed order, and passes the value to the matching
 * static method, which assigns the field directly. The fields are written only after the manager
 * exists, so its constructor cannot see them.
 */
package com.zensarix.nxttips.chat;

import com.zensarix.nxttips.TipStorage;
import com.zensarix.nxttips.api.ls7.Ls7TipRequests;
import com.dorralio.chatscreen.BaseChatModel;
import com.dorralio.chatscreen.BaseChatVM;
import com.dorralio.livesafesdk.interfaces.Ls7InformationProvider;
import com.dorralio.nxtenterprise.media.UriProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The view-model bound refers to itself through ChatVM, which ties each view model to its own type
 * and its model type.
 */
public final class Ls7ChatManager_MembersInjector<Model extends BaseChatModel, ChatVM extends BaseChatVM<Model, ChatVM>> implements MembersInjector<Ls7ChatManager<Model, ChatVM>> {
  private final Provider<Ls7TipRequests> tipsRequestsProvider;

  private final Provider<Ls7InformationProvider> ls7InformationProvider;

  private final Provider<UriProcessor> uriProcessorProvider;

  private final Provider<TipStorage> tipStorageProvider;

  public Ls7ChatManager_MembersInjector(Provider<Ls7TipRequests> tipsRequestsProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider,
      Provider<UriProcessor> uriProcessorProvider, Provider<TipStorage> tipStorageProvider) {
    this.tipsRequestsProvider = tipsRequestsProvider;
    this.ls7InformationProvider = ls7InformationProvider;
    this.uriProcessorProvider = uriProcessorProvider;
    this.tipStorageProvider = tipStorageProvider;
  }

  /**
   * The type parameters are inferred at the call site, so the caller decides which manager
   * specialization the injector targets.
   */
  public static <Model extends BaseChatModel, ChatVM extends BaseChatVM<Model, ChatVM>> MembersInjector<Ls7ChatManager<Model, ChatVM>> create(
      Provider<Ls7TipRequests> tipsRequestsProvider,
      Provider<Ls7InformationProvider> ls7InformationProvider,
      Provider<UriProcessor> uriProcessorProvider, Provider<TipStorage> tipStorageProvider) {
    return new Ls7ChatManager_MembersInjector<Model, ChatVM>(tipsRequestsProvider, ls7InformationProvider, uriProcessorProvider, tipStorageProvider);
  }

  @Override
  public void injectMembers(Ls7ChatManager<Model, ChatVM> instance) {
    // Providers are queried in this order: requests, information provider, URI processor, storage;
    // any side effect of a provider happens in the same order.
    injectTipsRequests(instance, tipsRequestsProvider.get());
    injectLs7InformationProvider(instance, ls7InformationProvider.get());
    injectUriProcessor(instance, uriProcessorProvider.get());
    injectTipStorage(instance, tipStorageProvider.get());
  }

  public static <Model extends BaseChatModel, ChatVM extends BaseChatVM<Model, ChatVM>> void injectTipsRequests(
      Ls7ChatManager<Model, ChatVM> instance, Ls7TipRequests tipsRequests) {
    // Plain field writes with no checks, so a null from a provider is stored as null.
    instance.tipsRequests = tipsRequests;
  }

  public static <Model extends BaseChatModel, ChatVM extends BaseChatVM<Model, ChatVM>> void injectLs7InformationProvider(
      Ls7ChatManager<Model, ChatVM> instance, Ls7InformationProvider ls7InformationProvider) {
    instance.ls7InformationProvider = ls7InformationProvider;
  }

  public static <Model extends BaseChatModel, ChatVM extends BaseChatVM<Model, ChatVM>> void injectUriProcessor(Ls7ChatManager<Model, ChatVM> instance,
      UriProcessor uriProcessor) {
    instance.uriProcessor = uriProcessor;
  }

  public static <Model extends BaseChatModel, ChatVM extends BaseChatVM<Model, ChatVM>> void injectTipStorage(Ls7ChatManager<Model, ChatVM> instance,
      TipStorage tipStorage) {
    instance.tipStorage = tipStorage;
  }
}
