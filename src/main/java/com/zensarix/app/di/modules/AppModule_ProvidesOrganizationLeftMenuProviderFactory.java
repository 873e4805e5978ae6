package com.zensarix.app.di.modules;

import com.zensarix.model.webservice.aws.OrganizationLeftMenuProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an OrganizationLeftMenuProvider by calling providesOrganizationLeftMenuProvider on the
 * AppModule it was created with. Each get call invokes that method once more; this class holds
 * only the module.
 */
public final class AppModule_ProvidesOrganizationLeftMenuProviderFactory implements Factory<OrganizationLeftMenuProvider> {
  private final AppModule module;

  public AppModule_ProvidesOrganizationLeftMenuProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OrganizationLeftMenuProvider get() {
    return providesOrganizationLeftMenuProvider(module);
  }

  public static AppModule_ProvidesOrganizationLeftMenuProviderFactory create(AppModule module) {
    return new AppModule_ProvidesOrganizationLeftMenuProviderFactory(module);
  }

  public static OrganizationLeftMenuProvider providesOrganizationLeftMenuProvider(AppModule instance) {
    // Throws a NullPointerException if the module method returned null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesOrganizationLeftMenuProvider());
  }
}
