package com.zensarix.app.di.modules;

import com.zensarix.db.Ls8Database;
import com.zensarix.db.dao.HomescreenConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a HomescreenConfigDao by asking the db provider for an Ls8Database and passing it to
 * DatabaseModule.providesHomescreenConfigDao. The database is requested again on each get call,
 * just before the module method runs.
 */
public final class DatabaseModule_ProvidesHomescreenConfigDaoFactory implements Factory<HomescreenConfigDao> {
  private final DatabaseModule module;

  private final Provider<Ls8Database> dbProvider;

  public DatabaseModule_ProvidesHomescreenConfigDaoFactory(DatabaseModule module,
      Provider<Ls8Database> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public HomescreenConfigDao get() {
    // An exception from the db provider ends the call before the module method is reached.
    return providesHomescreenConfigDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidesHomescreenConfigDaoFactory create(DatabaseModule module,
      Provider<Ls8Database> dbProvider) {
    return new DatabaseModule_ProvidesHomescreenConfigDaoFactory(module, dbProvider);
  }

  public static HomescreenConfigDao providesHomescreenConfigDao(DatabaseModule instance,
      Ls8Database db) {
    // A null DAO returned by the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesHomescreenConfigDao(db));
  }
}
