/*
 * A Dagger MembersInjector for TipSelectViewModel that fills its
 * fragmentContainerVisibilityManager and classicTipRepo fields from two Providers. The create
 * factory and the constructor do the same thing, and the static inject methods let each field be
 * set without an injector instance.
 */
package com.zensarix.nxttips.classictip.tipselect;

import com.zensarix.nxttips.classictip.ClassicTipRepository;
import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipSelectViewModel_MembersInjector implements MembersInjector<TipSelectViewModel> {
  private final Provider<FragmentContainerVisibilityManager> fragmentContainerVisibilityManagerProvider;

  private final Provider<ClassicTipRepository> classicTipRepoProvider;

  public TipSelectViewModel_MembersInjector(
      Provider<FragmentContainerVisibilityManager> fragmentContainerVisibilityManagerProvider,
      Provider<ClassicTipRepository> classicTipRepoProvider) {
    this.fragmentContainerVisibilityManagerProvider = fragmentContainerVisibilityManagerProvider;
    this.classicTipRepoProvider = classicTipRepoProvider;
  }

  public static MembersInjector<TipSelectViewModel> create(
      Provider<FragmentContainerVisibilityManager> fragmentContainerVisibilityManagerProvider,
      Provider<ClassicTipRepository> classicTipRepoProvider) {
    return new TipSelectViewModel_MembersInjector(fragmentContainerVisibilityManagerProvider, classicTipRepoProvider);
  }

  @Override
  public void injectMembers(TipSelectViewModel instance) {
    // Each call asks both providers again and sets the visibility manager before the repository.
    // Whether the two fields hold fresh or shared instances depends on the providers.
    injectFragmentContainerVisibilityManager(instance, fragmentContainerVisibilityManagerProvider.get());
    injectClassicTipRepo(instance, classicTipRepoProvider.get());
  }

  public static void injectFragmentContainerVisibilityManager(TipSelectViewModel instance,
      FragmentContainerVisibilityManager fragmentContainerVisibilityManager) {
    // Direct field assignment, so the field must be reachable from this package.
    instance.fragmentContainerVisibilityManager = fragmentContainerVisibilityManager;
  }

  public static void injectClassicTipRepo(TipSelectViewModel instance,
      ClassicTipRepository classicTipRepo) {
    // Replaces whatever repository the instance held before, with no null check.
    instance.classicTipRepo = classicTipRepo;
  }
}
