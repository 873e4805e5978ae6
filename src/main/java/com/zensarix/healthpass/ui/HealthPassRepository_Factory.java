/*
 * Assembles a HealthPassRepository from a HealthPassService, a UriProcessor and a HealthPassDao.
 * The factory keeps a Provider for each one and resolves all three on every get(), so each call
 * yields a new repository built from whatever instances the providers return at that moment.
 * newInstance is the path for callers that already hold the three values.
 */
package com.zensarix.healthpass.ui;

import com.zensarix.healthpass.api.service.HealthPassService;
import com.zensarix.healthpass.db.HealthPassDao;
import com.dorralio.nxtenterprise.media.UriProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPassRepository_Factory implements Factory<HealthPassRepository> {
  private final Provider<HealthPassService> serviceProvider;

  private final Provider<UriProcessor> uriProcessorProvider;

  /**
   * Supplies the HealthPassDao that becomes the repository's third constructor argument.
   */
  private final Provider<HealthPassDao> chatDaoProvider;

  public HealthPassRepository_Factory(Provider<HealthPassService> serviceProvider,
      Provider<UriProcessor> uriProcessorProvider, Provider<HealthPassDao> chatDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.uriProcessorProvider = uriProcessorProvider;
    this.chatDaoProvider = chatDaoProvider;
  }

  @Override
  public HealthPassRepository get() {
    return newInstance(serviceProvider.get(), uriProcessorProvider.get(), chatDaoProvider.get());
  }

  public static HealthPassRepository_Factory create(Provider<HealthPassService> serviceProvider,
      Provider<UriProcessor> uriProcessorProvider, Provider<HealthPassDao> chatDaoProvider) {
    return new HealthPassRepository_Factory(serviceProvider, uriProcessorProvider, chatDaoProvider);
  }

  /**
   * The order must match the repository constructor: service, then uriProcessor, then chatDao.
   */
  public static HealthPassRepository newInstance(HealthPassService service,
      UriProcessor uriProcessor, HealthPassDao chatDao) {
    return new HealthPassRepository(service, uriProcessor, chatDao);
  }
}
