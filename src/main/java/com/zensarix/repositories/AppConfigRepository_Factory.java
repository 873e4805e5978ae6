/*
 * Dagger factory that builds an AppConfigRepository from a provided AppConfigDao, either through a
 * stored Provider or directly through newInstance.
 */
package com.zensarix.repositories;

import com.zensarix.db.dao.AppConfigDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigDao> configDaoProvider;

  public AppConfigRepository_Factory(Provider<AppConfigDao> configDaoProvider) {
    this.configDaoProvider = configDaoProvider;
  }

  @Override
  public AppConfigRepository get() {
    // Each get() asks the provider for a DAO and returns a new repository, so calls never share a
    // repository instance.
    return newInstance(configDaoProvider.get());
  }

  public static AppConfigRepository_Factory create(Provider<AppConfigDao> configDaoProvider) {
    return new AppConfigRepository_Factory(configDaoProvider);
  }

  public static AppConfigRepository newInstance(AppConfigDao configDao) {
    return new AppConfigRepository(configDao);
  }
}
