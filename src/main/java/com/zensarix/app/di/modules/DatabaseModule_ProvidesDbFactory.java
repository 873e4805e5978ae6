package com.zensarix.app.di.modules;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.db.Ls8Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Ls8Database by fetching the ZensaRixApplication from its provider and handing it to
 * DatabaseModule.providesDb. Each get call repeats that lookup and module call, and this factory
 * keeps no database instance itself.
 */
public final class DatabaseModule_ProvidesDbFactory implements Factory<Ls8Database> {
  private final DatabaseModule module;

  private final Provider<ZensaRixApplication> zensaRixApplicationProvider;

  public DatabaseModule_ProvidesDbFactory(DatabaseModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    this.module = module;
    this.zensaRixApplicationProvider = zensaRixApplicationProvider;
  }

  @Override
  public Ls8Database get() {
    // The application is resolved before providesDb runs; a failure there stops the call.
    return providesDb(module, zensaRixApplicationProvider.get());
  }

  public static DatabaseModule_ProvidesDbFactory create(DatabaseModule module,
      Provider<ZensaRixApplication> zensaRixApplicationProvider) {
    return new DatabaseModule_ProvidesDbFactory(module, zensaRixApplicationProvider);
  }

  public static Ls8Database providesDb(DatabaseModule instance,
      ZensaRixApplication zensaRixApplication) {
    // A null database from the module method makes this throw a NullPointerException rather than
    // return null.
    return Preconditions.checkNotNullFromProvides(instance.providesDb(zensaRixApplication));
  }
}
