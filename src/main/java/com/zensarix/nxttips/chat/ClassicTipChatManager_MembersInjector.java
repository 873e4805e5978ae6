/*
 * Fills two fields of an already constructed ClassicTipChatManager with Dagger: the classic tip
 * repository and the URI processor. injectMembers takes one value from each provider per call and
 * hands it to the matching static method. That method writes the field directly, so the fields
 * must be reachable from this package. The static methods can also be called alone to set or
 * replace a single field, for example with a test double.
 */
package com.zensarix.nxttips.chat;

import com.zensarix.nxttips.classictip.ClassicTipRepository;
import com.dorralio.nxtenterprise.media.UriProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassicTipChatManager_MembersInjector implements MembersInjector<ClassicTipChatManager> {
  private final Provider<ClassicTipRepository> classicTipRepoProvider;

  private final Provider<UriProcessor> uriProcessorProvider;

  public ClassicTipChatManager_MembersInjector(
      Provider<ClassicTipRepository> classicTipRepoProvider,
      Provider<UriProcessor> uriProcessorProvider) {
    this.classicTipRepoProvider = classicTipRepoProvider;
    this.uriProcessorProvider = uriProcessorProvider;
  }

  public static MembersInjector<ClassicTipChatManager> create(
      Provider<ClassicTipRepository> classicTipRepoProvider,
      Provider<UriProcessor> uriProcessorProvider) {
    return new ClassicTipChatManager_MembersInjector(classicTipRepoProvider, uriProcessorProvider);
  }

  @Override
  public void injectMembers(ClassicTipChatManager instance) {
    // The repository is assigned before the URI processor; each provider is queried again on every
    // injectMembers call.
    injectClassicTipRepo(instance, classicTipRepoProvider.get());
    injectUriProcessor(instance, uriProcessorProvider.get());
  }

  public static void injectClassicTipRepo(ClassicTipChatManager instance,
      ClassicTipRepository classicTipRepo) {
    instance.classicTipRepo = classicTipRepo;
  }

  public static void injectUriProcessor(ClassicTipChatManager instance,
      UriProcessor uriProcessor) {
    instance.uriProcessor = uriProcessor;
  }
}
