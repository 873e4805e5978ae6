/*
 * Tells Dagger which class implements each view model Factory interface, so code that asks for
 * HealthPassChatViewModel.Factory, HealthPassApprovedViewModel.Factory or
 * HealthPassSubmittedViewModel.Factory receives the matching _AssistedFactory class.
 */
package com.zensarix.healthpass.di;

import com.zensarix.healthpass.ui.approved.HealthPassApprovedViewModel;
import com.zensarix.healthpass.ui.approved.HealthPassApprovedViewModel_AssistedFactory;
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel;
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel_AssistedFactory;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedViewModel;
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedViewModel_AssistedFactory;

import dagger.Binds;

@dagger.Module
public abstract class AssistedInject_HealthPassAssistedInjectModule {
  private AssistedInject_HealthPassAssistedInjectModule() {
  }

  @Binds
  abstract HealthPassChatViewModel.Factory bindHealthPassChatViewModel(
      HealthPassChatViewModel_AssistedFactory factory);

  @Binds
  abstract HealthPassApprovedViewModel.Factory bindHealthPassApprovedViewModel(
      HealthPassApprovedViewModel_AssistedFactory factory);

  @Binds
  abstract HealthPassSubmittedViewModel.Factory bindHealthPassSubmittedViewModel(
      HealthPassSubmittedViewModel_AssistedFactory factory);
}
