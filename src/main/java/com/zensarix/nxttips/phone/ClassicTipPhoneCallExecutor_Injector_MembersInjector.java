/*
 * Sets the classicTipPhoneCallExecutor field of ClassicTipPhoneCallExecutor.Injector from a
 * provider. injectMembers fetches one executor per call and hands it to the static setter. That
 * setter assigns the field directly, so the field has to stay non-private.
 */
package com.zensarix.nxttips.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassicTipPhoneCallExecutor_Injector_MembersInjector implements MembersInjector<ClassicTipPhoneCallExecutor.Injector> {
  private final Provider<ClassicTipPhoneCallExecutor> classicTipPhoneCallExecutorProvider;

  public ClassicTipPhoneCallExecutor_Injector_MembersInjector(
      Provider<ClassicTipPhoneCallExecutor> classicTipPhoneCallExecutorProvider) {
    this.classicTipPhoneCallExecutorProvider = classicTipPhoneCallExecutorProvider;
  }

  public static MembersInjector<ClassicTipPhoneCallExecutor.Injector> create(
      Provider<ClassicTipPhoneCallExecutor> classicTipPhoneCallExecutorProvider) {
    return new ClassicTipPhoneCallExecutor_Injector_MembersInjector(classicTipPhoneCallExecutorProvider);
  }

  /**
   * Every call fetches from the provider again, so injecting the same Injector twice replaces its
   * executor with whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(ClassicTipPhoneCallExecutor.Injector instance) {
    injectClassicTipPhoneCallExecutor(instance, classicTipPhoneCallExecutorProvider.get());
  }

  public static void injectClassicTipPhoneCallExecutor(ClassicTipPhoneCallExecutor.Injector instance,
      ClassicTipPhoneCallExecutor classicTipPhoneCallExecutor) {
    instance.classicTipPhoneCallExecutor = classicTipPhoneCallExecutor;
  }
}
