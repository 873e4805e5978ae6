/*
 * Fills the repository, the assisted dependencies factory and the LS7 tips storage of a
 * ClassicTipChatRoute that already exists. Each provider is read when injectMembers runs, and each
 * value goes into its field through a static method that can also be called alone. The route gets
 * the factory rather than the dependencies, because the chat manager those need is supplied only
 * when the factory's create is called.
 */
package com.zensarix.nxttips.classictip.chat;

import com.zensarix.nxttips.classictip.ClassicTipRepository;
import com.zensarix.nxttips.classictip.Ls7TipsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the repository, the assisted dependencies factory and the tips storage on an already
 * constructed ClassicTipChatRoute.
 */
public final class ClassicTipChatRoute_MembersInjector implements MembersInjector<ClassicTipChatRoute> {
  private final Provider<ClassicTipRepository> classicTipRepoProvider;

  private final Provider<ClassicTipChatDependencies.Factory> depsFactoryProvider;

  private final Provider<Ls7TipsStorage> ls7TipsStorageProvider;

  public ClassicTipChatRoute_MembersInjector(
      Provider<ClassicTipRepository> classicTipRepoProvider,
      Provider<ClassicTipChatDependencies.Factory> depsFactoryProvider,
      Provider<Ls7TipsStorage> ls7TipsStorageProvider) {
    this.classicTipRepoProvider = classicTipRepoProvider;
    this.depsFactoryProvider = depsFactoryProvider;
    this.ls7TipsStorageProvider = ls7TipsStorageProvider;
  }

  public static MembersInjector<ClassicTipChatRoute> create(
      Provider<ClassicTipRepository> classicTipRepoProvider,
      Provider<ClassicTipChatDependencies.Factory> depsFactoryProvider,
      Provider<Ls7TipsStorage> ls7TipsStorageProvider) {
    return new ClassicTipChatRoute_MembersInjector(classicTipRepoProvider, depsFactoryProvider, ls7TipsStorageProvider);
  }

  @Override
  public void injectMembers(ClassicTipChatRoute instance) {
    // Fields are written one by one in this order. If a provider throws, the fields after it keep
    // their previous values.
    injectClassicTipRepo(instance, classicTipRepoProvider.get());
    injectDepsFactory(instance, depsFactoryProvider.get());
    injectLs7TipsStorage(instance, ls7TipsStorageProvider.get());
  }

  public static void injectClassicTipRepo(ClassicTipChatRoute instance, ClassicTipRepository classicTipRepo) {
    instance.classicTipRepo = classicTipRepo;
  }

  public static void injectDepsFactory(ClassicTipChatRoute instance, ClassicTipChatDependencies.Factory depsFactory) {
    instance.depsFactory = depsFactory;
  }

  public static void injectLs7TipsStorage(ClassicTipChatRoute instance, Ls7TipsStorage ls7TipsStorage) {
    // Direct writes like this need the route's fields to be visible within this package.
    instance.ls7TipsStorage = ls7TipsStorage;
  }
}
