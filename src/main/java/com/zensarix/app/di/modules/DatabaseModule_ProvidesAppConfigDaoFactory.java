package com.zensarix.app.di.modules;

import com.zensarix.db.Ls8Database;
import com.zensarix.db.dao.AppConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AppConfigDao by taking an Ls8Database from the db provider and passing it to
 * DatabaseModule.providesAppConfigDao. The database is requested from its provider on every get
 * call, just before the module method runs.
 */
public final class DatabaseModule_ProvidesAppConfigDaoFactory implements Factory<AppConfigDao> {
  private final DatabaseModule module;

  private final Provider<Ls8Database> dbProvider;

  public DatabaseModule_ProvidesAppConfigDaoFactory(DatabaseModule module,
      Provider<Ls8Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AppConfigDao get() {
    // If the db provider throws, providesAppConfigDao is never reached.
    return providesAppConfigDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidesAppConfigDaoFactory create(DatabaseModule module,
      Provider<Ls8Database> dbProvider) {
    return new DatabaseModule_ProvidesAppConfigDaoFactory(module, dbProvider);
  }

  public static AppConfigDao providesAppConfigDao(DatabaseModule instance, Ls8Database db) {
    // A null DAO from the module is rejected with a NullPointerException instead of returned.
    return Preconditions.checkNotNullFromProvides(instance.providesAppConfigDao(db));
  }
}
