/*
 * Sets ClassicTipNavHost's FragmentContainerVisibilityManager field from a Provider held since
 * construction. injectMembers fetches one instance per call and hands it to the static
 * injectFragmentContainerVisibilityManager. That method writes the field directly and can also be
 * called on its own.
 */
package com.zensarix.nxttips.classictip.tipselect;

import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassicTipNavHost_MembersInjector implements MembersInjector<ClassicTipNavHost> {
  private final Provider<FragmentContainerVisibilityManager> fragmentContainerVisibilityManagerProvider;

  public ClassicTipNavHost_MembersInjector(
      Provider<FragmentContainerVisibilityManager> fragmentContainerVisibilityManagerProvider) {
    this.fragmentContainerVisibilityManagerProvider = fragmentContainerVisibilityManagerProvider;
  }

  public static MembersInjector<ClassicTipNavHost> create(
      Provider<FragmentContainerVisibilityManager> fragmentContainerVisibilityManagerProvider) {
    return new ClassicTipNavHost_MembersInjector(fragmentContainerVisibilityManagerProvider);
  }

  @Override
  public void injectMembers(ClassicTipNavHost instance) {
    // Provider.get runs on every injection, so whether hosts share an instance follows from the
    // Provider's scope.
    injectFragmentContainerVisibilityManager(instance, fragmentContainerVisibilityManagerProvider.get());
  }

  public static void injectFragmentContainerVisibilityManager(ClassicTipNavHost instance,
      FragmentContainerVisibilityManager fragmentContainerVisibilityManager) {
    instance.fragmentContainerVisibilityManager = fragmentContainerVisibilityManager;
  }
}
